/*
 * Feeds two data-only push messages to the messaging service and expects a single notification.
 * That notification holds the later message's title and body, names a registered channel and opens
 * MainActivity. The test then hands the service a new token and, after MainActivity starts, waits
 * until the ApiServer records that token bound to "general".
 */
package es.brararex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import es.brararex.app.activities.main.MainActivity;
import es.brararex.app.setup.AppPreferences;
import es.brararex.base.fcm.MessageReceiver;
import es.brararex.stubs.ApiServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Kept from setUp so the test can read the token bindings the app sends.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.serve();
        AppPreferences.setFirstTimeIntro(false);
    }

    /**
     * Builds a RemoteMessage whose only payload is a data map with title and body keys.
     */
    private static RemoteMessage message(String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        return new RemoteMessage(data);
    }

    @Test
    public void messageShowsOneNotificationOpeningMainAndNewTokenIsBoundToGeneral() {
        MessageReceiver receiver = Robolectric.buildService(MessageReceiver.class).create().get();
        receiver.onMessageReceived(message("Bandera roja", "Cala Comte cerrada"));
        // The second message is expected to replace the first rather than add another, which the
        // size check of 1 relies on; its text is the one asserted.
        receiver.onMessageReceived(message("Bandera verde", "Cala Comte abierta"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Bandera verde", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Cala Comte abierta", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Non-null only if a channel with the id the notification names has been created.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        receiver.onNewToken("token-push-test");
        // MainActivity is started after the token change, and the binding is awaited rather than
        // read at once because it reaches the server asynchronously.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.runUntil(() -> server.bindings().containsKey("token-push-test"));
        assertEquals("general", server.bindings().get("token-push-test"));
    }
}
