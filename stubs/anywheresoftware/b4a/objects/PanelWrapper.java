// Stand-in for the B4A runtime's Panel (no registry serves it): an AbsoluteLayout whose children sit
// at the positions given to AddView.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<AbsoluteLayout> {
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new AbsoluteLayout(ba.context));
    }

    public void AddView(View v, int left, int top, int width, int height) {
        view.addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }
}
