// Stand-in for B4A's SQL library (no registry serves it): only its ResultSetWrapper, a Cursor, is used.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public int getRowCount() {
			return getObject().getCount();
		}

		public void Close() {
			getObject().close();
		}
	}
}
