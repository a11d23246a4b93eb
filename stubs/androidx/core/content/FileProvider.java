// Stand-in for androidx FileProvider (Google's Maven is not reachable): serves files under the app's
// files folder as content://<authority>/<path relative to getFilesDir()>.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
	public static Uri getUriForFile(Context context, String authority, File file) {
		String root = context.getFilesDir().getAbsolutePath() + "/", path = file.getAbsolutePath();
		if (!path.startsWith(root))
			throw new IllegalArgumentException("Failed to find configured root that contains " + path);
		// androidx maps files through the roots configured in the provider's XML paths and puts
		// the root's name first in the URI path; this stub accepts only files under getFilesDir()
		// and uses the relative path directly.
		return Uri.parse("content://" + authority + "/" + Uri.encode(path.substring(root.length()), "/"));
	}

	File file(Uri uri) throws FileNotFoundException {
		try {
			File root = getContext().getFilesDir().getCanonicalFile(), f = new File(root, uri.getPath()).getCanonicalFile();
			if (f.getPath().startsWith(root.getPath() + "/"))
				return f;
		} catch (IOException e) {
		}
		throw new FileNotFoundException(uri.toString());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		String name = uri.getLastPathSegment(), ext = name.substring(name.lastIndexOf('.') + 1);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		return type != null ? type : "application/octet-stream";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		File f;
		try {
			f = file(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		if (projection == null)
			projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
		Object[] row = new Object[projection.length];
		for (int i = 0; i < row.length; i++)
			row[i] = OpenableColumns.DISPLAY_NAME.equals(projection[i]) ? f.getName() : OpenableColumns.SIZE.equals(projection[i]) ? (Object) f.length() : null;
		MatrixCursor c = new MatrixCursor(projection, 1);
		c.addRow(row);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException("No external updates");
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		// androidx deletes the file and returns 1 or 0; this stub throws instead.
		throw new UnsupportedOperationException("No external deletes");
	}
}
