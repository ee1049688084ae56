/*
 * Checks the rules that BaseActivity applies to every screen. A screen that needs a login, opened
 * without a session, finishes itself and starts the login screen in a fresh task. The options menu
 * drops logout when the user is logged out or restricted. The static password and e-mail checks
 * accept and reject sample inputs. Each menu is built off-screen with a new MenuBuilder, so every
 * assertion reads the current preference state.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

import app.prefs.AppPreferences;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseActivity's rules: the login guard, the menu choice, and the password and e-mail checks. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aScreenThatNeedsLoginSendsAnUnknownUserToLogin() {
        // create() alone is enough for the guard to act; the screen is already finishing before it
        // is started or resumed.
        Activity objects = Robolectric.buildActivity(AlarmObjectsActivity.class).create().get();

        assertTrue(objects.isFinishing());
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // getFlags must equal exactly NEW_TASK | CLEAR_TASK, so the login screen replaces the
        // whole back stack and carries no other flags.
        assertTrue(login.getBooleanExtra("param_extra_logout", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void theMenuFollowsLoginAndRestriction() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Menu loggedOut = menuOf(screen);
        assertNull(loggedOut.findItem(R.id.itemLogout));
        // While logged out, the logout item is missing altogether (null), whereas itemBranch
        // exists but is hidden.
        assertFalse(loggedOut.findItem(R.id.itemBranch).isVisible());

        // Any non-null session in AppPreferences details counts as logged in; the menu is rebuilt
        // so the new state is read.
        AppPreferences.getDetails().session = "anna@example.org";
        assertTrue(menuOf(screen).findItem(R.id.itemLogout).isVisible());

        AppPreferences.getDetails().restricted = true;
        // A restricted session removes logout again, even though a session is set.
        assertNull(menuOf(screen).findItem(R.id.itemLogout));
    }

    @Test
    public void strongPasswordsHaveEightCharactersWithLettersAndDigits() {
        // Eight characters mixing letters and digits pass; capitals and a hyphen do not stop a
        // password from passing.
        assertTrue(BaseActivity.isStrongPassword("abc12345"));
        assertTrue(BaseActivity.isStrongPassword("Anna-Pass1"));
        // Seven characters fail even with letters and digits; eight letters only and eight digits
        // only also fail.
        assertFalse(BaseActivity.isStrongPassword("abc1234"));
        assertFalse(BaseActivity.isStrongPassword("abcdefgh"));
        assertFalse(BaseActivity.isStrongPassword("12345678"));
    }

    @Test
    public void emailsNeedAUserAndADomain() {
        assertTrue(BaseActivity.isValidEmail("anna@example.org"));
        // Dots and a plus sign in the user part and a subdomain in the host all pass.
        assertTrue(BaseActivity.isValidEmail("anna.visser+alarm@mail.example.org"));
        // A missing domain, a missing @, a trailing space and a one-letter top-level domain each
        // fail.
        assertFalse(BaseActivity.isValidEmail("anna@"));
        assertFalse(BaseActivity.isValidEmail("anna.example.org"));
        assertFalse(BaseActivity.isValidEmail("anna@example.org "));
        assertFalse(BaseActivity.isValidEmail("anna@example.o"));
    }

    /**
     * A fresh MenuBuilder on each call keeps items from an earlier menu state from lingering.
     */
    private static Menu menuOf(Activity screen) {
        Menu menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        return menu;
    }
}
