// Stand-in for B4A's JavaObject library (no registry serves it): reflection on any Java object.
// Nested class names may be written with '.', as B4A code does ("AdLoader.Builder").
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}

	static Class<?> classFor(String name) throws ClassNotFoundException {
		for (String n = name;;) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw e;
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t.isPrimitive())
				t = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t, 1), 0).getClass();
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : classFor(className).getConstructors())
			if (fits(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return;
			}
		throw new NoSuchMethodException(className);
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Method m : getObject().getClass().getMethods())
			if (m.getName().equals(method) && fits(m.getParameterTypes(), args)) {
				try {
					m.setAccessible(true);
					return m.invoke(getObject(), args);
				} catch (InvocationTargetException e) {
					throw BA.rethrow(e.getCause());
				}
			}
		throw new NoSuchMethodException(method);
	}

	/** A proxy of the interface: each call raises eventName_Event(MethodName, Args) from this object. */
	public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue) throws Exception {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		final Object sender = getObject();
		Class<?> iface = classFor(interfaceName);
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class)
					return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "proxy";
				ba.raiseEventFromUI(sender, event, method.getName(), args);
				return returnValue;
			}
		});
	}
}
