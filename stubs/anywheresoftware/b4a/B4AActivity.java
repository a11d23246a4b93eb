// Stand-in for the B4A runtime's B4AActivity (no registry serves it): what every activity module is.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
