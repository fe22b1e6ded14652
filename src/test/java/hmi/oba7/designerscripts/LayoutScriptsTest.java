/*
 * Checks that the four designer layout scripts keep a view's position, size and text size
 * unchanged on a 320 by 430 dp screen. On a screen twice as large each way, they must scale all of
 * these by 1.3.
 */
package hmi.oba7.designerscripts;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class LayoutScriptsTest {
    /** Runs each script as the layout loader does, on a label at (10, 20) of 100 x 40 with text size 14, and checks its scale. */
    private static void assertEachScriptScalesBy(double scale) {
        // eventsTarget is null, because this BA only serves to create the labels.
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "hmi.oba7", "test");
        for (Consumer<LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>> script : java.util.List.<Consumer<LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>>>of(
                v -> LS_controls.LS_general(v, 0, 0, 1), v -> LS_controls2.LS_general(v, 0, 0, 1),
                v -> LS_designgrid.LS_general(v, 0, 0, 1), v -> LS_l1.LS_general(v, 0, 0, 1))) {
            // Each script gets a new label, so the scalings do not add up.
            LabelWrapper label = new LabelWrapper();
            label.Initialize(ba, "");
            label.SetLayout(10, 20, 100, 40);
            label.getObject().setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
            LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
            views.put("label1", new LayoutBuilder.ViewWrapperAndAnchor(label));
            script.accept(views);
            // At 1.3 this gives left 13, top 26, width 130, height 52 and text size 18.2;
            // Math.round matches the whole-pixel layout values.
            assertEquals(Math.round(10 * scale), label.getLeft());
            assertEquals(Math.round(20 * scale), label.getTop());
            assertEquals(Math.round(100 * scale), label.getWidth());
            assertEquals(Math.round(40 * scale), label.getHeight());
            assertEquals(14 * scale, label.getObject().getTextSize(), 0.01);
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h430dp")
    public void onTheDesignScreenViewsStayAsTheyAre() {
        assertEachScriptScalesBy(1);
    }

    @Test
    @Config(qualifiers = "w640dp-h860dp")
    public void onATwiceLargerScreenViewsGrowBy1Point3() {
        assertEachScriptScalesBy(1.3);
    }
}
