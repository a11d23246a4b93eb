// Stand-in for the B4A runtime's layout loader (no registry serves it). A layout is a plain JSON file
// in the assets, <name>.json: an array of views, each with a type (Panel, Label, Button, ImageView,
// ScrollView, TabStrip or Custom), a name, an optional event name (the name by default), l/t/w/h in
// dip or as "N%x"/"N%y" of the parent with an optional "+M"/"-M" dip, and optional text, textSize,
// textColor, color, tag, gravity ("center"), visible, panelHeight (ScrollView), props (Custom) and
// child views. Each named view is bound to the loading module's field "_" + lower-case name, as the
// designer does; a Custom view is created through its _initialize and _designercreateview.
package anywheresoftware.b4a;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutBuilder {
	static final Pattern PERCENT = Pattern.compile("([\\d.]+)%([xy])([+-][\\d.]+)?");

	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		String json;
		try (InputStream in = File.open(File.getDirAssets(), name + ".json")) {
			json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		addViews(new JSONArray(json), ba, parent);
	}

	static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : width ? lp.width : lp.height;
		if (s < 0)
			s = width ? v.getWidth() : v.getHeight();
		if (s <= 0 && v.getParent() instanceof View)
			s = size((View) v.getParent(), width);
		return s;
	}

	static int dim(JSONObject o, String key, ViewGroup parent) {
		String s = o.optString(key, "0");
		Matcher m = PERCENT.matcher(s);
		if (!m.matches())
			return Common.DipToCurrent((int) Double.parseDouble(s));
		double d = size(parent, m.group(2).equals("x")) * Double.parseDouble(m.group(1)) / 100;
		if (m.group(3) != null)
			d += Common.DipToCurrent((int) Double.parseDouble(m.group(3)));
		return (int) Math.round(d);
	}

	static void addViews(JSONArray views, BA ba, ViewGroup parent) throws Exception {
		for (int i = 0; i < views.length(); i++) {
			JSONObject o = views.getJSONObject(i);
			String type = o.getString("type"), name = o.optString("name", "");
			String event = o.optString("event", name);
			BALayout.LayoutParams lp = new BALayout.LayoutParams(dim(o, "l", parent), dim(o, "t", parent), dim(o, "w", parent), dim(o, "h", parent));
			Field field = null;
			try {
				field = Class.forName(ba.className).getField("_" + name.toLowerCase(BA.cul));
			} catch (NoSuchFieldException e) {
			}
			Object module = ba.target != null ? ba.target : ba.activity;
			if (type.equals("Custom")) {
				BALayout base = new BALayout(parent.getContext());
				parent.addView(base, lp);
				LabelWrapper label = new LabelWrapper();
				label.Initialize(ba, "");
				setText(label.getObject(), o);
				Map props = new Map();
				props.setObject(new LinkedHashMap<Object, Object>());
				JSONObject p = o.optJSONObject("props");
				for (Iterator<String> k = p == null ? null : p.keys(); k != null && k.hasNext();) {
					String key = k.next();
					props.getObject().put(key, p.get(key));
				}
				Object custom = field.getType().newInstance();
				call(custom, "_initialize", ba, module, event);
				call(custom, "_designercreateview", base, label, props);
				field.set(module, custom);
				continue;
			}
			ViewWrapper<?> w = (ViewWrapper<?>) (type.equals("Label") ? new LabelWrapper() : type.equals("Button") ? new ButtonWrapper()
					: type.equals("ImageView") ? new ImageViewWrapper() : type.equals("ScrollView") ? new ScrollViewWrapper()
					: type.equals("TabStrip") ? new TabStripViewPager() : new PanelWrapper());
			w.Initialize(ba, event);
			View v = w.getObject();
			parent.addView(v, lp);
			if (v instanceof TextView)
				setText((TextView) v, o);
			if (o.has("color"))
				v.setBackgroundColor(Color.parseColor(o.getString("color")));
			if (o.has("tag"))
				v.setTag(o.get("tag"));
			if (!o.optBoolean("visible", true))
				v.setVisibility(View.GONE);
			if (type.equals("ScrollView"))
				((ScrollViewWrapper) w).getPanel().setHeight(dim(o, "panelHeight", parent));
			if (field != null)
				field.set(module, field.getType().isInstance(w) ? w : AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) field.getType().newInstance(), v));
			if (o.has("views"))
				addViews(o.getJSONArray("views"), ba, (ViewGroup) v);
		}
	}

	static void setText(TextView t, JSONObject o) throws Exception {
		t.setText(o.optString("text", ""));
		if (o.has("textSize"))
			t.setTextSize((float) o.getDouble("textSize"));
		if (o.has("textColor"))
			t.setTextColor(Color.parseColor(o.getString("textColor")));
		if (o.optString("gravity").equals("center"))
			t.setGravity(Gravity.CENTER);
	}

	static void call(Object o, String method, Object... args) throws Exception {
		for (Method m : o.getClass().getMethods())
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
				m.invoke(o, args);
				return;
			}
		throw new NoSuchMethodException(method);
	}
}
