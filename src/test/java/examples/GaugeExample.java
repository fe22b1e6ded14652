/*
 * Draws one gauge and saves it as a screenshot: a 320-pixel panel placed 40 pixels below the top
 * of an activity, holding an lgauges gauge at value 70 in style 4 with value-based colouring.
 */
package examples;

import android.app.Activity;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import logic.LGauges.lgauges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A gauge on a panel at value 70, coloured by value, style 4: mvn test -Dtest=GaugeExample, then see target/gauge.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GaugeExample {
    @Test
    public void show() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityWrapper activity = new ActivityWrapper();
        activity.setObject(new AbsoluteLayout(a));
        a.setContentView(activity.getObject());
        BA ba = new BA(a, null, null, "hmi.oba7", "examples.GaugeExample");
        PanelWrapper panel = new PanelWrapper();
        panel.Initialize(ba, "");
        activity.AddView(panel.getObject(), 0, 40, 320, 320);
        lgauges gauge = new lgauges();
        gauge._initialize(ba, panel, 0, 0);
        gauge._setsize(320);
        // Setting value and colorByValue draws nothing by itself; the _setstyle call after them
        // redraws with both, just as lgaugesTest needs _applystyle after changing these fields.
        gauge.value = 70;
        gauge.colorByValue = true;
        gauge._setstyle(4);
        Screenshot.save(a, "target/gauge.png");
    }
}
