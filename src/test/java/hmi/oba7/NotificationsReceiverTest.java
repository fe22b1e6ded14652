/*
 * Checks that the notifications broadcast receiver starts the notifications service and passes on
 * the intent that woke it as the extra b4a_internal_intent.
 */
package hmi.oba7;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NotificationsReceiverTest {
    @Test
    public void receiverStartsTheServiceWithTheIntentThatWokeIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent woke = new Intent("hmi.oba7.WAKE");
        // Called directly, the receiver's start request is only recorded by Robolectric, so it can
        // be read back below.
        new notifications.notifications_BR().onReceive(app, woke);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(notifications.class.getName(), started.getComponent().getClassName());
        assertEquals("hmi.oba7.WAKE", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
    }
}
