/*
 * Tests the contact editor in both of its modes. When it is reached from a person screen, it edits
 * that person and sends an update with one action per changed phone. When it is started with a
 * bare intent, it creates a new person. Each save is awaited until the editor finishes; then the
 * toast and the last SetObjectContactMember body are checked, and for a new person the local
 * contact table as well.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import app.database.Contact;
import app.database.ContactDao;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditContactActivityTest extends StandInTest {
    /**
     * Parses the body of the latest SetObjectContactMember request, so the second call sees the
     * create request and not the earlier update.
     */
    private JsonObject sent() {
        return new JsonParser().parse(server.last("SetObjectContactMember").body).getAsJsonObject();
    }

    /**
     * Sets the field's text directly instead of simulating key presses.
     */
    private static void type(EditContactActivity editor, int field, String text) {
        ((EditText) editor.findViewById(field)).setText(text);
    }

    @Test
    public void editsAndCreatesAPerson() {
        Host.tapFunction(Host.openDetails(server, "100234"), "Contacts");
        ContactsOverviewActivity contacts = Host.open(ContactsOverviewActivity.class);
        ListView persons = ((ViewPager) contacts.findViewById(R.id.container)).findViewById(android.R.id.list);
        // Picks the all-persons row whose stored server id is P1002, wherever that row sits in the
        // list.
        for (int i = 0; i < persons.getAdapter().getCount(); i++) {
            if ("P1002".equals(ContactDao.fromCursor((Cursor) persons.getAdapter().getItem(i)).serverId)) {
                persons.performItemClick(null, i, 0);
            }
        }
        Host.selectMenuItem(Host.open(ContactListDetailContainerActivity.class), R.id.itemEditContact);
        EditContactActivity editor = Host.open(EditContactActivity.class);
        // The editor is pre-filled from the stored person, including the number in the second
        // phone field, phoneView_1.
        assertEquals("Janssen", ((EditText) editor.findViewById(R.id.contact_surname)).getText().toString());
        assertEquals("+31 30 123 4567", ((EditText) editor.findViewById(R.id.phoneView_1)).getText().toString());
        type(editor, R.id.contact_surname, "Jansen");
        // Changing the first phone and clearing the second one should produce an update action and
        // a delete action for the two phone ids.
        type(editor, R.id.phoneView_0, "+31 6 1111 2222");
        type(editor, R.id.phoneView_1, "");
        editor.findViewById(R.id.saveButton).performClick();
        Host.idleUntil(editor::isFinishing);
        assertEquals("The contact has been updated.", ShadowToast.getTextOfLatestToast());
        JsonObject update = sent();
        assertEquals("U", update.get("Act").getAsString());
        assertEquals("P1002", update.get("Id").getAsString());
        assertEquals("Jansen", update.get("Surname").getAsString());
        JsonArray phones = update.getAsJsonObject("Details").getAsJsonArray("Phones");
        // phone() renders each action as "id action dial". The changed number gives "T1002 U"
        // followed by the new number, the cleared one gives "T1003 D " with no Dial, and exactly
        // two actions are sent.
        assertEquals("T1002 U +31 6 1111 2222", phone(phones.get(0).getAsJsonObject()));
        assertEquals("T1003 D ", phone(phones.get(1).getAsJsonObject()));
        assertEquals(2, phones.size());

        // The intent carries no contact id, so the editor opens empty and its save sends Act "C".
        EditContactActivity creator = Robolectric.buildActivity(EditContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditContactActivity.class)).setup().get();
        type(creator, R.id.contact_firstname, "Piet");
        type(creator, R.id.contact_surname, "Bakker");
        type(creator, R.id.phoneView_0, "+31 6 9999 0000");
        creator.findViewById(R.id.saveButton).performClick();
        Host.idleUntil(creator::isFinishing);
        assertEquals("The contact has been created.", ShadowToast.getTextOfLatestToast());
        JsonObject create = sent();
        assertEquals("C", create.get("Act").getAsString());
        assertEquals("+31 6 9999 0000", create.getAsJsonObject("Details").getAsJsonArray("Phones").get(0).getAsJsonObject().get("Dial").getAsString());
        // The new contact's id is unknown to the test, so every stored contact is scanned for the
        // typed first and last name.
        boolean stored = false;
        for (Contact c : new ContactDao(creator).getAll()) {
            stored |= "Bakker".equals(c.lastName) && "Piet".equals(c.firstName);
        }
        assertEquals(true, stored);
    }

    /**
     * Joins Id, Action and Dial with single spaces and leaves the last part empty when the action
     * has no Dial, for example "T1003 D ".
     */
    private static String phone(JsonObject action) {
        return action.get("Id").getAsString() + " " + action.get("Action").getAsString() + " " + (action.has("Dial") ? action.get("Dial").getAsString() : "");
    }
}
