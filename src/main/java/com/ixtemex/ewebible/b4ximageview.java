/*
 * Turns a designer panel into an image view with a resize mode, background color and rounded
 * corners set in the designer. _designercreateview adds an ImageView the size of the base and maps
 * the ResizeMode property to an Android scale type. It then paints the base with a rounded
 * drawable that also clips the image.
 */
package com.ixtemex.ewebible;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public String _meventname = "";
public Object _mcallback = null;
public B4XViewWrapper _mbase = null;
public ImageViewWrapper _iv = null;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ixtemex.ewebible.b4ximageview");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_iv = new ImageViewWrapper();
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase.setObject((View) _base);
// Sizes are read once here; the image view and the round radius do not follow later resizes of the
// base.
int _w = _mbase.getWidth(), _h = _mbase.getHeight();
_iv.Initialize(ba, "");
_mbase.AddView(_iv.getObject(), 0, 0, _w, _h);
String _mode = BA.ObjectToString(_props.Get("ResizeMode"));
// FILL stretches, CENTER keeps the image's own size, FILL_NO_DISTORTIONS crops to fill, and any
// other value fits the whole image with its aspect ratio kept.
_iv.getObject().setScaleType(_mode.equals("FILL") ? ImageView.ScaleType.FIT_XY : _mode.equals("CENTER") ? ImageView.ScaleType.CENTER
: _mode.equals("FILL_NO_DISTORTIONS") ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
GradientDrawable _g = new GradientDrawable();
_g.setColor((int) BA.ObjectToNumber(_props.Get("BackgroundColor")));
// Round takes precedence over CornersRadius: an 80 x 60 base gets radius 30, giving a pill or
// circle shape.
_g.setCornerRadius(BA.ObjectToBoolean(_props.Get("Round")) ? Math.min(_w, _h) / 2f : (float) BA.ObjectToNumber(_props.Get("CornersRadius")));
_mbase.getObject().setBackground(_g);
// Clips the base and the image view to the rounded background outline, so the image corners are
// cut as well.
_mbase.getObject().setClipToOutline(true);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
