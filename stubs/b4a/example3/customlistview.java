// Stand-in for the xCustomListView library class (no registry serves it): a vertical list of item
// panels in a ScrollView, with ItemClick and ScrollChanged events.
package b4a.example3;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {
	public B4XViewWrapper _sv;
	public B4XViewWrapper _designerlabel;
	public int _defaulttextcolor = 0xFFFFFFFF;
	public int _defaulttextbackgroundcolor = 0xFF6E6E6E;
	private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
	private final B4XViewWrapper mbase = new B4XViewWrapper();
	private BA ba;
	private String eventName;

	public static class _clvitem {
		public B4XViewWrapper Panel;
		public int Offset;
		public int Size;
		public Object Value;
	}

	/**
	 * The callback argument is ignored in this stub, so ItemClick and ScrollChanged are raised
	 * through ba with this list as the sender; xCustomListView instead calls those subs on the
	 * callback object it is given.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		return "";
	}

	/**
	 * The props map is ignored here, so designer settings such as the divider size and colours
	 * keep fixed defaults; xCustomListView reads them from this map.
	 */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		mbase.setObject((View) base);
		_designerlabel = new B4XViewWrapper();
		_designerlabel.setObject(lbl.getObject());
		ScrollViewWrapper sv = new ScrollViewWrapper();
		sv.Initialize(ba, "");
		mbase.AddView(sv.getObject(), 0, 0, mbase.getWidth(), mbase.getHeight());
		_sv = new B4XViewWrapper();
		_sv.setObject(sv.getObject());
		sv.getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				customlistview.this.ba.raiseEvent(customlistview.this, eventName + "_scrollchanged", y);
			}
		});
		return "";
	}

	public String _clear() {
		items.clear();
		((ViewGroup) _sv.getScrollViewInnerPanel().getObject()).removeAllViews();
		_sv.setScrollViewContentHeight(0);
		_sv.setScrollViewOffsetY(0);
		return "";
	}

	public String _addtextitem(Object text, Object value) {
		B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
		TextView tv = new TextView(ba.context);
		CharSequence s = BA.ObjectToCharSequence(text);
		int w = _sv.getWidth(), pad = Common.DipToCurrent(10);
		tv.setText(s);
		tv.setTextColor(_defaulttextcolor);
		if (_designerlabel != null && _designerlabel.getObject() != null)
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) _designerlabel.getObject()).getTextSize());
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(pad, pad / 2, pad, pad / 2);
		tv.setLayoutParams(new BALayout.LayoutParams(0, 0, w, 0));
		int h = new StringUtils().MeasureMultilineTextHeight(tv, s);
		p.AddView(tv, 0, 0, w, h);
		p.setColor(_defaulttextbackgroundcolor);
		p.SetLayoutAnimated(0, 0, 0, w, h);
		return _add(p, value);
	}

	public String _add(B4XViewWrapper pnl, Object value) {
		final _clvitem it = new _clvitem();
		int h = pnl.getHeight(), top = _sv.getScrollViewContentHeight();
		it.Panel = pnl;
		it.Offset = top;
		it.Size = h;
		it.Value = value;
		items.add(it);
		_sv.getScrollViewInnerPanel().AddView(pnl.getObject(), 0, top, _sv.getWidth(), h);
		pnl.getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(customlistview.this, eventName + "_itemclick", items.indexOf(it), it.Value);
			}
		});
		_sv.setScrollViewContentHeight(top + h + (int) _getdividersize());
		return "";
	}

	public B4XViewWrapper _asview() {
		return mbase;
	}

	public String _base_resize(double width, double height) {
		_sv.SetLayoutAnimated(0, 0, 0, (int) width, (int) height);
		for (_clvitem it : items) {
			ViewGroup p = (ViewGroup) it.Panel.getObject();
			it.Panel.setWidth((int) width);
			if (p.getChildCount() == 1 && p.getChildAt(0) instanceof TextView)
				p.getChildAt(0).getLayoutParams().width = (int) width;
		}
		return "";
	}

	public int _getsize() {
		return items.size();
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	public float _getdividersize() {
		return Common.DipToCurrent(2);
	}
}
