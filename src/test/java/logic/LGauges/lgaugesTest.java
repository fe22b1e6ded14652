/*
 * Checks the pixels that an lgauges gauge draws into its image view's background bitmap. It covers
 * the face colour per style, the ring and needle colours and the value-based ring colour. It also
 * covers the needle position by value and the ring vanishing at border width zero.
 */
package logic.LGauges;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class lgaugesTest {
    /**
     * Face colours sampled at (175, 120): FACE1 for styles 1 and 9, FACE2 for style 2.
     */
    private static final int FACE1 = 0xFFB0C4DE, FACE2 = 0xFFC8E6C9;

    private static int pixel(lgauges g, int x, int y) {
        Bitmap b = ((BitmapDrawable) g._iv.getObject().getBackground()).getBitmap();
        return b.getPixel(x, y);
    }

    @Test
    public void drawsFaceRingAndNeedleAsSet() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "hmi.oba7", "test");
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(ba, "");
        panel.SetLayout(0, 0, 350, 350);
        lgauges g = new lgauges();
        g._initialize(ba, panel, 0, 0);
        g._setringcolor(Color.BLUE);
        g._setneedlecolor(Color.MAGENTA);
        // style 1, 350 px: ring of radius 171 around (175, 175); value 0 points the needle down-left
        assertEquals(FACE1, pixel(g, 175, 120));
        // The x value 345 is 175 + 170, just inside the ring's radius of 171 on the right.
        assertEquals(Color.BLUE, pixel(g, 345, 175));
        assertEquals(Color.MAGENTA, pixel(g, 116, 209));
        g.colorByValue = true;
        g.value = 100;
        g._applystyle();
        // colorByValue overrides the ring colour that was set, and at value 100 the ring is red.
        assertEquals(Color.RED, pixel(g, 345, 175));
        // At value 100 the needle mirrors to the right: 234 = 175 + 59, while value 0 gave 116 =
        // 175 - 59.
        assertEquals(Color.MAGENTA, pixel(g, 234, 209));
        assertEquals(FACE1, pixel(g, 116, 209)); // the old needle is gone
        g._setstyle(2);
        assertEquals(FACE2, pixel(g, 175, 120));
        g._setstyle(9);
        assertEquals(FACE1, pixel(g, 175, 120));
        g._setborderwidth(0);
        // With border width 0 there is no ring, so the face shows at the ring point; the setters
        // redraw without _applystyle.
        assertEquals(FACE1, pixel(g, 345, 175));
    }
}
