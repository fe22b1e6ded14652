/*
 * Tests how the notifications service turns bits of a PLC word into notifications, both in front
 * and in the background, and how it reads Notification.ini. Each test starts a local S7Plc and
 * writes a set_oba7.ini that points both addresses at its port. This happens before any AppRun is
 * built, so the app reads these settings.
 */
package hmi.oba7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeMap;

import plc.S7Plc;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private S7Plc plc;

    @Before
    public void startPlc() throws Exception {
        plc = new S7Plc(0, null);
        AppRun.writePlcSettings("127.0.0.1", plc.getPort(), 1, "127.0.0.1", plc.getPort(), 0);
    }

    @After
    public void stop() throws Exception {
        // Waits for the reader threads first, so that none is still using the PLC when it closes.
        AppRun.awaitWorkers();
        plc.close();
    }

    /** Posted notifications: id to text. */
    private static TreeMap<Integer, String> posted(AppRun app) {
        // A TreeMap keeps the ids in order, so toString gives a stable text such as {1=Pump 1
        // fault, 3=Pressure lost}.
        TreeMap<Integer, String> m = new TreeMap<>();
        for (StatusBarNotification n : app.notificationManager.getActiveNotifications()) {
            assertEquals("ALERT LOGO!", n.getNotification().extras.getString(Notification.EXTRA_TITLE));
            m.put(n.getId(), n.getNotification().extras.getString(Notification.EXTRA_TEXT));
        }
        return m;
    }

    @Test
    public void inFrontEdgesOfTheWordPostNotifications() throws Exception {
        // Only the rise of bit 0 posts, as id 1, which is the bit number plus one; the inverted
        // bit 2 posts only when it falls.
        plc.setWord(1, 0, 0b1101); // bit 0 normal, bit 2 inverted, bit 3 without text
        AppRun app = new AppRun(null);
        app.run(3000, false);
        assertEquals("{1=Pump 1 fault}", posted(app).toString());
        // In front, timer_refresh has copied word 0 into _mw.
        assertEquals(0b1101, main._mw[0]);
        plc.setWord(1, 0, 0b0001); // bit 2 falls, bit 3 falls
        app.run(3000, false);
        // Bit 2 falling adds id 3, bit 3 falling still posts nothing, and id 1 stays.
        assertEquals("{1=Pump 1 fault, 3=Pressure lost}", posted(app).toString());
        Notification n = app.notificationManager.getActiveNotifications()[0].getNotification();
        // The first active notification carries the default sound and cancels itself when tapped.
        assertEquals(Notification.DEFAULT_SOUND, n.defaults);
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void inTheBackgroundTheServiceReadsThePlcItself() throws Exception {
        AppRun app = new AppRun(null);
        app.run(2000, false);
        // After two seconds in front, the pause sets notifications._stop, so from here on the
        // service reads the word itself.
        app.activity.pause();
        plc.setWord(1, 0, 0x8001); // bit 15 too: the word is read unsigned
        app.run(7000, false);
        assertEquals("{1=Pump 1 fault}", posted(app).toString());
        // The value is 32769, not the signed -32767.
        assertEquals(0x8001, notifications._mw_notification);
        // _mw[0] stays 0, so timer_refresh no longer updates it once the activity is paused.
        assertEquals(0, main._mw[0]);
    }

    @Test
    public void aShortNotificationIniGivesTheDisabledDefaults() throws Exception {
        // Five lines are too few, so none of them is used: the flags stay false, and the address,
        // the polling value and the first text keep their defaults.
        AppRun.writeSettings("Notification.ini", "true", "true", "true", "4", "Pump 1 fault");
        new AppRun(null);
        assertFalse(notifications._enable_notification || notifications._sound_notification || notifications._vibrate_notification);
        assertEquals(0, notifications._adr_notification);
        assertEquals(3, notifications._polling_exit);
        assertEquals("", notifications._note[0]);
    }

    @Test
    public void midIsOneBasedAndEmptyOutsideTheText() throws Exception {
        AppRun app = new AppRun(null);
        app.run(100, false);
        // The start is 1-based, so position 2 of abcdef with length 3 gives bcd; a range running
        // past the end, or a start of 0, gives an empty string rather than a partial one.
        assertEquals("bcd", notifications._mid("abcdef", 2, 3));
        assertEquals("", notifications._mid("abc", 3, 5));
        assertEquals("", notifications._mid("abc", 0, 1));
    }
}
