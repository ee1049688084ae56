package eu.quatelor.x_mobileapp.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensLoginScreenWithItsFields() {
        // setup runs create, start and resume; in a fresh app the selector is expected to go
        // straight on to the login screen.
        Robolectric.buildActivity(DepartmentSelectorActivity.class).setup();
        LoginActivity login = Host.open(LoginActivity.class);

        assertEquals(View.VISIBLE, login.findViewById(R.id.editUser).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.editPassword).getVisibility());
        assertTrue(login.findViewById(R.id.buttonLogon) instanceof Button);
        // The server URL field is prefilled with the default address.
        assertEquals("https://api.example/AppRestService/", ((EditText) login.findViewById(R.id.editUrl)).getText().toString());
        // The captcha stays hidden until failed logins ask for it.
        assertEquals(View.GONE, login.findViewById(R.id.editCaptcha).getVisibility());
    }

    @Test
    public void comingBackToTheForegroundClearsTheBackgroundFlag() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.pause().stop();
        // ProcessLifecycleOwner sends its stop event after a delay, so the main looper is advanced
        // a second before the flag is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(XmobileApplication.inBackground);

        // Starting again clears the flag at once, with no looper advance, because the start event
        // is not delayed.
        login.restart().start().resume();
        assertFalse(XmobileApplication.inBackground);
    }
}
