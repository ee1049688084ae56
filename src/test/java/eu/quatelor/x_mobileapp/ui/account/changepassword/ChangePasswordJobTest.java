/*
 * Covers changing the password from the menu. Before each test the user is logged in, the
 * change-password menu item is chosen and the screen is kept in a field. change fills the old
 * password and both new-password fields, then clicks the button. One test checks the success
 * dialog; the other checks which fields each server refusal clears.
 */
package eu.quatelor.x_mobileapp.ui.account.changepassword;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: change the password from the menu: the success dialog, and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest extends StandInTest {
    private ChangePasswordActivity screen;

    @Before
    public void start() throws Exception {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.selectMenuItem(Host.open(AlarmObjectsActivity.class), R.id.itemChangePassword);
        screen = Host.open(ChangePasswordActivity.class);
    }

    @Test
    public void changedPasswordShowsTheServersText() {
        change("Anna-Pass1", "Anna-Pass2");

        // The dialog's message is the text from the server's success reply.
        assertEquals("Your password has been changed.", shadowOf(Host.alertDialog()).getMessage().toString());
    }

    @Test
    public void refusalsClearTheRejectedFields() {
        // A wrong old password is refused: only the old-password field is cleared and the new one
        // is kept.
        change("Wrong-Pass1", "Anna-Pass2");
        // The reply is asynchronous, so the test waits for the toast instead of reading it at
        // once.
        Host.idleUntil(() -> "The current password is not correct.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.editOldPassword));
        assertEquals("Anna-Pass2", text(R.id.editNewPassword));

        // Old and new passwords are equal here, which the server refuses; this time the old
        // password stays and both new fields are cleared.
        change("Anna-Pass1", "Anna-Pass1");
        // Only the start of this message is pinned, so the server may word the rest freely.
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("The new password must"));
        assertEquals("Anna-Pass1", text(R.id.editOldPassword));
        assertEquals("", text(R.id.editNewPassword));
        assertEquals("", text(R.id.editNewPassword2));
    }

    /**
     * Both new-password fields always get the same text, so only the server's checks are
     * exercised.
     */
    private void change(String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.editOldPassword)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.editNewPassword)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.editNewPassword2)).setText(newPassword);
        screen.findViewById(R.id.buttonChangePassword).performClick();
    }

    /**
     * Reads a field of the kept screen back as a plain string.
     */
    private String text(int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }
}
