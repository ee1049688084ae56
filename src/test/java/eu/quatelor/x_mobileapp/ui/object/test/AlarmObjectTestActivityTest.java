/*
 * Tests the test-mode screen, reached through the Teststate function. Each device, and then each
 * alarm group, gets a check box whose id is firstCheckBoxId plus its index. Setting or extending
 * the test sends SetObjectTestState with the period in minutes and every item's InTest flag. The
 * server's answer text then appears in a snackbar and the in-test bar is shown. Object 100234
 * starts out of test and object 100871 starts in test. Further tests cover an answer without a
 * test state and a refused change shown inline.
 */
package eu.quatelor.x_mobileapp.ui.object.test;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.R.id;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import app.response.parcel.SetObjectTestStateResult;
import app.response.parcel.ObjectTestStateResult;
import app.task.ObjectTestTask;
import apprest.standin.AppRestStandIn;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectTestActivityTest extends StandInTest {
    /**
     * Package-visible so the zone test can open the same screen for its own objects.
     */
    static AlarmObjectTestActivity testScreen(AppRestStandIn server, String reference) {
        Host.tapFunction(Host.openDetails(server, reference), "Teststate");
        return Host.open(AlarmObjectTestActivity.class);
    }

    /** The check box of the n-th device (then the alarm groups follow), as the screen numbers them. */
    private static CheckBox box(AlarmObjectTestActivity screen, int n) {
        // Ids run consecutively from firstCheckBoxId, so n = 0 is the first device and the groups
        // follow after the last device.
        return screen.findViewById(screen.firstCheckBoxId + n);
    }

    @Test
    public void setTestSendsTheChoiceAndShowsTheServerText() {
        AlarmObjectTestActivity screen = testScreen(server, "100234");
        assertEquals(View.GONE, screen.inTestBar.getVisibility());
        View label = ((View) box(screen, 0).getParent()).findViewById(R.id.checkTestTextView);
        // The label's left edge must not lie left of the box's right edge.
        assertTrue("the label starts right of its box", label.getLeft() >= box(screen, 0).getRight());

        // Checking the first device also checks both groups, as the body shows; spinner position 2
        // yields a Period of 240 in the body.
        box(screen, 0).performClick();
        screen.timeSpinner.setSelection(2);
        screen.findViewById(R.id.buttonSetTest).performClick();
        // The snackbar field is set once the answer arrives, so it marks the end of the request.
        Host.idleUntil(() -> screen.snackbar != null);

        String sent = server.last("SetObjectTestState").body;
        assertTrue(sent, sent.contains("\"Period\":240"));
        // Whole {Id, InTest} objects are matched, so the key order inside each item matters to
        // these checks.
        assertTrue(sent, sent.contains("{\"Id\":\"DEV-11\",\"InTest\":true}") && sent.contains("{\"Id\":\"DEV-12\",\"InTest\":false}"));
        assertTrue(sent, sent.contains("{\"Id\":\"AG-1\",\"InTest\":true}") && sent.contains("{\"Id\":\"AG-2\",\"InTest\":true}"));
        assertEquals("The object is in test for 240 minutes.",
                ((TextView) screen.snackbar.getView().findViewById(id.snackbar_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.inTestBar.getVisibility());
    }

    /** Which boxes follow a change: the groups follow the first or last device, check-all follows all boxes. */
    @Test
    public void selectionRules() {
        // Object 100871 has the device at box 0 and two groups after it, and starts in test.
        AlarmObjectTestActivity screen = testScreen(server, "100871");
        CheckBox device = box(screen, 0);
        CheckBox burglary = box(screen, 1);
        CheckBox holdUp = box(screen, 2);
        assertEquals(View.VISIBLE, screen.inTestBar.getVisibility());

        device.performClick();
        assertFalse("a group already in test keeps the groups as they are", holdUp.isChecked());
        holdUp.performClick();
        // Once every box is checked, check-all becomes checked too.
        assertTrue(screen.checkAllBox.isChecked());

        // Unchecking the device, here both the first and the last device, clears both groups and
        // with them check-all.
        device.performClick();
        assertFalse(burglary.isChecked() || holdUp.isChecked() || screen.checkAllBox.isChecked());

        // Check-all sets every box.
        screen.checkAllBox.performClick();
        assertTrue(device.isChecked() && burglary.isChecked() && holdUp.isChecked());
        screen.findViewById(R.id.buttonExtendTest).performClick();
        Host.idleUntil(() -> screen.snackbar != null);
        // Extend sends a 240-minute period without the spinner being touched in this test.
        assertTrue(server.last("SetObjectTestState").body.contains("\"Period\":240"));
    }

    @Test
    public void anAnswerWithoutTestStateOpensAnEmptyScreen() {
        Host.openDetails(server, "100234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmObjectTestActivity.class)
                .putExtra("model", new ObjectTestStateResult(200, "OK"));
        AlarmObjectTestActivity screen = Robolectric.buildActivity(AlarmObjectTestActivity.class, intent).setup().get();
        assertNull(screen.findViewById(R.id.buttonSetTest));
    }

    @Test
    public void refusedTestShowsTheTextInlineAndResetsTheState() {
        AlarmObjectTestActivity screen = testScreen(server, "100234");
        // Marks DEV-11 in test locally first, so the reset after the refusal can be seen.
        screen.setStateInTest(screen.testState.getDevices(), "DEV-11", true);
        // A 200 answer whose appRestResult carries the NoPerm code; the task is handed to
        // transform without being run.
        ObjectTestTask task = new ObjectTestTask(null, null, 30);
        task.setResult(new SetObjectTestStateResult(200, ""));
        task.getResult().appRestResult = new AppRestResult();
        task.getResult().appRestResult.setResultCode("NoPerm");
        task.getResult().appRestResult.setResultText("You may not change the test state of this object.");
        screen.transform(task);

        assertEquals(View.VISIBLE, screen.errorText.getVisibility());
        assertEquals("You may not change the test state of this object.", screen.errorText.getText().toString());
        // The refusal resets the device to not in test.
        assertFalse(screen.testState.getDevices().get(0).isInTest());
    }
}
