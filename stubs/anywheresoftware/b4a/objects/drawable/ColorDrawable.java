// Stand-in for the B4A runtime's ColorDrawable (no registry serves it): a colour with round corners.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

public class ColorDrawable {
    private android.graphics.drawable.GradientDrawable drawable;

    public void Initialize(int color, int cornerRadius) {
        drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
    }

    public Drawable getObject() {
        return drawable;
    }
}
