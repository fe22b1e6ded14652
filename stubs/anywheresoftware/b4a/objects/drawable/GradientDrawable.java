// Stand-in for the B4A runtime's GradientDrawable (no registry serves it). It keeps the colour array
// it is given, so colours set in that array before getObject still show.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

public class GradientDrawable {
    private android.graphics.drawable.GradientDrawable drawable;
    private int[] colors;

    public void Initialize(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) {
        drawable = new android.graphics.drawable.GradientDrawable(orientation, colors);
        this.colors = colors;
    }

    public Drawable getObject() {
        drawable.setColors(colors);
        return drawable;
    }
}
