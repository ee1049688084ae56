package eu.quatelor.x_mobileapp.ui.account.login;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1 (log in: good, wrong password, captcha, remember e-mail, demo) and job 2 (log out from the menu). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends StandInTest {
    @Test
    public void goodLoginOpensTheObjects() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");

        assertNotNull(Host.open(AlarmObjectsActivity.class));
        assertEquals(200, server.last("Login").status);
    }

    @Test
    public void wrongPasswordShowsLoginFailed() {
        failLogin(Host.loginScreen(server));

        // A refused login leaves the application logged out.
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void captchaAfterFailedLoginsAndALoginWithItGoesThrough() {
        LoginActivity login = Host.loginScreen(server);
        // Three failed attempts in a row make the screen show the captcha image and field.
        for (int i = 0; i < 3; i++) {
            failLogin(login);
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.imageContainer).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.editCaptcha).getVisibility());

        ((EditText) login.findViewById(R.id.editCaptcha)).setText(server.lastCaptcha());
        Host.logIn(login, "anna@example.org", "Anna-Pass1");

        assertNotNull(Host.open(AlarmObjectsActivity.class));
        // The successful request must carry the captcha text.
        assertTrue(server.last("Login").body.contains(server.lastCaptcha()));
    }

    @Test
    public void rememberedEmailIsPrefilledNextTime() {
        // Opening the objects screen lets the first login complete before a new login screen is
        // built.
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.open(AlarmObjectsActivity.class);

        LoginActivity next = Host.loginScreen(server);
        // The e-mail from the previous login is prefilled because remembering is on.
        assertEquals("anna@example.org", ((EditText) next.findViewById(R.id.editUser)).getText().toString());
        ((CheckBox) next.findViewById(R.id.checkRemember)).setChecked(false);

        // Unchecking the box is enough to forget the e-mail; no further login is needed before the
        // next screen opens blank.
        assertEquals("", ((EditText) Host.loginScreen(server).findViewById(R.id.editUser)).getText().toString());
    }

    @Test
    public void demoButtonEntersDemoMode() {
        Host.loginScreen(server).findViewById(R.id.buttonDemo).performClick();

        AlarmObjectsActivity objects = Host.open(AlarmObjectsActivity.class);
        // Demo mode sends its demo type with the objects request instead of a session from a real
        // login.
        assertEquals("MyClientPortal", server.last("GetObjects").demoType);
        // The action bar title marks demo mode with a trailing suffix.
        assertTrue(objects.getSupportActionBar().getTitle().toString().endsWith(" (demo)"));
    }

    @Test
    public void logoutFromTheMenuReturnsToLoginAndTellsTheServer() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.selectMenuItem(Host.open(AlarmObjectsActivity.class), R.id.itemLogout);

        LoginActivity login = Host.open(LoginActivity.class);
        Host.idleUntil(() -> server.last("Logout") != null);
        assertFalse(app().isLoggedIn());
        // Logging out keeps the remembered e-mail in the user field.
        assertEquals("anna@example.org", ((EditText) login.findViewById(R.id.editUser)).getText().toString());
    }

    private static void failLogin(LoginActivity login) {
        // The reset makes the wait below see this attempt's toast and not an identical one from an
        // earlier attempt.
        ShadowToast.reset();
        Host.logIn(login, "anna@example.org", "wrong-pass1");
        Host.idleUntil(() -> "Login failed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static XmobileApplication app() {
        return (XmobileApplication) RuntimeEnvironment.getApplication();
    }
}
