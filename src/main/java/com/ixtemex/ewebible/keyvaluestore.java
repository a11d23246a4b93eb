package com.ixtemex.ewebible;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Keeps key/value settings. With a file name the values are written to that file in the given folder
 * and keep their types (a Boolean stays a Boolean); with an empty name they live in memory for the
 * process.
 */
public class keyvaluestore {
public HashMap<Object,Object> _nestedmap = null;
public java.io.File _file = null;
public boolean IsInitialized() {
return _nestedmap != null;
}
@SuppressWarnings("unchecked")
public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
// The map is created first, so IsInitialized is true even when no file exists yet.
_nestedmap = new HashMap<Object,Object>();
if (_filename.length() > 0) {
_file = new java.io.File(_dir,_filename);
if (_file.exists()) {
// The stored map replaces the empty one. A missing file starts empty and is first written on the
// first _xset.
try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(_file))) {
_nestedmap = (HashMap<Object,Object>) in.readObject();
}
}
}
return "";
}
public Map  _getnestedmap() throws Exception{
Map _m = new Map();
_m.setObject(_nestedmap);
return _m;
}
public Object  _getsetting(String _key) throws Exception{
return _nestedmap.get(_key);
}
public String  _xset(String _key,Object _value) throws Exception{
_nestedmap.put(_key,_value);
if (_file != null) {
// Every _xset rewrites the whole map, so every stored value must be Serializable or the write
// throws.
try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(_file))) {
out.writeObject(_nestedmap);
}
}
return "";
}
}
