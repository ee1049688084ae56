/*
 * Robolectric test of the settings screen's marketing switch. The switch starts checked from the
 * server's value, and unchecking it sends SetMarketingPushEnabled with false. The screen finishes
 * after the change, and the test waits for that before reading the recorded request.
 */
package eu.quatelor.x_mobileapp.ui.general.settings;

import static org.junit.Assert.assertTrue;
import eu.quatelor.x_mobileapp.StandInTest;

import android.widget.CompoundButton;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8, settings: the marketing-push switch shows the server's value and a change is saved. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends StandInTest {
    @Test
    public void switchShowsTheServersValueAndSavesAChange() {
        Host.logIn(Host.loginScreen(server), "ben@example.org", "Ben-Pass12");
        // ben has one object, so the app opens its details at once
        Host.selectMenuItem(Host.open(AlarmObjectDetailsActivity.class), R.id.itemSettings);

        SettingsActivity settings = Host.open(SettingsActivity.class);
        CompoundButton marketing = settings.findViewById(R.id.switchMarketing);
        assertTrue(marketing.isChecked());
        marketing.setChecked(false);

        // Waiting on isFinishing orders the read after the save; an earlier read could find no
        // request yet.
        Host.idleUntil(settings::isFinishing);
        String sent = server.last("SetMarketingPushEnabled").body;
        // The body is passed as the assertion message, so a failure shows what was actually sent.
        assertTrue(sent, sent.contains("\"MarketingPushEnabled\":false"));
    }
}
