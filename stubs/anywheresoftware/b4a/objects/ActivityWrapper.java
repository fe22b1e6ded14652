// Stand-in for the B4A runtime's Activity object (no registry serves it): it wraps the activity's
// content layout, an AbsoluteLayout, and adds views to it as a panel does.
package anywheresoftware.b4a.objects;

public class ActivityWrapper extends PanelWrapper {
}
