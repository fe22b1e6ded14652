// Stand-in for the B4A runtime's ServiceHelper (no registry serves it). This app has no Starter
// service, so services create and start at once.
package anywheresoftware.b4a.objects;

import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing is shared between the services of this app. */
    public static void init() {
    }

    @SuppressWarnings("deprecation")
    public void StopForeground(int id) {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        public static Runnable waitForLayout;

        public static boolean startFromServiceCreate(BA ba, boolean unused) {
            return true;
        }

        public static boolean onStartCommand(BA ba) {
            return true;
        }
    }
}
