package com.ixtemex.ewebible;

import anyhwheresoftware.b4a.objects.sqlcipher.SQLCipher;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class dbutils {
/**
 * Reads the version kept in the DBVersion table. A database without that table is given one, at
 * version 1.
 */
public static int  _getdatabaseversion(BA _ba,SQLCipher _sql) throws Exception{
int _count = 0;
// The count comes back as a string and is parsed through double.
_count = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("SELECT count(*) FROM sqlite_master WHERE type='table' AND name='DBVersion'")));
if (_count == 0) {
_sql.ExecNonQuery("CREATE TABLE DBVersion (version INTEGER)");
_sql.ExecNonQuery2("INSERT INTO DBVersion VALUES (?)",Common.ArrayToList(new Object[]{1}));
return 1;
}
// Returns the value from the DBVersion table, which a new database gets set to 1 above.
return (int)(Double.parseDouble(_sql.ExecQuerySingleResult("SELECT version FROM DBVersion")));
}
}
