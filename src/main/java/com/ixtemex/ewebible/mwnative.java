/*
 * Builds an AdMob native ad by reflection, lays it out inside a host panel given at
 * initialization, and relays the ad's listener events to a callback object. _initialize stores the
 * panel and callback. _loadnativead then starts a resumable sub that requests the ad, waits for
 * the loaded event, assembles a NativeAdView (badge, headline, body, optional icon, video or
 * image, action button) and adds it to the host panel. MyAdListener raises lower-cased
 * "<adName>_..." events on this class's BA. callSub forwards only three of them (received, failed,
 * opened), and only under the NativeAd2 prefix, to the callback through CallSubDelayed.
 */
package com.ixtemex.ewebible;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mwnative extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-method map shared by every instance; the first instance to initialize fills it,
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _hostpanel = null;
    /**
     * Receives the forwarded ad events by name through CallSubDelayed; a plain Object until
     * _initialize replaces it.
     */
    public Object _eventcallback = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4j.object.JavaObject _hostbridge = null;
    /**
     * Context wrapper recreated on each LoadNativeAd run and passed to the AdLoader.Builder,
     * NativeAdView and MediaView constructors; because it lives on the parent, a second load
     * replaces the first one's value.
     */
    public anywheresoftware.b4j.object.JavaObject _adcontext = null;
    public b4a.example.dateutils _dateutils = null;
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
    public com.ixtemex.ewebible.xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA once per instance, then runs class_globals, by reflection in shell mode or
     * through raiseEvent2 otherwise; class_globals resets the panel and callback, so callers must
     * assign them after this returns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ixtemex.ewebible.mwnative");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ixtemex.ewebible.mwnative.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * State machine for LoadNativeAd: each case sets the next state and breaks back into the loop,
     * and state -1 ends it; the only suspension point is the WaitFor between state 0 and state 19.
     */
    public static class ResumableSub_LoadNativeAd extends BA.ResumableSub {
        public ResumableSub_LoadNativeAd(com.ixtemex.ewebible.mwnative parent,String adName,String idAd) {
            this.parent = parent;
            this._adname = adName;
            this._idad = idAd;
        }
        com.ixtemex.ewebible.mwnative parent;
        String _adname;
        String _idad;
        String _adunitid = "";
        anywheresoftware.b4j.object.JavaObject _builder = null;
        Object _onunifiedadloadedlistener = null;
        anywheresoftware.b4j.object.JavaObject _listener = null;
        anywheresoftware.b4j.object.JavaObject _adloader = null;
        anywheresoftware.b4j.object.JavaObject _adrequestbuilder = null;
        String _methodname = "";
        Object[] _args = null;
        anywheresoftware.b4j.object.JavaObject _nativead = null;
        anywheresoftware.b4j.object.JavaObject _nativeadview = null;
        anywheresoftware.b4a.objects.PanelWrapper _pnativeadview = null;
        anywheresoftware.b4a.objects.PanelWrapper _content = null;
        anywheresoftware.b4a.objects.LabelWrapper _lblad = null;
        anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
        anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
        anywheresoftware.b4j.object.JavaObject _logo = null;
        anywheresoftware.b4a.objects.PanelWrapper _logoview = null;
        anywheresoftware.b4j.object.JavaObject _mediacontent = null;
        anywheresoftware.b4j.object.JavaObject _vid = null;
        anywheresoftware.b4j.object.JavaObject _mediaview = null;
        anywheresoftware.b4a.objects.collections.List _images = null;
        anywheresoftware.b4a.objects.ButtonWrapper _btaction = null;
        anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Runs case after case until one returns, either at the WaitFor or at state -1.
            while (true) {
                switch (state) {
                    case -1:
        return;

case 0:
this.state = 1;
parent.__c.LogImpl("249086465","LoadNativeAd: "+_adname,parent.__c.Colors.Green);
_adunitid = _idad;
parent._adcontext = new anywheresoftware.b4j.object.JavaObject();
parent._adcontext.InitializeContext(ba);
_builder = new anywheresoftware.b4j.object.JavaObject();
_builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{parent._adcontext.getObject(),_adunitid});
// Makes a proxy implementing OnNativeAdLoadedListener whose callback raises
// "unifiedadloaded_event" with the method name and its arguments; the WaitFor below listens for
// exactly that event with the builder as sender.
_onunifiedadloadedlistener = _builder.CreateEventFromUI(ba,"com/google/android/gms/ads/nativead/NativeAd.OnNativeAdLoadedListener".replace("/","."),"UnifiedAdLoaded",parent.__c.Null);
_builder.RunMethod("forNativeAd",new Object[]{_onunifiedadloadedlistener});
_listener = new anywheresoftware.b4j.object.JavaObject();
// The class name is built from the application package, so it resolves to the nested MyAdListener
// below only when the app package is com.ixtemex.ewebible; adName becomes the event prefix.
_listener.InitializeNewInstance(parent.__c.Application.getPackageName()+".mwnative$MyAdListener",new Object[]{_adname,parent});
_builder.RunMethod("withAdListener",new Object[]{_listener.getObject()});
// build() returns the raw AdLoader, wrapped here so loadAd can be called by reflection.
_adloader = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _builder.RunMethod("build",(Object[])(parent.__c.Null)));
_adrequestbuilder = new anywheresoftware.b4j.object.JavaObject();
_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(parent.__c.Null));
// Requests the ad with a default, empty AdRequest.
_adloader.RunMethod("loadAd",new Object[]{_adrequestbuilder.RunMethod("build",(Object[])(parent.__c.Null))});
// resumes in state 19 once the native ad has been delivered
parent.__c.WaitFor("unifiedadloaded_event", ba, this, _builder.getObject());
this.state = 19;
return;
case 19:
this.state = 1;
// result holds the listener method's name and its argument array; args[0] is the loaded NativeAd.
_methodname = (String) result[0];
_args = (Object[]) result[1];
;
_nativead = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[0]);
_nativeadview = new anywheresoftware.b4j.object.JavaObject();
_nativeadview.InitializeNewInstance("com/google/android/gms/ads/nativead/NativeAdView".replace("/","."),new Object[]{parent._adcontext.getObject()});
// The NativeAdView is cast to ViewGroup so it can be wrapped as a panel and take child views.
_pnativeadview = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_nativeadview.getObject()));
_content = new anywheresoftware.b4a.objects.PanelWrapper();
_content.Initialize(ba,"");
// Sized as 100% of the activity width by 70% of its height; on a 1080 x 1920 px activity that is
// 1080 x 1344 px.
_pnativeadview.AddView(_content.getObject(),0,0,parent.__c.PerXToCurrent(100,ba),parent.__c.PerYToCurrent(70,ba));
_lblad = new anywheresoftware.b4a.objects.LabelWrapper();
_lblad.Initialize(ba,"");
_lblad.setTextSize(14);
_lblad.setTextColor(parent._xui.Color_White);
_lblad.setColor(parent._xui.Color_RGB(255,140,0));
_lblad.setText(BA.ObjectToCharSequence("AD"));
_lblad.setPadding(new int[]{0,0,0,0});
_lblad.setGravity(parent.__c.Gravity.CENTER);
// Orange "AD" badge, 25 x 16 dip, placed 10 dip from the left and 1 dip from the top.
_content.AddView(_lblad.getObject(),parent.__c.DipToCurrent(10),parent.__c.DipToCurrent(1),parent.__c.DipToCurrent(25),parent.__c.DipToCurrent(16));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize(20);
_lbl.setTextColor(parent._xui.Color_Black);
_lbl.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getHeadline",(Object[])(parent.__c.Null))));
_content.AddView(_lbl.getObject(),parent.__c.DipToCurrent(10),parent.__c.DipToCurrent(15),parent.__c.DipToCurrent(300),parent.__c.DipToCurrent(50));
// Each set...View call registers a child with the NativeAdView as the matching ad asset.
_nativeadview.RunMethod("setHeadlineView",new Object[]{_lbl.getObject()});
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(ba,"");
_lbl2.setTextColor(parent._xui.Color_Black);
_lbl2.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getBody",(Object[])(parent.__c.Null))));
_content.AddView(_lbl2.getObject(),parent.__c.DipToCurrent(10),parent.__c.DipToCurrent(65),parent.__c.DipToCurrent(300),parent.__c.DipToCurrent(50));
_nativeadview.RunMethod("setBodyView",new Object[]{_lbl2.getObject()});
// When getIcon returns null the wrapper stays uninitialized, and state 1 skips the icon.
_logo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _nativead.RunMethod("getIcon",(Object[])(parent.__c.Null)));
if (true) break;

case 1:
this.state = 4;
if (_logo.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_logoview = new anywheresoftware.b4a.objects.PanelWrapper();
_logoview.Initialize(ba,"");
_logoview.setBackground((android.graphics.drawable.Drawable)(_logo.RunMethod("getDrawable",(Object[])(parent.__c.Null))));
// Icon is 80 x 80 dip, placed 250 dip from the left and 10 dip from the top.
_content.AddView(_logoview.getObject(),parent.__c.DipToCurrent(250),parent.__c.DipToCurrent(10),parent.__c.DipToCurrent(80),parent.__c.DipToCurrent(80));
_nativeadview.RunMethod("setIconView",new Object[]{_logoview.getObject()});
 if (true) break;

case 4:
this.state = 5;
_vid = new anywheresoftware.b4j.object.JavaObject();
_mediacontent = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _nativead.RunMethod("getMediaContent",(Object[])(parent.__c.Null)));
if (true) break;

case 5:
this.state = 8;
// Without media content, _vid stays the uninitialized wrapper made in state 4, so state 9 takes the
// image branch.
if (_mediacontent.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// getVideoController's result initializes _vid; a null result leaves it uninitialized.
_vid = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mediacontent.RunMethod("getVideoController",(Object[])(parent.__c.Null)));
if (true) break;

case 8:
this.state = 9;
;
parent.__c.LogImpl("249086555","vid.IsInitialized: "+BA.ObjectToString(_vid.IsInitialized()),0);
if (true) break;

case 9:
// video ads get a MediaView, otherwise the first images are shown
this.state = 18;
if (_vid.IsInitialized()) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 18;
_mediaview = new anywheresoftware.b4j.object.JavaObject();
_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{parent._adcontext.getObject()});
// Video area is 280 x 180 dip, starting 100 dip from the top.
_content.AddView((android.view.View)(_mediaview.getObject()),parent.__c.DipToCurrent(10),parent.__c.DipToCurrent(100),parent.__c.DipToCurrent(280),parent.__c.DipToCurrent(180));
_nativeadview.RunMethod("setMediaView",new Object[]{_mediaview.getObject()});
 if (true) break;

case 13:
this.state = 14;
// A null result from getImages leaves the list uninitialized, which state 14 checks.
_images = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_nativead.RunMethod("getImages",(Object[])(parent.__c.Null))));
if (true) break;

case 14:
this.state = 17;
// Both checks are needed before Get(0): a null list or an empty one would make that call fail.
if (_images.IsInitialized() && _images.getSize()>0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_mediaview = new anywheresoftware.b4j.object.JavaObject();
_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{parent._adcontext.getObject()});
_content.AddView((android.view.View)(_mediaview.getObject()),parent.__c.DipToCurrent(10),parent.__c.DipToCurrent(100),parent.__c.DipToCurrent(200),parent.__c.DipToCurrent(200));
// Only the first image's drawable is used, shown as the MediaView background in a 200 x 200 dip
// area.
_mediaview.RunMethod("setBackground",new Object[]{((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _images.Get(0))).RunMethod("getDrawable",(Object[])(parent.__c.Null))});
_nativeadview.RunMethod("setImageView",new Object[]{_mediaview.getObject()});
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
// This is the last step; the loop exits on the next pass.
this.state = -1;
;
_btaction = new anywheresoftware.b4a.objects.ButtonWrapper();
_btaction.Initialize(ba,"");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Royal-blue fill (65, 105, 225) with a 3 dip corner radius.
_cd.Initialize(parent.__c.Colors.RGB(65,105,225),parent.__c.DipToCurrent(3));
_btaction.setBackground(_cd.getObject());
_btaction.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getCallToAction",(Object[])(parent.__c.Null))));
_content.AddView(_btaction.getObject(),parent.__c.DipToCurrent(10),parent.__c.DipToCurrent(275),parent.__c.DipToCurrent(100),parent.__c.DipToCurrent(50));
_nativeadview.RunMethod("setCallToActionView",new Object[]{_btaction.getObject()});
// setNativeAd is called only after all asset views are registered, so it binds the ad to the
// complete set.
_nativeadview.RunMethod("setNativeAd",new Object[]{_nativead.getObject()});
// Added at the host panel's top-left with the same 100% by 70% size; every load adds another view
// and leaves earlier ones in place.
parent._hostpanel.AddView(_pnativeadview.getObject(),0,0,parent.__c.PerXToCurrent(100,ba),parent.__c.PerYToCurrent(70,ba));
if (true) break;

            }
        }
    }
}
/**
 * Gives each field a fresh, empty wrapper; runs from innerInitialize before _initialize assigns
 * the panel and callback.
 */
public String  _class_globals() throws Exception{
_hostpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_eventcallback = new Object();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_hostbridge = new anywheresoftware.b4j.object.JavaObject();
_adcontext = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * Must be called before _loadnativead, which uses ba, the host panel and the xui colours.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,Object _cb) throws Exception{
innerInitialize(_ba);
_hostpanel = _pnl;
_eventcallback = _cb;
return "";
}
/**
 * Returns at the first WaitFor; the layout is built later, when the ad arrives. If loading fails,
 * the sub never resumes and the failure reaches the callback through the listener instead.
 */
public void  _loadnativead(String _adname,String _idad) throws Exception{
ResumableSub_LoadNativeAd rsub = new ResumableSub_LoadNativeAd(this,_adname,_idad);
rsub.resume(ba, null);
}
/**
 * Only logs the value it receives.
 */
public String  _myevent_fire(int _value) throws Exception{
__c.LogImpl("249020929","Fire: "+__c.SmartStringFormatter("",_value),0);
return "";
}
/**
 * CallSubDelayed queues the call on the callback object rather than running it at once.
 */
public String  _nativead2_adopened() throws Exception{
__c.CallSubDelayed(ba,_eventcallback,"NativeAd2_AdOpened");
return "";
}
/**
 * _error is the String.valueOf form of the LoadAdError raised by MyAdListener.
 */
public String  _nativead2_failedtoreceivead(String _error) throws Exception{
__c.CallSubDelayed2(ba,_eventcallback,"NativeAd2_FailedToReceiveAd",_error);
return "";
}
public String  _nativead2_receivead() throws Exception{
__c.CallSubDelayed(ba,_eventcallback,"NativeAd2_ReceiveAd");
return "";
}
/**
 * Dispatches by name without reflection, after recording the sender; args[0] must be a String for
 * the failure event; any other name returns the SubNotFound marker.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "NATIVEAD2_ADOPENED"))
	return _nativead2_adopened();
if (BA.fastSubCompare(sub, "NATIVEAD2_FAILEDTORECEIVEAD"))
	return _nativead2_failedtoreceivead((String) args[0]);
if (BA.fastSubCompare(sub, "NATIVEAD2_RECEIVEAD"))
	return _nativead2_receivead();
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body: LoadNativeAd takes this event's data through its WaitFor.
 */
public void  _unifiedadloaded_event(String _methodname,Object[] _args) throws Exception{
}
// Forwards the AdMob listener callbacks as events of the owning class.
public static class MyAdListener extends com.google.android.gms.ads.AdListener{
		/**
		 * Lower-cased with BA.cul, so every event name built from it is all lower case.
		 */
		String eventName;
		B4AClass target;
		public MyAdListener(String eventName, B4AClass target) {
			this.eventName = eventName.toLowerCase(BA.cul);
			BA.Log("setting ad listener " + this.eventName);
			this.target = target;
		}
		@Override
		public void onAdLoaded() {
			// raiseEventFromDifferentThread is used because the SDK's listener calls may arrive
			// off the UI thread; this raises "<name>_receivead".
			target.getBA().raiseEventFromDifferentThread(null, null, 0,
					eventName + "_receivead" , false, null);
		}
		@Override
		public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
			BA.Log("Native ad failed to load");
			// The error is passed as its string form in a one-element array, which callSub reads
			// as args[0].
			target.getBA().raiseEventFromDifferentThread(null, null, 0,
					eventName + "_failedtoreceivead", false, new Object[] { String.valueOf(error) });
		}
		public void onAdLeftApplication() {
			// callSub has no case for "_adleftapplication", so this event is not forwarded to the
			// callback.
			target.getBA().raiseEventFromDifferentThread(null, null, 0, 
					eventName + "_adleftapplication", false, null);
		}
		@Override
		public void onAdOpened() {
			target.getBA().raiseEventFromDifferentThread(null, null, 0,
					eventName + "_adopened", false, null);
		}
		@Override
		public void onAdClosed() {
			// "_adclosed" is another name that callSub does not handle.
			target.getBA().raiseEventFromDifferentThread(null, null, 0,
					eventName + "_adclosed", false, null);
		}
		@Override
		public void onAdClicked() {
			// "_clicked" is not handled by callSub either.
			target.getBA().raiseEventFromDifferentThread(null, null, 0,
					eventName + "_clicked", false, null);
		}
	}
}
