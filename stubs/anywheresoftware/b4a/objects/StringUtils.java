// Stand-in for the B4A runtime's StringUtils (no registry serves it): text measuring.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		int width = tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : Math.max(1, tv.getWidth());
		width = Math.max(1, width - tv.getPaddingLeft() - tv.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width).setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.build().getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
	}
}
