/*
 * Demonstrates the compact action bar under Robolectric. An activity module builds the bar with a
 * menu button, auto-hide, two bar icons and two menu items, and receives the bar's clicks in its
 * own _bar_click. The test opens the bar by its pull tab, clicks an icon, picks a menu item and
 * reopens the menu, idling the looper so that each slide finishes. It then saves a PNG of the
 * final screen.
 */
package examples;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import jalsalin.compact.actionbar.compactactionbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * An activity module with the bar: logo, menu button, auto-hide, two icons, two menu items. Clicks an icon
 * and a menu item: mvn test -Dtest=ActionBarExample, then see target/actionbar.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionBarExample {
    public static class Module extends Activity {
        /**
         * Kept in a field so the test can reach the bar's views after setup.
         */
        compactactionbar bar = new compactactionbar();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityWrapper activity = new ActivityWrapper();
            // The bar places its views on this absolute layout, which becomes the whole content
            // view.
            activity.setObject(new AbsoluteLayout(this));
            setContentView(activity.getObject());
            try {
                BA ba = new BA(this, null, null, "hmi.oba7", "examples.Module");
                CanvasWrapper.BitmapWrapper none = new CanvasWrapper.BitmapWrapper();
                CanvasWrapper.BitmapWrapper logo = Common.LoadBitmap(Common.File.getDirAssets(), "ActionBarLogo.png");
                // Module.class is the owner module whose _bar_click receives clicks under the
                // event name Bar; the last true turns auto-hide on, as compactactionbarTest's
                // build shows.
                bar._initialize(ba, activity, Module.class, "Bar",
                        none, 0xFF263238, 0xFF546E7A, true, true, true);
                bar._addbaricon(logo, 1);
                bar._addbaricon(logo, 2);
                bar._addmenuitem(none, "Settings", Common.Colors.Cyan, 1);
                bar._addmenuitem(logo, "About", Common.Colors.Cyan, 2);
                // The width and height are 200 and 100 dip, converted to pixels for the current
                // screen density.
                bar._setmenu(Common.DipToCurrent(200), Common.DipToCurrent(100), none, 0xFF37474F);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public static void _bar_click(String source, Object value) {
            // source names what was clicked and value its number, for example BarIcon and 2 for
            // the icon at position 2.
            Common.Log("Bar_Click: " + source + ", " + value);
        }
    }

    @Test
    public void show() throws Exception {
        // Sends the log output, including the Bar_Click lines, to the console.
        ShadowLog.stream = System.out;
        Module m = Robolectric.buildActivity(Module.class).setup().get();
        m.bar._pulltab.getObject().performClick(); // the bar slides in
        // Advances the main looper one second so that the slide and any deferred click event
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        m.bar._icons[2].getObject().performClick(); // the bar slides back up
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        m.bar._menubutton.getObject().performClick();
        // Position 0 is Settings, so the click reports MenuItem with value 1.
        m.bar._menuitems.getObject().performItemClick(null, 0, 0); // the bar slides in
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Reopens the menu so that the screenshot shows it.
        m.bar._menubutton.getObject().performClick();
        Screenshot.save(m, "target/actionbar.png");
    }
}
