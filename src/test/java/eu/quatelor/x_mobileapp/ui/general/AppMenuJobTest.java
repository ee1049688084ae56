/*
 * Covers the app-wide menu and the Back key. About and privacy are reached from the login screen
 * without a login. The department item is reached from the objects screen after logging in. Back
 * on the root screen must ask before leaving, and confirming must finish the activity.
 */
package eu.quatelor.x_mobileapp.ui.general;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 8, the app-wide menu and Back: about, privacy link, department, leave-app confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AppMenuJobTest extends StandInTest {
    @Test
    public void aboutShowsTheAppsName() {
        // The menu also works on the login screen, so no login is needed here.
        Host.selectMenuItem(Host.loginScreen(server), R.id.itemAbout);

        AboutActivity about = Host.open(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.aboutText)).getText().toString().startsWith("Seris Client, version"));
    }

    @Test
    public void privacyWithoutALinkSaysSo() {
        Host.selectMenuItem(Host.loginScreen(server), R.id.itemPrivacy);

        assertEquals("No privacy statement is available.", ShadowToast.getTextOfLatestToast());
        // No activity is started when no privacy link is set.
        assertNull(Host.nextStarted());
    }

    @Test
    public void departmentLeadsThroughTheSelectorToLogin() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.selectMenuItem(Host.open(AlarmObjectsActivity.class), R.id.itemBranch);

        // Each open expects that activity to be the next one started, so the order of these two
        // lines is the order the app must follow.
        Host.open(DepartmentSelectorActivity.class);
        Host.open(LoginActivity.class);
    }

    @Test
    public void backAtTheRootAsksBeforeLeaving() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        AlarmObjectsActivity objects = Host.open(AlarmObjectsActivity.class);
        // The objects screen is the root after login, so Back asks before leaving.
        objects.onBackPressed();

        AlertDialog ask = Host.alertDialog();
        assertEquals("Do you want to leave the app?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming finishes the root activity, which is how the app is left.
        Host.idleUntil(objects::isFinishing);
    }
}
