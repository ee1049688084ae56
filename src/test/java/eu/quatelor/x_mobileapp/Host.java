package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
