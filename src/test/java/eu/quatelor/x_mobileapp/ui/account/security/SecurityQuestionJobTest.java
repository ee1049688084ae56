/*
 * Covers the security question screen opened from the menu after a login. The screen starts filled
 * with the server's stored question and answer. It also offers suggested questions in a dialog
 * once they have arrived. Saving sends the chosen pair and closes the screen, an empty answer is
 * refused before any request is sent, and the reply object the screen was started with must
 * survive a Parcel round trip.
 */
package eu.quatelor.x_mobileapp.ui.account.security;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the security question from the menu: the server's suggestions, save, the empty-field error. */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionJobTest extends StandInTest {
    /**
     * Set in start() and shared by every test of this class.
     */
    private SecurityQuestionActivity screen;

    @Before
    public void start() throws Exception {
        Host.logIn(Host.loginScreen(server), "anna@example.org", "Anna-Pass1");
        Host.selectMenuItem(Host.open(AlarmObjectsActivity.class), R.id.itemSecurityQuestion);
        screen = Host.open(SecurityQuestionActivity.class);
    }

    @Test
    public void suggestedQuestionIsChosenAndSaved() {
        // The fields are filled from the server's stored question and answer.
        assertEquals("What was the name of your first pet?", screen.questionField.getText().toString());
        assertEquals("Bello", screen.answerField.getText().toString());
        // The examples button shows only after the suggestions arrive asynchronously, so the test
        // waits for it.
        Host.idleUntil(() -> screen.examplesButton.getVisibility() == View.VISIBLE);

        screen.examplesButton.performClick();
        // Cast to the support library's AlertDialog, whose getListView exposes the suggestion
        // list.
        ListView suggestions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, suggestions.getCount());
        // Position 1 is the second of the three suggestions.
        suggestions.performItemClick(null, 1, 1);
        assertEquals("In which city were you born?", screen.questionField.getText().toString());
        screen.answerField.setText("Utrecht");
        screen.findViewById(R.id.saveButton).performClick();

        // The screen closes only after the server accepts the save.
        Host.idleUntil(screen::isFinishing);
        assertEquals("Your security question has been saved.", ShadowToast.getTextOfLatestToast());
        String sent = server.last("SetSecurityQuestion").body;
        assertTrue(sent, sent.contains("In which city were you born?") && sent.contains("Utrecht"));
    }

    @Test
    public void theServersReplyKeepsItsResultCodeThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(screen.getIntent().getParcelableExtra("GetSecurityQuestionResponse"), 0);
        // Rewinding to position 0 is needed, or reading would start after the data just written.
        parcel.setDataPosition(0);
        GetSecurityQuestionResponse reply = parcel.readParcelable(GetSecurityQuestionResponse.class.getClassLoader());

        // Reading back exercises the reply's parcel writer and creator; the result code and answer
        // must survive the trip.
        assertEquals("Ok", reply.getResultCode());
        assertEquals("Bello", reply.getAnswer());
    }

    @Test
    public void emptyAnswerShowsTheErrorAndSendsNothing() {
        screen.answerField.setText("");
        // The check runs in the app before any request, so the toast can be read at once without
        // waiting.
        screen.findViewById(R.id.saveButton).performClick();

        assertEquals("Please fill in both the question and the answer.", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("SetSecurityQuestion"));
    }
}
