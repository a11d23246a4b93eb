/*
 * Builds a row of equal-width tabs on a designer panel, with an indicator panel that slides behind
 * the selected tab. _designercreateview has to run before _addtab: tabs take their size from the
 * base panel and their text color and size from the designer label. Each _addtab lays out every
 * tab again and moves the indicator to the selected index. A tab click sets the selection, then
 * raises <eventname>_tabchanged with the tab's index on the BA given to _initialize.
 */
package com.ixtemex.ewebible;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class assegmentedtab extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public String _meventname = "";
public Object _mcallback = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _xpnl_indicator = null;
public ArrayList<TextView> _tabs = null;
public int _selectedindex = 0;
public int _textcolor = 0;
public float _textsize = 0;
private BA callbackBA;

private void innerInitialize(BA _ba) throws Exception {
// The class BA is built once per instance; the static sub table is loaded by the first instance
// only and then shared.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ixtemex.ewebible.assegmentedtab");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Raised on every initialize call, so initializing again resets the tab list and the selection.
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_xpnl_indicator = new B4XViewWrapper();
_tabs = new ArrayList<TextView>();
_selectedindex = 0;
_textcolor = 0xFF000000;
_textsize = 0;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
callbackBA = _ba;
_mcallback = _callback;
// Lower-cased, so the raised event name does not depend on the case the caller used.
_meventname = _eventname.toLowerCase(BA.cul);
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase.setObject((View) _base);
_mbase.SetColorAndBorder(0xFFDDDDDD, 0, 0, 0);
if (_lbl.getObject() != null) {
_textcolor = _lbl.getObject().getCurrentTextColor();
// Text size is kept in pixels; 0 means there was no designer label, and tabs then keep their
// default size.
_textsize = _lbl.getObject().getTextSize();
}
_xpnl_indicator = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Added before any tab, so the tabs draw above it; it starts with zero width until a selection is
// laid out.
_mbase.AddView(_xpnl_indicator.getObject(), 0, 0, 0, _mbase.getHeight());
_xpnl_indicator.SetColorAndBorder(0xFFFFFFFF, 0, 0, 0);
return "";
}
public B4XViewWrapper  _getbase() throws Exception{
return _mbase;
}
public B4XViewWrapper  _getindicator() throws Exception{
return _xpnl_indicator;
}
public String  _setcornerradius(int _radius) throws Exception{
_mbase.SetColorAndBorder(_mbase.getColor(), 0, 0, _radius);
_xpnl_indicator.SetColorAndBorder(_xpnl_indicator.getColor(), 0, 0, _radius);
return "";
}
public String  _addtab(String _text,B4XViewWrapper.B4XBitmapWrapper _icon) throws Exception{
// Read before the tab is added, so the first tab gets 0; the click listener keeps this value.
final int _index = _tabs.size();
LabelWrapper _l = new LabelWrapper();
_l.Initialize(ba, "");
TextView _tv = _l.getObject();
_tv.setText(_text);
_tv.setGravity(Gravity.CENTER);
_l.setTextColor(_textcolor);
// The size is applied in pixels, to match the unit getTextSize returned.
if (_textsize > 0) _tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, _textsize);
if (_icon.getObject() != null)
_tv.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(_tv.getResources(), _icon.getObject()), null, null);
_tv.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
try {
_setselectedindex(_index, 0);
} catch (Exception e) {
throw BA.rethrow(e);
}
callbackBA.raiseEvent(assegmentedtab.this, _meventname + "_tabchanged", _index);
}
});
_tabs.add(_tv);
_mbase.AddView(_tv, 0, 0, 0, 0);
int _n = _tabs.size(), _w = _mbase.getWidth();
for (int _i = 0; _i < _n; _i++) {
LabelWrapper _t = new LabelWrapper();
_t.setObject(_tabs.get(_i));
// Integer division makes the widths add up to the base width exactly: with _w = 100 and 3 tabs the
// lefts are 0, 33 and 66, and the widths 33, 33 and 34.
_t.SetLayoutAnimated(0, _w * _i / _n, 0, _w * (_i + 1) / _n - _w * _i / _n, _mbase.getHeight());
}
// Applied again because the tab width changed with the new count.
_setselectedindex(_selectedindex, 0);
return "";
}
public String  _setselectedindex(int _index,int _duration) throws Exception{
_selectedindex = _index;
// max(1, ...) avoids dividing by zero before any tab exists; callers keep _index between 0 and the
// tab count minus one.
int _n = Math.max(1, _tabs.size()), _w = _mbase.getWidth();
// With 3 tabs on 100 px and index 2, the indicator gets left 66 and width 34, animated over
// _duration ms.
_xpnl_indicator.SetLayoutAnimated(_duration, _w * _index / _n, 0, _w * (_index + 1) / _n - _w * _index / _n, _mbase.getHeight());
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Stores the sender and answers SubNotFound for every name.
return BA.SubDelegator.SubNotFound;
}
}
