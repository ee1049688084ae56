/*
 * Drives the person screen of the contacts feature through the UI from start to finish. A helper
 * walks from an object's details to the contacts overview, finds the wanted person in the
 * all-persons list by the server id read from each row, and clicks that row so the app starts the
 * person screen. The first test checks what the screen shows, the dial intent, and the bodies of
 * the last invite, revoke and remove requests. Each of those steps is awaited by idling until a
 * toast, a dialog or a finishing screen appears. The second test checks that the person survives
 * the activity being recreated.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.AlertDialog;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import app.database.ContactDao;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListDetailContainerActivityTest extends StandInTest {
    /** Taps the person in the contacts screen's all-persons tab and opens the person's screen the app starts. */
    private ContactListDetailContainerActivity person(String serverId) {
        Host.tapFunction(Host.openDetails(server, "100234"), "Contacts");
        ContactsOverviewActivity contacts = Host.open(ContactsOverviewActivity.class);
        ListView persons = ((ViewPager) contacts.findViewById(R.id.container)).findViewById(android.R.id.list);
        // Rows are matched by the serverId of the contact built from each row's cursor rather than
        // by position, so the result does not depend on the list's sort order.
        for (int i = 0; i < persons.getAdapter().getCount(); i++) {
            if (serverId.equals(ContactDao.fromCursor((Cursor) persons.getAdapter().getItem(i)).serverId)) {
                persons.performItemClick(null, i, 0);
            }
        }
        // Host.open is given the activity class and returns that screen, so it is called only
        // after the row click above.
        return Host.open(ContactListDetailContainerActivity.class);
    }

    /**
     * Parses the JSON body of the most recent request the server received at that endpoint, so
     * each assertion sees only the latest call of that kind.
     */
    private JsonObject sent(String endpoint) {
        return new JsonParser().parse(server.last(endpoint).body).getAsJsonObject();
    }

    private static void confirm() {
        // The confirmation dialog appears asynchronously, so the test polls until an alert dialog
        // exists before pressing its positive button; getLatestAlertDialog returns null while no
        // dialog has been shown.
        Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsThePersonAndInvitesOrRevokes() {
        ContactListDetailContainerActivity screen = person("P1003");
        // Opening the person screen already sent a GetObjectContactHolidayInfos request that
        // carries the person's id as its PersonId query parameter.
        assertEquals("P1003", server.last("GetObjectContactHolidayInfos").query.get("PersonId"));
        assertEquals("Els de Boer", ((TextView) screen.findViewById(R.id.contactName)).getText().toString());
        LinearLayout phones = screen.findViewById(R.id.phoneLinearLayout);
        assertEquals(1, phones.getChildCount());
        assertEquals("+31 6 3456 7890", ((TextView) phones.getChildAt(0).findViewById(R.id.phoneTextView)).getText().toString());
        // View.performClick returns true only when a click listener ran, so this proves the phone
        // row reacts to taps before the dial intent it started is checked.
        assertTrue(phones.getChildAt(0).performClick());
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI keeps the plus sign and spaces exactly as the row displays them.
        assertEquals("tel:+31 6 3456 7890", dial.getData().toString());

        screen.findViewById(R.id.revokeInvite).performClick();
        confirm();
        // Waiting for the toast text makes sure the revoke round trip has finished before the
        // request body and the hidden revoke button are checked.
        Host.idleUntil(() -> "The invitation has been revoked.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("P1003", sent("InviteObjectContactMemberRevoke").get("ContactId").getAsString());
        assertEquals(View.GONE, screen.findViewById(R.id.revokeInvite).getVisibility());

        screen.findViewById(R.id.inviteMember).performClick();
        ContactInviteActivity invite = Host.open(ContactInviteActivity.class);
        assertEquals("Els de Boer", ((TextView) invite.findViewById(R.id.to_name)).getText().toString());
        ((EditText) invite.findViewById(R.id.to_email)).setText("els@example.org");
        invite.findViewById(R.id.saveButton).performClick();
        // The invite screen finishes itself after sending, so waiting on isFinishing guarantees
        // that the toast and the recorded request exist.
        Host.idleUntil(invite::isFinishing);
        assertEquals("The invitation has been sent.", ShadowToast.getTextOfLatestToast());
        JsonObject invited = sent("InviteObjectContactMember");
        assertEquals("P1003", invited.get("ContactId").getAsString());
        assertEquals("Els de Boer", invited.get("ContactName").getAsString());
        assertEquals("els@example.org", invited.get("ContactEmail").getAsString());

        // Removing the member also closes the person screen, so this wait is on the screen
        // finishing; the request that follows is SetObjectContactMember with Act "D" and the
        // person's id.
        screen.findViewById(R.id.revokeMember).performClick();
        confirm();
        Host.idleUntil(screen::isFinishing);
        assertEquals("The contact has been removed.", ShadowToast.getTextOfLatestToast());
        JsonObject revoked = sent("SetObjectContactMember");
        assertEquals("D", revoked.get("Act").getAsString());
        assertEquals("P1003", revoked.get("Id").getAsString());
    }

    @Test
    public void keepsThePersonWhenRecreated() {
        ContactListDetailContainerActivity screen = Robolectric.buildActivity(ContactListDetailContainerActivity.class,
                person("P1003").getIntent()).setup().recreate().get();
        assertEquals("Els de Boer", screen.getSupportActionBar().getTitle().toString());
        Host.selectMenuItem(screen, R.id.itemEditContact);
        // The edit menu item passes the same person id on to the editor under this extra key,
        // which shows the id was kept across recreation.
        assertEquals("P1003", Host.started(EditContactActivity.class).getStringExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID"));
    }
}
