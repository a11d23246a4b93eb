// Stand-in for the B4A runtime's LabelWrapper (no registry serves it): a TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	@Override
	protected TextView createView(Context context) {
		return new TextView(context);
	}

	public void setTypeface(Typeface t) { getObject().setTypeface(t); }
	public void setGravity(int g) { getObject().setGravity(g); }
	public void setPadding(int[] p) { getObject().setPadding(p[0], p[1], p[2], p[3]); }
}
