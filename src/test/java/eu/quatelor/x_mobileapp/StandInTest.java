package eu.quatelor.x_mobileapp;

import apprest.standin.AppRestStandIn;
import java.io.IOException;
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
        server = AppRestStandIn.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
