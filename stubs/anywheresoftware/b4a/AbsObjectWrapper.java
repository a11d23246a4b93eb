// Stand-in for the B4A runtime's AbsObjectWrapper (no registry serves it): a typed wrapper around
// an Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public static Object ConvertToWrapper(AbsObjectWrapper<?> w, Object o) {
		w.setObjectRaw(o);
		return w;
	}

	@SuppressWarnings("unchecked")
	void setObjectRaw(Object o) {
		object = (T) o;
	}

	public void setObject(T o) {
		object = o;
	}

	public T getObject() {
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).object;
		return object == null ? o == null : object.equals(o);
	}

	@Override
	public int hashCode() {
		return object == null ? 0 : object.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
