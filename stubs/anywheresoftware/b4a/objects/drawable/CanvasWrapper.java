// Stand-in for the B4A runtime's Canvas (no registry serves it): draws into a bitmap of the view's
// size that the view shows as its background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
    private Canvas canvas;

    public static class BitmapWrapper {
        private Bitmap bitmap;

        public boolean IsInitialized() {
            return bitmap != null;
        }

        public Bitmap getObject() {
            return bitmap;
        }

        public void setObject(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static class RectWrapper {
        private Rect rect;

        public void Initialize(int left, int top, int right, int bottom) {
            rect = new Rect(left, top, right, bottom);
        }

        public Rect getObject() {
            return rect;
        }
    }

    public void Initialize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Bitmap bitmap = Bitmap.createBitmap(lp.width, lp.height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    private static Paint paint(int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        return p;
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    /** Replaces every pixel with color (Transparent clears the bitmap). */
    public void DrawColor(int color) {
        canvas.drawColor(color, PorterDuff.Mode.SRC);
    }

    /** A null source rect takes the whole bitmap. */
    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dst) {
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    /** size is in dip, as B4A's text sizes are. */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        Paint p = paint(color, true, 0);
        p.setTypeface(typeface);
        p.setTextSize(size * Common.Density);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }
}
