/*
 * Draws an on/off switch in a designer panel: a half-height rounded track, and a square thumb at
 * the left when off and at the right when on. A tap on the base flips the value through _setvalue,
 * then raises <eventname>_valuechanged with the new value on the BA given to _initialize. Calling
 * _setvalue directly repaints the switch without raising that event.
 */
package com.ixtemex.ewebible;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xswitch_adjsize extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public String _meventname = "";
public Object _mcallback = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _track = null;
public B4XViewWrapper _thumb = null;
public boolean _mvalue = false;
public int _oncolor = 0;
public int _offcolor = 0;
private BA callbackBA;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ixtemex.ewebible.b4xswitch_adjsize");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_track = new B4XViewWrapper();
_thumb = new B4XViewWrapper();
_mvalue = false;
_oncolor = 0xFF2E9E4F;
_offcolor = 0xFF9E9E9E;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
callbackBA = _ba;
_mcallback = _callback;
_meventname = _eventname.toLowerCase(BA.cul);
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase.setObject((View) _base);
int _h = _mbase.getHeight();
_track = B4XViewWrapper.XUI.CreatePanel(ba, "");
// The track is centered: its top is at a quarter of the height, and it is half the height tall.
_mbase.AddView(_track.getObject(), 0, _h / 4, _mbase.getWidth(), _h / 2);
_thumb = B4XViewWrapper.XUI.CreatePanel(ba, "");
// The thumb is a square as tall as the base.
_mbase.AddView(_thumb.getObject(), 0, 0, _h, _h);
_mbase.getObject().setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
try {
_setvalue(!_mvalue);
} catch (Exception e) {
throw BA.rethrow(e);
}
callbackBA.raiseEvent(b4xswitch_adjsize.this, _meventname + "_valuechanged", _mvalue);
}
});
// Paints the starting state, which is off unless _mvalue was set before.
_setvalue(_mvalue);
return "";
}
public String  _setvalue(boolean _value) throws Exception{
_mvalue = _value;
// Needs _designercreateview to have run, because every size comes from the base panel.
int _h = _mbase.getHeight();
_track.SetColorAndBorder(_value ? _oncolor : _offcolor, 0, 0, _h / 4);
_thumb.SetColorAndBorder(_value ? 0xFFFFFFFF : 0xFFEEEEEE, 1, _value ? _oncolor : _offcolor, _h / 2);
// With a 100 x 40 base, the track sits at y 10 with height 20 and radius 10, and the on thumb
// moves to x 60.
_thumb.SetLayoutAnimated(0, _value ? _mbase.getWidth() - _h : 0, 0, _h, _h);
// Mirrors the value in the view's selected state.
_mbase.getObject().setSelected(_value);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
