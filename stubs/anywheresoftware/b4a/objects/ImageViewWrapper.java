// Stand-in for the B4A runtime's ImageView (no registry serves it).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    private int gravity = Gravity.FILL;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new ImageView(ba.context));
    }

    /** The gravity of the background image. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (view.getBackground() instanceof BitmapDrawable)
            ((BitmapDrawable) view.getBackground()).setGravity(gravity);
    }

    @Override
    public void SetBackgroundImage(Bitmap bitmap) {
        super.SetBackgroundImage(bitmap);
        setGravity(gravity);
    }
}
