/*
 * Checks the object address edit screen. The screen is opened with the details loaded for object
 * 100234, passed as a parcel extra. A save with any field empty must show a dialog and send
 * nothing. After a valid save, the address must reach the server and the screen must finish. A
 * second test feeds the screen a hand-made result carrying a validation error and expects the
 * server's text in a dialog, with the screen left open.
 */
package eu.quatelor.x_mobileapp.ui.object.detail;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.response.parcel.AlarmObjectEditResult;
import app.task.AlarmObjectEditTask;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmObjectEditDetailsActivityTest extends StandInTest {
    /** The edit screen opened as its caller would: the object's details under PARAM_ALARM_OBJECT_DETAILS. */
    private AlarmObjectEditDetailsActivity editScreen() {
        AlarmObjectDetailsActivity details = Host.openDetails(server, "100234");
        Intent intent = new Intent(details, AlarmObjectEditDetailsActivity.class)
                .putExtra("PARAM_ALARM_OBJECT_DETAILS", details.alarmObjectDetails);
        // setup takes the activity through create, start and resume, so its fields are filled from
        // the extra before the test reads them.
        return Robolectric.buildActivity(AlarmObjectEditDetailsActivity.class, intent).setup().get();
    }

    private static String dialogMessage() {
        // Reads the message view of the latest alert dialog Robolectric recorded.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void allFourFieldsAreRequiredThenTheAddressIsSavedAndTheScreenCloses() {
        AlarmObjectEditDetailsActivity edit = editScreen();
        assertEquals("Utrecht", edit.cityField.getText().toString());

        // Clearing a single field is enough to block the save; the null last request below shows
        // nothing was sent.
        edit.cityField.setText("");
        edit.saveButton.performClick();
        assertEquals(edit.getString(R.string.all_fields_are_required), dialogMessage());
        assertNull(server.last("SetObjectAddress"));

        ((EditText) edit.findViewById(R.id.client_city)).setText("Amersfoort");
        ((EditText) edit.findViewById(R.id.client_address)).setText("Kerkstraat 14");
        // Only city and address are changed; postal code and reference keep their loaded values,
        // which the body check below relies on.
        edit.saveButton.performClick();
        // Saving is asynchronous, and the screen finishing marks the end of the request.
        Host.idleUntil(edit::isFinishing);

        String sent = server.last("SetObjectAddress").body;
        // Substring checks keep the assertion independent of JSON field order; the body is passed
        // as the message, so a failure prints it.
        assertTrue(sent, sent.contains("\"Address\":\"Kerkstraat 14\"") && sent.contains("\"City\":\"Amersfoort\"")
                && sent.contains("\"PostalCode\":\"3511 AB\"") && sent.contains("\"Reference\":\"100234\""));
    }

    @Test
    public void validationErrorShowsTheServerTextAndKeepsTheScreen() {
        AlarmObjectEditDetailsActivity edit = editScreen();
        AlarmObjectEditTask task = new AlarmObjectEditTask(edit, edit.alarmObjectDetails);
        // An HTTP 200 "OK" result that still carries a ServiceError, so the dialog must come from
        // the error and not from the status.
        AlarmObjectEditResult result = new AlarmObjectEditResult(200, "OK");
        ServiceError error = new ServiceError();
        error.setErrorCode("ValidationError");
        error.setErrorText("The postal code is not valid.");
        result.setError(error);
        task.setResult(result);
        // transform is given the task directly, without the task being run.
        edit.transform(task);

        assertEquals("The postal code is not valid.", dialogMessage());
        assertFalse(edit.isFinishing());
    }
}
