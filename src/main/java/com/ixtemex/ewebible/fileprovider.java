/*
 * Creates a folder named shared under the app's internal files directory and turns file names
 * within it into content Uris through the AndroidX FileProvider. _getfile relies on _initialize
 * having set _directory.
 */
package com.ixtemex.ewebible;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

// Files in _directory are shared with other apps as content Uris (authority <package>.provider).
public class fileprovider extends B4AClass.ImplB4AClass {
    public String _directory = "";

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        java.io.File dir = new java.io.File(File.getDirInternal(), "shared");
        // mkdirs does not fail when the folder already exists, so repeated initialization yields
        // the same path.
        dir.mkdirs();
        _directory = dir.getPath();
        return "";
    }
    public Object _getfile(String _name) throws Exception {
        return androidx.core.content.FileProvider.getUriForFile(BA.applicationContext,
                BA.applicationContext.getPackageName() + ".provider", new java.io.File(_directory, _name));
    }
}
