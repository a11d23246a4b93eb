package com.ixtemex.ewebible;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class functions {
/**
 * The title views of the tab strip: the children of its first child.
 */
public static List  _gettabtitleviews(BA _ba,TabStripViewPager _tb) throws Exception{
List _res = new List();
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tb.getObject());
// The strip is taken as child 0 of the tab strip. With no tabs the loop adds nothing and an empty
// list returns.
JavaObject _strip = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getChildAt",new Object[]{0}));
int _count = (int)(BA.ObjectToNumber(_strip.RunMethod("getChildCount",null)));
for (int _i = 0; _i < _count; _i++) {
_res.Add(_strip.RunMethod("getChildAt",new Object[]{_i}));
}
return _res;
}
/**
 * The indicator under the current tab is the strip's second child.
 */
public static String  _settabindicatorcolor(BA _ba,TabStripViewPager _tb,int _color) throws Exception{
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tb.getObject());
// The child is taken by position, so a change in the strip's child order colours another view.
JavaObject _indicator = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getChildAt",new Object[]{1}));
_indicator.RunMethod("setBackgroundColor",new Object[]{_color});
return "";
}
/**
 * Thin lines of the colour around each tab title divide the titles.
 */
public static String  _settabdividercolor(BA _ba,TabStripViewPager _tb,int _color) throws Exception{
List _titles = _gettabtitleviews(_ba,_tb);
for (int _i = 0; _i < _titles.getSize(); _i++) {
B4XViewWrapper _title = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titles.Get(_i));
// Fill colour 0 is transparent, so only the 1 dip border in _color shows. Corner radius 0 keeps
// the corners square.
_title.SetColorAndBorder(0,Common.DipToCurrent(1),_color,0);
}
return "";
}
/**
 * True when each number is one more than the one before it, as in 2,3,4. The list is sorted by the
 * caller.
 */
public static boolean  _issequential(BA _ba,List _numbers) throws Exception{
// Each number is checked against the one before it. An empty or one-item list returns true, and
// 2,3,5 fails at 5.
for (int _i = 1; _i < _numbers.getSize(); _i++) {
// Values are compared as doubles, so 3 and 3.0 count as equal.
if (BA.ObjectToNumber(_numbers.Get(_i)) != BA.ObjectToNumber(_numbers.Get(_i - 1)) + 1) {
return false;
}
}
return true;
}
}
