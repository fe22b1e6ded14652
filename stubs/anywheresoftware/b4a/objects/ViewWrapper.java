// Stand-in for the B4A runtime's view wrappers (no registry serves it): the part that all of them
// share. Views sit at absolute positions in their parent (an AbsoluteLayout); the getters return the
// stored layout values, so they are right before any layout pass.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
    protected T view;

    /** Takes v as the wrapped view; a click raises eventName_click on ba. */
    protected void innerInitialize(BA ba, String eventName, T v) {
        view = v;
        // Only Click is wired in this stub; B4A's views also raise eventName_LongClick.
        if (!eventName.isEmpty())
            v.setOnClickListener(x -> ba.raiseEvent(x, eventName.toLowerCase() + "_click"));
    }

    public T getObject() {
        return view;
    }

    public void setObject(T v) {
        view = v;
    }

    private ViewGroup.LayoutParams lp() {
        if (view.getLayoutParams() == null)
            view.setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        return view.getLayoutParams();
    }

    public void SetLayout(int left, int top, int width, int height) {
        AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) lp();
        p.x = left;
        p.y = top;
        p.width = width;
        p.height = height;
        view.setLayoutParams(p);
    }

    public int getLeft() {
        return ((AbsoluteLayout.LayoutParams) lp()).x;
    }

    public void setLeft(int left) {
        SetLayout(left, getTop(), getWidth(), getHeight());
    }

    public int getTop() {
        return ((AbsoluteLayout.LayoutParams) lp()).y;
    }

    public void setTop(int top) {
        SetLayout(getLeft(), top, getWidth(), getHeight());
    }

    public int getWidth() {
        return lp().width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams p = lp();
        p.width = width;
        view.setLayoutParams(p);
    }

    public int getHeight() {
        return lp().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = lp();
        p.height = height;
        view.setLayoutParams(p);
    }

    public boolean getVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    public Object getTag() {
        return view.getTag();
    }

    public void setTag(Object tag) {
        view.setTag(tag);
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setBackground(Drawable d) {
        view.setBackground(d);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    public void Invalidate() {
        view.invalidate();
    }
}
