// Stand-in for the B4A runtime's BA (no registry serves it): a module's or a class instance's event
// hub, written from this project's callers on Android's own classes.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;

import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public final Context context;
    public HashMap<String, Method> htSubs;
    public Service service;
    public final SharedProcessBA sharedProcessBA;
    private final Object eventsTarget;
    private boolean paused;
    private Exception lastException;

    public static class SharedProcessBA {
        public Object sender;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A module's own BA. */
    public BA(Context context, Object eventsTarget, BA processBA, String packageName, String className) {
        this.context = context;
        this.eventsTarget = eventsTarget;
        // A new SharedProcessBA is made for every module BA here, even when processBA is given, so
        // the sender is not shared with it; in the B4A runtime a BA built with a processBA uses
        // that BA's SharedProcessBA.
        this.sharedProcessBA = new SharedProcessBA();
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    /** The BA of a class instance made from the module that owns parent. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.sharedProcessBA = parent.sharedProcessBA;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
            }
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        // throwErrorIfMissing is never read, so a missing sub always gives null here; the B4A
        // runtime throws in that case when the flag is true.
        if (paused && !allowDuringPause)
            return null;
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event.toLowerCase());
            if (m == null)
                return null;
            sharedProcessBA.sender = sender;
            return m.invoke(eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    /** No hooks are registered in this app. */
    public void runHook(String hook, Object target, Object[] args) {
    }

    /** There is no B4A debugger (shell mode) here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Common.Log(text);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        if ("true".equalsIgnoreCase((String) o))
            return true;
        if ("false".equalsIgnoreCase((String) o))
            return false;
        throw new IllegalArgumentException("Not a boolean: " + o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String TypeToString(Object o, boolean unused) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
