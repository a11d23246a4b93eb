// Stand-in for the B4A runtime's CanvasWrapper (no registry serves it): only its BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.OutputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void WriteToStream(OutputStream out, int quality, Object format) {
			getObject().compress((Bitmap.CompressFormat) format, quality, out);
		}
	}
}
