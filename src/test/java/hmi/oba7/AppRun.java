/*
 * Simulates a fresh app process under Robolectric. The constructor clears the static state that
 * would otherwise carry over from an earlier run, puts any settings files of one's own in place
 * and launches main. run then advances the main looper in 100 ms steps, hands every recorded
 * service start to one notifications service instance and waits for its worker threads. The static
 * helpers write settings files and must be called before an AppRun is built.
 */
package hmi.oba7;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** The app in a new process, run as Android would: main launched, each service start handed to the service. */
public class AppRun {
    public final Application app = RuntimeEnvironment.getApplication();
    public final NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
    public final ActivityController<main> activity;
    private ServiceController<notifications> service;

    /** settingsDir: where Notification.ini and set_oba7.ini of one's own are, or null for the defaults. */
    public AppRun(Path settingsDir) throws Exception {
        // Nulling both BAs makes main.onCreate build new ones, as on a cold start.
        main.processBA = null;
        notifications.processBA = null;
        // The private flag is reset by reflection so that initializeProcessGlobals runs the
        // process globals again, giving a new timer and a zeroed _mw.
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        for (String name : new String[] {"Notification.ini", "set_oba7.ini"})
            if (settingsDir != null && Files.exists(settingsDir.resolve(name)))
                Files.copy(settingsDir.resolve(name), app.getFilesDir().toPath().resolve(name));
        activity = Robolectric.buildActivity(main.class).setup();
    }

    /** Lets ms of app time pass in steps of 100 ms, in step with real time when realTime is set. */
    public void run(long ms, boolean realTime) throws InterruptedException {
        // ms is rounded up to whole steps: 250 runs three steps, which is 300 ms of app time, and
        // 0 runs none.
        for (long t = 0; t < ms; t += 100) {
            long start = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent in;
            // Robolectric records startService calls instead of running them; the first intent
            // creates the service once, and every intent, that one included, is delivered as a
            // start command.
            while ((in = Shadows.shadowOf(app).getNextStartedService()) != null) {
                if (service == null)
                    service = Robolectric.buildService(notifications.class, in).create();
                service.withIntent(in).startCommand(0, 0);
            }
            // Makes each step's reads finish before the looper moves on.
            awaitWorkers();
            if (realTime)
                Thread.sleep(Math.max(0, 100 - (System.currentTimeMillis() - start)));
        }
    }

    /** Waits for the service's worker threads (Read_logo) to finish. */
    public static void awaitWorkers() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("Thread_notification"))
                t.join(Duration.ofSeconds(10).toMillis());
    }

    /** Writes a settings file of one's own into the app's folder, before the app starts. */
    public static void writeSettings(String name, String... lines) throws Exception {
        Path file = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(name);
        // Every line, the last one included, ends with a newline, and an existing file is
        // overwritten.
        Files.write(file, String.join("\n", lines).concat("\n").getBytes());
    }

    /** set_oba7.ini: local address and port, DB, external address and port, PLC type (TSAPs 256 and 512). */
    public static void writePlcSettings(String ipLoc, int portLoc, int db, String ipExt, int portExt, int type) throws Exception {
        // The lines go in this fixed order, with 1000, 2000 and 0 always the same; PlcLinkTest
        // reads the 1000 back as the polling value.
        writeSettings("set_oba7.ini", ipLoc, "" + portLoc, "" + db, "1000", "2000", ipExt, "" + portExt, "" + type, "256", "512", "0");
    }
}
