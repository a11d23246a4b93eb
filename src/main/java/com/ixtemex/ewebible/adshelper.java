/*
 * Reads and updates user consent through the User Messaging Platform, and builds the size map used
 * for a banner ad. _initialize has to run first, because every other method uses the ba and
 * _consentinfo it sets. The two async calls return at once, and their result arrives later as an
 * event.
 */
package com.ixtemex.ewebible;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

// Consent (User Messaging Platform) and ad sizes. "complete"(success) is raised on the caller's BA,
// with the object returned by _requestconsent/_showform as the sender.
public class adshelper extends B4AClass.ImplB4AClass {
    /**
     * Indexed directly by the integer consent status, so the order must follow the library's
     * values 0 to 3.
     */
    static final String[] STATUS = {"UNKNOWN", "NOT_REQUIRED", "REQUIRED", "OBTAINED"};
    public ConsentInformation _consentinfo = null;

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        _consentinfo = UserMessagingPlatform.getConsentInformation(ba.context);
        return "";
    }
    public String _release() throws Exception {
        return "";
    }
    public String _getconsentstatus() throws Exception {
        return STATUS[_consentinfo.getConsentStatus()];
    }
    public Object _requestconsent(boolean _testmode) throws Exception {
        // A new object per call lets the caller tell this request's complete event apart from any
        // other.
        final Object sender = new Object();
        _consentinfo.requestConsentInfoUpdate(ba.activity(), () -> ba.raiseEvent(sender, "complete", true));
        return sender;
    }
    public boolean _isformavailable() throws Exception {
        return _consentinfo.isConsentFormAvailable();
    }
    public Object _showform() throws Exception {
        final Object sender = new Object();
        // Success is true only when the form callback gets no error.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(ba.activity(), error -> ba.raiseEvent(sender, "complete", error == null));
        return sender;
    }
    public Map _loadadconfig() throws Exception {
        int width = ba.context.getResources().getDisplayMetrics().widthPixels;
        // Width is the full screen width in pixels; height is 50 dip in pixels, e.g. 100 at a
        // density of 2.
        return Common.createMap(new Object[] {"native", "BANNER", "width", width, "height", Common.DipToCurrent(50)});
    }
}
