/*
 * Runs the whole app against a local S7Plc server that serves words from a file, for a chosen
 * number of seconds. It can optionally send the app to the background at a chosen second. It
 * prints each notification when it first appears or is replaced, tagged with the second in which
 * that happened.
 */
package examples;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import hmi.oba7.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import plc.S7Plc;

/**
 * Starts the app under Robolectric against the PLC stand-in and prints each notification as it is posted:
 * mvn test -Dtest=StartApp [-Dseconds=30] [-Dbackground=N] [-Dport=10102] [-Dwords=plc-words.txt] [-Dsettings=DIR]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // background defaults to -1, which no second s matches, so the app stays in front.
        int seconds = Integer.getInteger("seconds", 30), background = Integer.getInteger("background", -1);
        String settings = System.getProperty("settings");
        Path words = Paths.get(System.getProperty("words", "plc-words.txt")).toAbsolutePath();
        try (S7Plc plc = new S7Plc(Integer.getInteger("port", 10102), words)) {
            System.out.println("PLC stand-in on 127.0.0.1:" + plc.getPort() + ", words from " + words);
            AppRun app = new AppRun(settings == null ? null : Paths.get(settings));
            Map<Integer, Notification> shown = new HashMap<>();
            for (int s = 0; s < seconds; s++) {
                // Pausing at the start of second s makes the service do the PLC reads from then
                // on.
                if (s == background) {
                    app.activity.pause();
                    System.out.println(s + " s: app sent to the background");
                }
                // One second of app time, kept in step with the wall clock.
                app.run(1000, true);
                for (StatusBarNotification n : app.notificationManager.getActiveNotifications()) {
                    // put returns the Notification stored before under that id, so comparing by
                    // identity prints whenever a new object is posted under the id, even with the
                    // same text, and stays quiet while the same one remains; s + 1 because that
                    // second has already elapsed.
                    if (shown.put(n.getId(), n.getNotification()) != n.getNotification())
                        System.out.println((s + 1) + " s: notification id=" + n.getId() + " title="
                                + n.getNotification().extras.getString(Notification.EXTRA_TITLE) + " text="
                                + n.getNotification().extras.getString(Notification.EXTRA_TEXT));
                }
            }
            // Lets any running reader thread finish before the try block closes the PLC.
            AppRun.awaitWorkers();
        }
    }
}
