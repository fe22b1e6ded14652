// Stand-in for the B4A runtime's keywords (no registry serves it), written from this project's
// callers on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Fixed at 1 in this stub, unlike B4A, where Density is the device's screen scale, so
     * DipToCurrent and DrawText sizes here use dip as pixels.
     */
    public static float Density = 1f;
    public static final File File = new File();
    public static final Colors Colors = new Colors();
    public static final Typefaces Typeface = new Typefaces();
    public static final Gravities Gravity = new Gravities();
    public static final Bit Bit = new Bit();

    public static class Colors {
        public static final int Transparent = 0, Cyan = 0xFF00FFFF, DarkGray = 0xFF444444, Gray = 0xFF888888;

        public static int ARGB(int a, int r, int g, int b) {
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        public static int RGB(int r, int g, int b) {
            return ARGB(255, r, g, b);
        }
    }

    public static class Typefaces {
        public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
        public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
    }

    public static class Gravities {
        public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static void Log(String text) {
        Log.i("B4A", String.valueOf(text));
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /** The class of a module given by name (e.g. "notifications"), by its Class or as a class instance. */
    public static Class<?> getModuleClass(Object module) throws ClassNotFoundException {
        if (module instanceof Class)
            return (Class<?>) module;
        if (module instanceof String)
            return Class.forName(BA.applicationContext.getPackageName() + "." + module);
        return module.getClass();
    }

    public static void StartService(BA ba, Object module) throws ClassNotFoundException {
        BA.applicationContext.startService(new Intent(BA.applicationContext, getModuleClass(module)));
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** Percent of the screen width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.context.getResources().getDisplayMetrics().widthPixels);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        return b;
    }

    private static Method findSub(Object module, String sub) throws ClassNotFoundException {
        for (Method m : getModuleClass(module).getDeclaredMethods())
            if (m.getName().equals("_" + sub.toLowerCase()))
                return m;
        return null;
    }

    public static boolean SubExists(BA ba, Object module, String sub) throws ClassNotFoundException {
        return findSub(module, sub) != null;
    }

    /** Calls the sub of module later, on the main thread, once the current event is done. */
    public static void CallSubDelayed3(BA ba, Object module, String sub, Object arg1, Object arg2) throws ClassNotFoundException {
        // Unlike B4A's CallSubDelayed, this stub does not start the target module when it is not
        // running; it only posts the call to the main thread.
        Method m = findSub(module, sub);
        m.setAccessible(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                m.invoke(module instanceof Class ? null : module, arg1, arg2);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    /** Android lays out and draws between events on its own: there is nothing to pump here. */
    public static void DoEvents() {
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    public static double Max(double value1, double value2) {
        return Math.max(value1, value2);
    }
}
