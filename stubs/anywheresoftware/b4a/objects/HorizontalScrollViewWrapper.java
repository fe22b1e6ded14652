// Stand-in for the B4A runtime's HorizontalScrollView (no registry serves it): a scroll view holding
// one panel; scrolling raises eventName_scrollchanged(position).
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    public void Initialize(BA ba, int innerWidth, String eventName) {
        innerInitialize(ba, "", new HorizontalScrollView(ba.context));
        panel.Initialize(ba, "");
        view.addView(panel.getObject(), new FrameLayout.LayoutParams(innerWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> ba.raiseEvent(v, eventName.toLowerCase() + "_scrollchanged", x));
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
