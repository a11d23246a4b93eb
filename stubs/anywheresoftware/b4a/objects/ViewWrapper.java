// Stand-in for the B4A runtime's ViewWrapper (no registry serves it): the members shared by the view
// wrappers. Sizes and positions live in the view's BALayout.LayoutParams, in pixels.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.LayoutBuilder;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		setEvents(getObject(), ba, eventName);
	}

	@SuppressWarnings("unchecked")
	protected T createView(Context context) {
		return (T) new BALayout(context);
	}

	/** Raises eventName_Click on the module when the view is clicked. */
	public static void setEvents(final View v, final BA ba, String eventName) {
		final String click = eventName.toLowerCase(BA.cul) + "_click";
		// Only Click is wired here; B4A's views also raise eventName_LongClick on a long press.
		if (eventName.length() > 0 && ba.subExists(click))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, click);
				}
			});
	}

	BALayout.LayoutParams lp() {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (!(p instanceof BALayout.LayoutParams)) {
			BALayout.LayoutParams n = new BALayout.LayoutParams(v.getLeft(), v.getTop(), p == null || p.width < 0 ? v.getWidth() : p.width,
					p == null || p.height < 0 ? v.getHeight() : p.height);
			v.setLayoutParams(n);
			return n;
		}
		return (BALayout.LayoutParams) p;
	}

	public int getLeft() { return lp().left; }
	public int getTop() { return lp().top; }
	public int getWidth() { return lp().width; }
	public int getHeight() { return lp().height; }
	public void setLeft(int v) { lp().left = v; getObject().requestLayout(); }
	public void setTop(int v) { lp().top = v; getObject().requestLayout(); }
	public void setWidth(int v) { lp().width = v; getObject().requestLayout(); }
	public void setHeight(int v) { lp().height = v; getObject().requestLayout(); }

	/**
	 * The duration is ignored and the view jumps to the new bounds at once, where B4A animates the
	 * change over duration milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		if (getObject().getLayoutParams() == null)
			getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
		BALayout.LayoutParams p = lp();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		getObject().requestLayout();
	}

	public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
	public Object getTag() { return getObject().getTag(); }
	public void BringToFront() { getObject().bringToFront(); }
	public void setBackground(Drawable d) { getObject().setBackground(d); }
	public void setColor(int color) { getObject().setBackgroundColor(color); }

	public int getColor() {
		Drawable d = getObject().getBackground();
		if (d instanceof ColorDrawable)
			return ((ColorDrawable) d).getColor();
		if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
			return ((GradientDrawable) d).getColor().getDefaultColor();
		return 0;
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setStroke(borderWidth, borderColor);
		g.setCornerRadius(cornerRadius);
		getObject().setBackground(g);
	}

	public String getText() { return ((TextView) getObject()).getText().toString(); }
	public void setText(CharSequence s) { ((TextView) getObject()).setText(s); }
	public void setTextColor(int c) { ((TextView) getObject()).setTextColor(c); }
	public void setTextSize(float sp) { ((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); }

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject());
	}
}
