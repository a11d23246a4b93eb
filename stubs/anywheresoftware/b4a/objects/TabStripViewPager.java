// Stand-in for the B4A runtime's TabStripViewPager (no registry serves it): a row of tab titles
// (child 0, laid out left to right), an indicator under the current title (child 1) and the pages
// (child 2 on), one shown at a time. Changing the page raises PageSelected.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.LayoutBuilder;
import anywheresoftware.b4a.keywords.Common;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private BA ba;
	private String eventName;
	private int current;
	private final int tabHeight = Common.DipToCurrent(48);

	@Override
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		super.Initialize(ba, "");
	}

	@Override
	protected ViewGroup createView(Context context) {
		BALayout root = new BALayout(context) {
			@Override
			protected void onLayout(boolean changed, int l, int t, int r, int b) {
				ViewGroup strip = (ViewGroup) getChildAt(0);
				strip.layout(0, 0, r - l, tabHeight);
				int x = 0;
				for (int i = 0; i < strip.getChildCount(); i++) {
					View title = strip.getChildAt(i);
					title.layout(x, 0, x + title.getMeasuredWidth(), tabHeight);
					if (i == current)
						getChildAt(1).layout(x, tabHeight - Common.DipToCurrent(3), x + title.getMeasuredWidth(), tabHeight);
					x += title.getMeasuredWidth();
				}
				for (int i = 2; i < getChildCount(); i++)
					getChildAt(i).layout(0, tabHeight, r - l, b - t);
			}
		};
		root.addView(new BALayout(context), new BALayout.LayoutParams(0, 0, -1, tabHeight));
		View indicator = new View(context);
		indicator.setBackgroundColor(Color.BLUE);
		root.addView(indicator, new BALayout.LayoutParams(0, 0, 0, Common.DipToCurrent(3)));
		return root;
	}

	public void LoadLayout(String layoutFile, CharSequence title) throws Exception {
		ViewGroup root = getObject();
		final int index = root.getChildCount() - 2;
		BALayout page = new BALayout(root.getContext());
		root.addView(page, new BALayout.LayoutParams(0, tabHeight, getWidth(), getHeight() - tabHeight));
		page.setVisibility(index == current ? View.VISIBLE : View.GONE);
		TextView t = new TextView(root.getContext());
		t.setText(title);
		t.setGravity(Gravity.CENTER);
		t.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScrollTo(index, true);
			}
		});
		((ViewGroup) root.getChildAt(0)).addView(t, new BALayout.LayoutParams(0, 0, Common.DipToCurrent(100), tabHeight));
		LayoutBuilder.loadLayout(layoutFile, ba, page);
	}

	/**
	 * The smooth flag is ignored and the page switches at once, where the real pager can animate
	 * the scroll; pages here change only through a tab click or this call, not by swiping.
	 */
	public void ScrollTo(int index, boolean smooth) {
		if (index == current)
			return;
		current = index;
		for (int i = 2; i < getObject().getChildCount(); i++)
			getObject().getChildAt(i).setVisibility(i - 2 == index ? View.VISIBLE : View.GONE);
		getObject().requestLayout();
		ba.raiseEvent(getObject(), eventName + "_pageselected", index);
	}

	public int getCurrentPage() {
		return current;
	}
}
