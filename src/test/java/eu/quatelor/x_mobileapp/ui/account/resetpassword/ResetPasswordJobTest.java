package eu.quatelor.x_mobileapp.ui.account.resetpassword;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: reset the password from the login screen: captcha, submit, the reset_email_sent dialog. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest extends StandInTest {
    @Test
    public void resetSendsTheEmailAndConfirms() {
        LoginActivity login = Host.loginScreen(server);
        ((EditText) login.findViewById(R.id.editUser)).setText("anna@example.org");
        login.findViewById(R.id.buttonResetPassword).performClick();

        ResetPasswordActivity reset = Host.open(ResetPasswordActivity.class);
        // The e-mail reaches the reset screen without being typed again.
        assertEquals("anna@example.org", ((EditText) reset.findViewById(R.id.editUser)).getText().toString());
        ((EditText) reset.findViewById(R.id.editCaptcha)).setText(server.lastCaptcha());
        reset.findViewById(R.id.buttonApply).performClick();

        assertEquals("An e-mail to reset your password has been sent to anna@example.org.",
                shadowOf(Host.alertDialog()).getMessage().toString());
        assertTrue(server.last("ResetPassword").body.contains("anna@example.org"));
    }
}
