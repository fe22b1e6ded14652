/*
 * Tests the compact action bar, with this class as its owner module. build makes a bar on a fresh
 * activity, and _bar_click records each click as source:value in the shared clicks list, which
 * build clears. The tests check that icon, menu-item and logo clicks arrive after the current
 * event and close an open menu. They also check that auto-hide slides the bar between top -60 and
 * 0 with its pull tab, and that the icon strip widens to fit the highest icon position.
 */
package jalsalin.compact.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** This class is the owner module: the bar forwards its clicks to _bar_click. */
@RunWith(RobolectricTestRunner.class)
public class compactactionbarTest {
    /**
     * Static because the bar calls the static _bar_click; build clears it so that tests do not see
     * each other's clicks.
     */
    private static final List<String> clicks = new ArrayList<>();

    public static void _bar_click(String source, Object value) {
        clicks.add(source + ":" + value);
    }

    private static compactactionbar build(boolean autoHide) throws Exception {
        clicks.clear();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityWrapper activity = new ActivityWrapper();
        activity.setObject(new AbsoluteLayout(a));
        a.setContentView(activity.getObject());
        compactactionbar bar = new compactactionbar();
        // eventsTarget is null, the owner is this test class and the event name is Bar; the last
        // argument turns auto-hide on or off.
        bar._initialize(new BA(a, null, null, "hmi.oba7", "test"), activity, compactactionbarTest.class, "Bar",
                new CanvasWrapper.BitmapWrapper(), Color.BLACK, Color.DKGRAY, true, true, autoHide);
        return bar;
    }

    @Test
    public void clicksReachTheOwnerModuleAndCloseTheMenu() throws Exception {
        compactactionbar bar = build(false);
        CanvasWrapper.BitmapWrapper none = new CanvasWrapper.BitmapWrapper();
        bar._addbaricon(none, 1);
        bar._addmenuitem(none, "Settings", Color.WHITE, 7);
        bar._addmenuitem(none, "About", Color.WHITE, 8);
        bar._setmenu(200, 100, none, Color.DKGRAY);
        ListView list = bar._menuitems.getObject();
        // The second row is preselected to show that opening the menu resets the selection to the
        // first row.
        list.setSelection(1);
        bar._menubutton.getObject().performClick();
        assertTrue(bar._menuitems.getVisible());
        assertEquals(0, list.getSelectedItemPosition());
        bar._icons[1].getObject().performClick();
        assertEquals("[]", clicks.toString()); // after the current event
        // Running the queued tasks delivers the icon click, and the menu is closed by then.
        ShadowLooper.idleMainLooper();
        assertEquals("[BarIcon:1]", clicks.toString());
        assertFalse(bar._menuitems.getVisible());
        bar._menubutton.getObject().performClick();
        // Position 1 is the second item, with id 8; the menu closes at once, before any looper
        // idling.
        list.performItemClick(null, 1, 1);
        assertFalse(bar._menuitems.getVisible());
        bar._logo.getObject().performClick();
        ShadowLooper.idleMainLooper();
        // Logo clicks report 0, and the list keeps the order of delivery.
        assertEquals("[BarIcon:1, MenuItem:8, Logo:0]", clicks.toString());
    }

    @Test
    public void autoHideSlidesTheBarInAndOut() throws Exception {
        compactactionbar bar = build(true);
        // With auto-hide the bar starts hidden, 60 pixels above the top.
        assertEquals(-60, bar._containerpanel.getTop());
        bar._pulltab.getObject().performClick();
        // 500 ms of looper time lets the slide finish.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, bar._containerpanel.getTop());
        // The pull tab sits just below the open bar.
        assertEquals(60, bar._pulltab.getTop());
        bar._pulltab.getObject().performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(-60, bar._containerpanel.getTop());
        bar._pulltab.getObject().performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // _close hides the open bar at once and moves the pull tab back to the top, without
        // waiting for the looper.
        bar._close();
        assertEquals(-60, bar._containerpanel.getTop());
        assertEquals(0, bar._pulltab.getTop());
    }

    @Test
    public void theIconsFitTheScrollPanelAndTheRightArrowShowsWhenTheyOverflow() throws Exception {
        compactactionbar bar = build(false);
        CanvasWrapper.BitmapWrapper none = new CanvasWrapper.BitmapWrapper();
        bar._addbaricon(none, 1);
        // A single icon at position 1 fits, so there is no overflow arrow.
        assertFalse(bar._morerightarrow.getVisible());
        bar._addbaricon(none, 10);
        assertTrue(bar._morerightarrow.getVisible());
        bar._addbaricon(none, 2); // a lower position keeps the scroll width of the higher one
        // _icons is indexed by position, and the icon at position 10 must still end within the
        // scroll panel's inner width.
        assertTrue(bar._icons[10].getLeft() + bar._icons[10].getWidth() <= bar._iconspanel.getPanel().getWidth());
    }
}
