package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import apprest.standin.AppRestStandIn;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers that act as the phone's host: wait for the app's work, and open the screens it starts. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper (where the app's REST callbacks arrive) until the condition holds, for at most 15 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Boots the app from its launcher as a phone would and returns the login screen it opens, with the
     * server field pointed at the given REST server, as a user would type it.
     */
    public static LoginActivity loginScreen(AppRestStandIn server) {
        Robolectric.buildActivity(DepartmentSelectorActivity.class).setup();
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editUrl)).setText(server.url());
        return login;
    }

    /** Types the e-mail and password on the login screen and presses the login button. */
    public static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.editUser)).setText(email);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.buttonLogon).performClick();
    }

    /** The activity the app started last, if any, as an Intent (consumed). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity of the given class, then creates, starts and resumes it as Android would. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent = nextStarted();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = nextStarted();
            }
            found[0] = intent;
            return intent != null;
        });
        assertEquals(type.getName(), found[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        assertNotNull(activity);
        return activity;
    }
}
