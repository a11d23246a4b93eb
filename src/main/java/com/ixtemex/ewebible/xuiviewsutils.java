/*
 * Provides static view helpers built on the cross-platform XUI wrappers, used by passing in the
 * caller's BA. One helper pads a custom list view with a coloured panel so its content reaches the
 * list's full height. Others build a round image view or a label, and set a view's text, bitmap or
 * alpha, reaching native methods through JavaObject where no wrapper method exists. The
 * _isinitialized flag only records that _initialize has run; among the helpers shown, only the
 * haptic feedback helper calls it.
 */
package com.ixtemex.ewebible;

import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
private static xuiviewsutils mostCurrent = new xuiviewsutils();
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
    }


public Common __c = null;
public static boolean  _isinitialized = false;
public static B4XViewWrapper.XUI  _xui = null;
public dateutils _dateutils = null;
public com.ixtemex.ewebible.main _main = null;
public com.ixtemex.ewebible.acthome _acthome = null;
public com.ixtemex.ewebible.starter _starter = null;
public com.ixtemex.ewebible.actdaily _actdaily = null;
public com.ixtemex.ewebible.actbookmark _actbookmark = null;
public com.ixtemex.ewebible.functions _functions = null;
public com.ixtemex.ewebible.actabout _actabout = null;
public com.ixtemex.ewebible.actsettings _actsettings = null;
public com.ixtemex.ewebible.firebasemessaging _firebasemessaging = null;
public com.ixtemex.ewebible.reminder _reminder = null;
public com.ixtemex.ewebible.b4xcollections _b4xcollections = null;
public com.ixtemex.ewebible.dbutils _dbutils = null;
public com.ixtemex.ewebible.httputils2service _httputils2service = null;
// Adds a panel that fills the remaining height below the last list item
public static String  _addfillerpanel(BA _ba,customlistview _list,int _color) throws Exception{
B4XViewWrapper _p = null;
customlistview._clvitem _item = null;
// An empty list has no last item to measure, so nothing is added.
if (_list._getsize()==0) { 
return "";}
_item = _list._getrawlistitem(_list._getsize()-1);
// Example: list height 800, last item offset 500 and height 200 leave a gap of 100, so a filler is
// added.
if (_item.Offset+_item.Panel.getHeight()<_list._asview().getHeight()) { 
_p = B4XViewWrapper.XUI.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"stub");
_p.setColor(_color);
// The filler is made 3 dip shorter than the gap; on B4J that margin is reduced by 5 more.
int _extramargin = Common.DipToCurrent(3);
if (B4XViewWrapper.XUI.getIsB4J()) { 
_extramargin = _extramargin-5;}
// In the example, the panel height is 800 − 500 − 200 − the margin, spanning the list's width.
_p.SetLayoutAnimated(0,0,0,_list._asview().getWidth(),_list._asview().getHeight()-_item.Offset-_item.Panel.getHeight()-_extramargin);
_list._add(_p,"");
// Shrinks the scroll content by one divider, offsetting the divider the list adds with the new
// filler item.
_list._sv.setScrollViewContentHeight((int) (_list._sv.getScrollViewContentHeight()-_list._getdividersize()));
 }
return "";
}
/**
 * Builds a 100×100 dip round image view with FIT resizing, a grey background and corner radius 0,
 * passing a null label to the designer create call.
 */
public static b4ximageview _createroundimageview(BA _ba) throws Exception{
b4ximageview _iv = null;
B4XViewWrapper _p = null;
_iv = new b4ximageview();
_iv._initialize(_ba,Common.Null,"");
_p = B4XViewWrapper.XUI.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"");
_p.SetLayoutAnimated(0,0,0,Common.DipToCurrent(100),Common.DipToCurrent(100));
_iv._designercreateview(_p.getObject(),(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Null),Common.createMap(new Object[] {"Round",true,"ResizeMode","FIT","BackgroundColor",0xffaaaaaa,"CornersRadius",0}));
return _iv;
}
public static B4XViewWrapper  _createlabelview(BA _ba) throws Exception{
LabelWrapper _l = null;
_l = new LabelWrapper();
_l.Initialize(_ba,"");
// Rewraps the native label as a B4XViewWrapper so callers get the cross-platform view type.
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _l.getObject());
}
public static String  _initialize(BA _ba) throws Exception{
// Repeat calls return early; the only effect is setting the flag.
if (_isinitialized) { 
return "";}
_isinitialized = true;
return "";
}
public static String  _performhapticfeedback(BA _ba,B4XViewWrapper _view) throws Exception{
JavaObject _jo = null;
_initialize(_ba);
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
// Calls the native view's performHapticFeedback with the virtual-key feedback constant.
_jo.RunMethod("performHapticFeedback",new Object[]{android.view.HapticFeedbackConstants.VIRTUAL_KEY});
return "";
}
public static String  _process_globals() throws Exception{
_isinitialized = false;
_xui = new B4XViewWrapper.XUI();
return "";
}
public static String  _setviewalpha(BA _ba,B4XViewWrapper _view,float _alpha) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
// Sets alpha on the native view through reflection; Android uses 0 for fully transparent and 1 for
// opaque.
_jo.RunMethod("setAlpha",new Object[]{_alpha});
return "";
}
public static String  _setviewbitmap(BA _ba,B4XViewWrapper _view,B4XViewWrapper.B4XBitmapWrapper _bitmap) throws Exception{
ImageViewWrapper _iv = null;
_view.SetBitmap(_bitmap.getObject());
// The cast requires the wrapped view to be an ImageView; gravity FILL then stretches the bitmap to
// the view's bounds.
_iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _view.getObject());
_iv.setGravity(Gravity.FILL);
return "";
}
public static String  _setviewtext(BA _ba,B4XViewWrapper _view,Object _text) throws Exception{
// Any object is converted to a CharSequence before being set as the text.
_view.setText(BA.ObjectToCharSequence(_text));
return "";
}
}
