/*
 * Puts a subject and plain text into an ACTION_SEND intent and starts it inside a system chooser
 * with the given title. It uses the BA that _initialize stores, so _initialize has to run first.
 */
package com.ixtemex.libsharetext;

import android.content.Intent;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Shares plain text through the system chooser.
public class mcshare extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        return "";
    }
    public String _sharetext(String _subject, String _text, String _choosertitle) throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, _subject).putExtra(Intent.EXTRA_TEXT, _text);
        Common.StartActivity(ba, Intent.createChooser(send, _choosertitle));
        return "";
    }
}
