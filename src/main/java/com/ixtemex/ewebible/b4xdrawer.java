/*
 * Builds a slide-in side drawer over a parent view from three panels: a full-size center panel for
 * content, a half-transparent dark panel above it, and a left panel kept just past the left edge.
 * setOpen moves the left panel to x = 0, or back off screen, in one step, and shows or hides the
 * dark panel with it. Tapping the dark panel closes the drawer.
 */
package com.ixtemex.ewebible;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public String _meventname = "";
public Object _mcallback = null;
public B4XViewWrapper _mcenterpanel = null;
public B4XViewWrapper _mleftpanel = null;
public B4XViewWrapper _mdarkpanel = null;
public int _mleftpanelwidth = 0;
public boolean _misopen = false;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ixtemex.ewebible.b4xdrawer");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_mcenterpanel = new B4XViewWrapper();
_mleftpanel = new B4XViewWrapper();
_mdarkpanel = new B4XViewWrapper();
_mleftpanelwidth = 0;
_misopen = false;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname,B4XViewWrapper _parent,int _leftpanelwidth) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_mleftpanelwidth = _leftpanelwidth;
View _p = _parent.getObject();
int _w = _p.getWidth(), _h = _p.getHeight();
// A parent not yet laid out has width 0, so the layout params' width and height are used instead.
if (_w == 0 && _p.getLayoutParams() != null) {
_w = _p.getLayoutParams().width;
_h = _p.getLayoutParams().height;
}
_mcenterpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
_parent.AddView(_mcenterpanel.getObject(), 0, 0, _w, _h);
_mdarkpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
_parent.AddView(_mdarkpanel.getObject(), 0, 0, _w, _h);
// Alpha 0x80 makes this black at about half opacity.
_mdarkpanel.setColor(0x80000000);
_mdarkpanel.setVisible(false);
_mdarkpanel.getObject().setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
setOpen(false);
}
});
_mleftpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Added last, so it lies above both other panels; at x = -width it stays fully outside the parent
// until opened.
_parent.AddView(_mleftpanel.getObject(), -_leftpanelwidth, 0, _leftpanelwidth, _h);
// Clickable, so taps on the drawer stay on it and do not reach the dark panel's close listener
// underneath.
_mleftpanel.getObject().setClickable(true);
return "";
}
public B4XViewWrapper  getCenterPanel() {
return _mcenterpanel;
}
public B4XViewWrapper  getLeftPanel() {
return _mleftpanel;
}
public boolean  isOpen() {
return _misopen;
}
public void  setOpen(boolean _b) {
_misopen = _b;
// With a width of 240, the panel sits at 0 when open and at -240 when closed, with no animation.
_mleftpanel.setLeft(_b ? 0 : -_mleftpanelwidth);
_mdarkpanel.setVisible(_b);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
