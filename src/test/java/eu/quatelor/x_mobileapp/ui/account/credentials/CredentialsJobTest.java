/*
 * Covers the extra credentials asked for after a WantCredentials reply, and resetting them from
 * the menu. filledCredentials logs the second test account in and fills the credentials screen
 * that opens. That screen builds one field per credential, with the ids 1 and 2 in the server's
 * order. enterCredentials also submits the screen and waits until it closes. The tests check what
 * is sent, the reset dialog flow, and the failure when the server is down.
 */
package eu.quatelor.x_mobileapp.ui.account.credentials;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: extra credentials after WantCredentials (carla), also without a server; job 8: reset them from the menu. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsJobTest extends StandInTest {
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        login = Host.loginScreen(server);
    }

    @Test
    public void wantedCredentialsGetOneFieldEachAndAreSaved() {
        // Returns only after the screen finishes, which happens once the server has accepted the
        // credentials.
        CredentialsActivity screen = enterCredentials();

        assertTrue(screen.isFinishing());
        String sent = server.last("SetCredentials").body;
        // The body must hold both typed values and the name Facman; the body itself is the failure
        // message.
        assertTrue(sent, sent.contains("fm-carla") && sent.contains("4321") && sent.contains("Facman"));
    }

    @Test
    public void resetCredentialsFromTheMenuAfterConfirming() {
        // Saving first means the second login below is expected to open the objects screen instead
        // of asking for credentials again.
        enterCredentials();
        // The same login screen is used again for the second login.
        Host.logIn(login, "carla@example.org", "Carla-Pass1");
        Host.selectMenuItem(Host.open(AlarmObjectsActivity.class), R.id.itemResetCredentials);

        AlertDialog confirm = Host.alertDialog();
        assertEquals("Reset your extra credentials? You will be asked for new ones at your next login.",
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The confirmation dialog stays the latest one until the server's reply replaces it, so
        // waiting for a different dialog waits for that reply.
        Host.idleUntil(() -> Host.alertDialog() != confirm);
        assertEquals("Your extra credentials have been reset.", shadowOf(Host.alertDialog()).getMessage().toString());
        assertTrue(server.last("ResetCredentials").body.contains("Facman"));
    }

    @Test
    public void savingWithoutAServerKeepsTheScreen() {
        CredentialsActivity screen = filledCredentials();
        // The server is stopped after the screen is filled and before saving, so only the save
        // call fails to connect.
        server.stop();
        screen.findViewById(R.id.buttonSetCredentials).performClick();

        // showedToast matches any toast shown so far, not only the latest one.
        Host.idleUntil(() -> ShadowToast.showedToast("The server cannot be reached. Check your connection."));
        // A failed save keeps the screen open, so the typed values are not lost.
        assertFalse(screen.isFinishing());
    }

    /** Logs carla in and fills the credentials screen the server's WantCredentials opens: one field per credential. */
    private CredentialsActivity filledCredentials() {
        Host.logIn(login, "carla@example.org", "Carla-Pass1");
        CredentialsActivity screen = Host.open(CredentialsActivity.class);
        // The generated fields take the ids 1 and 2 in the order the server lists its credentials;
        // their hints are the server's labels.
        EditText user = screen.findViewById(1);
        EditText pin = screen.findViewById(2);
        assertEquals("Facility manager user name", user.getHint().toString());
        assertEquals("PIN", pin.getHint().toString());
        user.setText("fm-carla");
        pin.setText("4321");
        ((EditText) screen.findViewById(R.id.editCaptcha)).setText(server.lastCaptcha());
        return screen;
    }

    private CredentialsActivity enterCredentials() {
        CredentialsActivity screen = filledCredentials();
        screen.findViewById(R.id.buttonSetCredentials).performClick();
        Host.idleUntil(screen::isFinishing);
        return screen;
    }
}
