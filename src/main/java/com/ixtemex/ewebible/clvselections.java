/*
 * Tracks which items of a custom list view are selected and colors them, one at a time or several
 * together. _select updates _selectionitems, then repaints the affected rows; an unselected row
 * gets the list's default text background color.
 */
package com.ixtemex.ewebible;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

public class clvselections extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public customlistview _clv = null;
/**
 * The mode constants get their values, 1 and 2, in _class_globals.
 */
public int _mode_single_item = 0;
public int _mode_multiple_items = 0;
public int _mode = 0;
public int _selectedcolor = 0;
public _selectionset _selectionitems = null;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ixtemex.ewebible.clvselections");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * The selected item indexes, zero-based, in selection order.
 */
public static class _selectionset {
/**
 * Keeps the insertion order and drops duplicates.
 */
final java.util.LinkedHashSet<Integer> items = new java.util.LinkedHashSet<Integer>();
public int getCount() {
return items.size();
}
public List getSelected() {
List l = new List();
// Copies into a new List, so callers can change it without touching the selection.
for (Integer i : items) l.Add(i);
return l;
}
}
public String  _class_globals() throws Exception{
_clv = null;
_mode_single_item = 1;
_mode_multiple_items = 2;
_mode = _mode_single_item;
_selectedcolor = 0xFFB3D4FC;
_selectionitems = new _selectionset();
return "";
}
public String  _initialize(BA _ba,customlistview _list) throws Exception{
innerInitialize(_ba);
_clv = _list;
return "";
}
/**
 * Does not clear earlier selections; a switch to single mode takes effect on the next _select.
 */
public String  _setmode(int _m) throws Exception{
_mode = _m;
return "";
}
public String  _select(int _index) throws Exception{
Integer _key = _index;
// In multiple mode, a second select of the same index unselects it.
if (_mode == _mode_multiple_items && _selectionitems.items.contains(_key)) {
_selectionitems.items.remove(_key);
paint(_index, false);
return "";
}
// In single mode every earlier item is cleared first, so reselecting the current item leaves it
// selected; a mode other than 1 or 2 takes neither branch and adds without clearing.
if (_mode == _mode_single_item) {
for (Integer _i : _selectionitems.items) paint(_i, false);
_selectionitems.items.clear();
}
_selectionitems.items.add(_key);
paint(_index, true);
return "";
}
private void paint(int index, boolean selected) {
// Out-of-range indexes are kept in the set but not painted.
if (index >= 0 && index < _clv._getsize())
_clv._getrawlistitem(index).Panel.setColor(selected ? _selectedcolor : _clv._defaulttextbackgroundcolor);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
