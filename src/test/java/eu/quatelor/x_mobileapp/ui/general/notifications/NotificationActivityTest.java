/*
 * Robolectric tests of what follows a login. When a push identifier is already stored, the login
 * opens NotificationActivity with the pending messages: OK moves on to the objects list without
 * acknowledging, and Delete acknowledges first. When the notification call is answered and the app
 * goes straight on, the objects list opens at once. On a fresh install, the first login gets a
 * token, stores it and registers it. Each test drives the UI through Host and then checks the
 * inherited server's requests by endpoint, where last returns the newest request or null.
 */
package eu.quatelor.x_mobileapp.ui.general.notifications;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import app.prefs.AppPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: notifications after a login with a stored push identifier; job 5: push registration on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends StandInTest {
    @Test
    public void theNotificationsAreListedAndOkGoesOnToTheObjects() {
        NotificationActivity screen = logInWithStoredPushIdentifier("anna@example.org", "Anna-Pass1");
        assertEquals(Arrays.asList("Alarm at Bakery Janssen: burglary back door.", "Alarm at Bakery Janssen: mains power failure."),
                messages(screen.notificationList));

        screen.buttonOk.performClick();
        assertNotNull(Host.open(AlarmObjectsActivity.class));
        // OK leaves without acknowledging, so no AcceptPushNotifications request may be recorded
        // at all.
        assertNull(server.last("AcceptPushNotifications"));
    }

    @Test
    public void deleteAcceptsTheNotificationsAndGoesOnToTheObjects() {
        NotificationActivity screen = logInWithStoredPushIdentifier("anna@example.org", "Anna-Pass1");

        screen.buttonDelete.performClick();
        assertNotNull(Host.open(AlarmObjectsActivity.class));
        // The body is matched as raw JSON text, so the exact LastNotification number and the
        // missing space after the colon both matter.
        assertTrue(server.last("AcceptPushNotifications").body.contains("\"LastNotification\":1718002205"));
    }

    @Test
    public void withoutNotificationsTheLoginGoesStraightToTheObjects() {
        // Storing an identifier before login puts the app on the same path as
        // logInWithStoredPushIdentifier.
        AppPreferences.setPushIdentifier(RuntimeEnvironment.getApplication(), "stored-token");
        Host.logIn(Host.loginScreen(server), "dirk@example.org", "Dirk-Pass12");
        assertNotNull(Host.open(AlarmObjectsActivity.class));
        // Status 200 shows that the notification request was made and answered before the app
        // moved on to the objects.
        assertEquals(200, server.last("GetPushNotifications").status);
    }

    @Test
    public void aFreshInstallRegistersItsPushIdentifierAtTheFirstLogin() {
        Host.logIn(Host.loginScreen(server), "ben@example.org", "Ben-Pass12");
        // Registration happens after the login has returned, so the test waits until the request
        // is recorded.
        Host.idleUntil(() -> server.last("RegisterPushIdentifier") != null);
        // The registered token must be the one the instance ID library hands out, both in the
        // preferences and in the request body.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, AppPreferences.getPushIdentifier(RuntimeEnvironment.getApplication()));
        assertTrue(server.last("RegisterPushIdentifier").body.contains("\"PushIdentifier\":\"" + token + "\""));
        assertTrue(server.last("RegisterPushIdentifier").body.contains("\"AppType\":\"MyClientPortal\""));
    }

    /**
     * Stores a push identifier, logs in and takes the opened NotificationActivity. It then waits
     * for the registration request, so that later checks on server.last see a settled state.
     */
    private NotificationActivity logInWithStoredPushIdentifier(String email, String password) {
        AppPreferences.setPushIdentifier(RuntimeEnvironment.getApplication(), "stored-token");
        Host.logIn(Host.loginScreen(server), email, password);
        NotificationActivity screen = Host.open(NotificationActivity.class);
        Host.idleUntil(() -> server.last("RegisterPushIdentifier") != null);
        return screen;
    }

    /**
     * Reads every row's message without laying out the RecyclerView. For each adapter position it
     * creates and binds a fresh view holder, so rows that would be off screen are read too. An
     * adapter with no items gives an empty list.
     */
    private static List<String> messages(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.notification_message)).getText().toString());
        }
        return texts;
    }
}
