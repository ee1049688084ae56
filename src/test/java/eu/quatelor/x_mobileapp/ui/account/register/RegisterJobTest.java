/*
 * Walks through registration from the login screen. It checks that the captcha image loads and
 * that the terms checkbox carries its link. A first submit with the terms unchecked must be
 * refused locally without a request. A second submit must reach the server and open the
 * confirmation screen, and OK must lead back to login with the new e-mail filled in.
 */
package eu.quatelor.x_mobileapp.ui.account.register;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: register from the login screen: captcha, validation, submit, confirmation, back to login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends StandInTest {
    @Test
    public void registerConfirmsAndReturnsToLogin() {
        Host.loginScreen(server).findViewById(R.id.buttonRegister).performClick();
        RegisterActivity register = Host.open(RegisterActivity.class);
        // A drawable is present only once the captcha image has been loaded.
        assertNotNull(((ImageView) register.findViewById(R.id.imageCaptcha)).getDrawable());
        CharSequence terms = ((CheckBox) register.findViewById(R.id.checkTerms)).getText();
        assertEquals("I agree to the terms", terms.toString());
        assertEquals("https://example.com/terms", ((Spanned) terms).getSpans(15, 20, URLSpan.class)[0].getURL());
        type(register, R.id.editUser, "dave@example.org");
        type(register, R.id.editPassword, "Dave-Pass1");
        type(register, R.id.editPassword2, "Dave-Pass1");
        type(register, R.id.editCaptcha, server.lastCaptcha());

        register.findViewById(R.id.buttonRegister).performClick();
        // The refusal is shown as an error on the checkbox itself.
        assertEquals("You must agree to the terms.", ((CheckBox) register.findViewById(R.id.checkTerms)).getError());
        assertNull(server.last("Register"));

        ((CheckBox) register.findViewById(R.id.checkTerms)).setChecked(true);
        register.findViewById(R.id.buttonRegister).performClick();
        RegistrationSubmittedActivity done = Host.open(RegistrationSubmittedActivity.class);
        // The confirmation text names the registered e-mail.
        assertTrue(((TextView) done.findViewById(R.id.registerSubmittedText)).getText().toString().contains("dave@example.org"));
        assertTrue(server.last("Register").body.contains("Dave-Pass1"));

        done.findViewById(R.id.buttonOk).performClick();
        LoginActivity login = Host.open(LoginActivity.class);
        // After OK, the login screen opens with the new account's e-mail already filled in.
        assertEquals("dave@example.org", ((EditText) login.findViewById(R.id.editUser)).getText().toString());
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
