// Stand-in for the B4A runtime's PanelWrapper (no registry serves it): a panel is a BALayout.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
