// Stand-in for the B4A runtime's GradientDrawable (no registry serves it). Android's GradientDrawable
// keeps the colour array it is given, so colours set in it later still show.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

public class GradientDrawable {
    private android.graphics.drawable.GradientDrawable drawable;

    public void Initialize(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) {
        drawable = new android.graphics.drawable.GradientDrawable(orientation, colors);
    }

    public Drawable getObject() {
        return drawable;
    }
}
