// Stand-in for the B4A runtime's Notification (no registry serves it): built and posted through
// Android's NotificationManager on a channel of its own.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class NotificationWrapper {
    private static final String CHANNEL = "notifications";
    private int icon;
    private boolean sound, vibrate, autoCancel;
    private String title, body;
    private PendingIntent onTap;

    /**
     * Does nothing, so sound and vibrate stay false until set; the B4A runtime's Initialize turns
     * sound, light and vibration on by default.
     */
    public void Initialize() {
    }

    /** icon: the name of a drawable resource. */
    public void setIcon(String icon) {
        Context c = BA.applicationContext;
        this.icon = c.getResources().getIdentifier(icon, "drawable", c.getPackageName());
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** Tapping the notification starts module. */
    public void SetInfo(BA ba, String title, String body, Object module) throws ClassNotFoundException {
        this.title = title;
        this.body = body;
        Class<?> cls = Common.getModuleClass(module);
        Intent in = new Intent(BA.applicationContext, cls);
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        onTap = Activity.class.isAssignableFrom(cls) ? PendingIntent.getActivity(BA.applicationContext, 0, in, flags)
                : PendingIntent.getService(BA.applicationContext, 0, in, flags);
    }

    @SuppressWarnings("deprecation")
    public void Notify(int id) {
        NotificationManager nm = BA.applicationContext.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        Notification n = new Notification.Builder(BA.applicationContext, CHANNEL).setSmallIcon(icon)
                .setContentTitle(title).setContentText(body).setAutoCancel(autoCancel).setContentIntent(onTap)
                .setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)).build();
        nm.notify(id, n);
    }
}
