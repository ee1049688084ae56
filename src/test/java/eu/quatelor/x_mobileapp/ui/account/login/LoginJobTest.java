package eu.quatelor.x_mobileapp.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import apprest.standin.AppRestStandIn;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private AppRestStandIn server;

    @Before
    public void start() throws Exception {
        server = AppRestStandIn.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void goodLoginOpensTheObjects() {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");

        assertNotNull(Host.open(AlarmObjectsActivity.class));
        assertEquals(200, server.last("Login").status);
    }
}
