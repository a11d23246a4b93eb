// Stand-in for the B4A runtime's B4AException (no registry serves it): an exception as a B4A object.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
}
