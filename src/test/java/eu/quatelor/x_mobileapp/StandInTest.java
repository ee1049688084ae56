package eu.quatelor.x_mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import apprest.standin.AppRestStandIn;
import eu.dorrivik.service2.ServiceGenerator;
import java.io.IOException;
import okhttp3.Dispatcher;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests that drive the app against the REST stand-in: a fresh server for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected AppRestStandIn server;

    @Before
    public void startServer() throws IOException {
        // Each test gets its own server instance, so recorded requests and captchas never carry
        // over between tests.
        server = AppRestStandIn.start(0);
    }

    /** Calls that a test left running answer within it, so that no late callback reaches the next test. */
    @After
    public void stopServer() {
        Dispatcher calls = ServiceGenerator.getDispatcher();
        // With no dispatcher there is nothing to wait for.
        if (calls != null) {
            // Both conditions are needed: a call can finish on OkHttp's side while its callback
            // still waits in the main looper.
            Host.idleUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        }
        // Stopped only after the wait, so running calls get answers instead of connection errors.
        server.stop();
    }
}
