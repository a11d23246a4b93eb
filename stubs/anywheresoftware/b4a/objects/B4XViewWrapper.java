// Stand-in for the B4A runtime's B4XViewWrapper and XUI (no registry serves them): a cross-platform
// view wrapper over any Android view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends ViewWrapper<View> {
	public void SetBitmap(Bitmap b) {
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(b);
		else
			getObject().setBackground(new BitmapDrawable(getObject().getResources(), b));
	}

	public B4XBitmapWrapper Snapshot() {
		Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
		getObject().draw(new Canvas(b));
		B4XBitmapWrapper w = new B4XBitmapWrapper();
		w.setObject(b);
		return w;
	}

	private View inner() {
		return ((ScrollView) getObject()).getChildAt(0);
	}

	public B4XViewWrapper getScrollViewInnerPanel() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(inner());
		return w;
	}

	public int getScrollViewContentHeight() {
		return inner().getLayoutParams().height;
	}

	public void setScrollViewContentHeight(int height) {
		inner().getLayoutParams().height = height;
		inner().requestLayout();
	}

	public void setScrollViewOffsetY(int y) {
		getObject().scrollTo(0, y);
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	public static class XUI {
		public final int Color_White = Color.WHITE, Color_Black = Color.BLACK;

		public int Color_RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		public static boolean getIsB4J() {
			return false;
		}

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			p.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p.getObject());
			return w;
		}
	}
}
