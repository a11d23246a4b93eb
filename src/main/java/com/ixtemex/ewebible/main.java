package com.ixtemex.ewebible;

/**
 * The main module holds no screen here: it runs every module's process globals once, as the
 * activities and services ask it to through initializeProcessGlobals.
 */
public class main {
private static boolean processGlobalsRun = false;
public static void initializeProcessGlobals() {
// The flag is set before the calls, so a later call never runs the globals again, even after one
// of them threw.
if (processGlobalsRun)
	return;
processGlobalsRun = true;
try {
starter._process_globals();
acthome._process_globals();
actdaily._process_globals();
xuiviewsutils._process_globals();
} catch (Exception e) {
// Checked exceptions are wrapped so callers need no throws clause.
throw new RuntimeException(e);
}
}
/**
 * Hidden strings are not decoded in this build: only an empty one is known.
 */
public static String decodeString(byte[] _data,int _key) {
if (_data.length == 0)
	return "";
throw new UnsupportedOperationException("hidden strings are not decoded in this build");
}
}
