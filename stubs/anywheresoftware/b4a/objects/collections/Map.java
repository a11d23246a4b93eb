// Stand-in for the B4A runtime's Map (no registry serves it): a java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public Object Get(Object key) {
		return getObject().get(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}
}
