package eu.quatelor.x_mobileapp.ui.account;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.general.notifications.NotificationActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: when the server ends the session (LoginAgain), the unlock screen logs the user in again. */
@RunWith(RobolectricTestRunner.class)
public class UnlockJobTest extends StandInTest {
    @Test
    public void unlockAfterLoginAgainLogsInAgain() throws Exception {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        AlarmObjectsActivity objects = Host.open(AlarmObjectsActivity.class);
        endSessionOnTheServer(server.last("GetObjects").cookie);
        // Chosen after the session has ended, so the app meets the server's refusal and is
        // expected to start the unlock screen next.
        Host.selectMenuItem(objects, R.id.itemSettings);

        UnlockActivity unlock = Host.open(UnlockActivity.class);
        // The unlock screen already shows the logged-in user, so only the password is typed.
        assertEquals("anna@example.org", ((TextView) unlock.findViewById(R.id.labelUser)).getText().toString());
        ((EditText) unlock.findViewById(R.id.editPassword)).setText("Anna-Pass1");
        unlock.findViewById(R.id.buttonLogon).performClick();

        // the first login registered a push identifier, so this one passes through anna's unread notifications
        assertNotNull(Host.open(NotificationActivity.class));
        assertEquals(200, server.last("Login").status);
    }

    /** What a session timeout on the server does: the app's session cookie is no longer known there. */
    private void endSessionOnTheServer(String cookie) throws Exception {
        HttpURLConnection logout = (HttpURLConnection) new URL(server.url() + "Logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Cookie", cookie);
        assertEquals(200, logout.getResponseCode());
    }
}
