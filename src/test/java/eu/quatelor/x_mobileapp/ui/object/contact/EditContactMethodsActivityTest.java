/*
 * Tests the notification-method editor, opened by tapping the first member of contact list 2 on
 * the overview. Turning push on shows the Save bar. Saving writes the flag to the local contact
 * view table and sends both a member update and the list contents to the server. The list's
 * RecyclerView is laid out by hand so that its first view holder exists to be clicked.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import app.alarm.contact.listeners.ContactListFragment;
import app.database.ContactViewDao;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.woxthebox.draglistview.DragListView;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditContactMethodsActivityTest extends StandInTest {
    @Test
    public void savesTheNotificationMethodsLocallyAndOnTheServer() {
        Host.tapFunction(Host.openDetails(server, "100234"), "Contacts");
        ContactsOverviewActivity contacts = Host.open(ContactsOverviewActivity.class);
        ((ViewPager) contacts.findViewById(R.id.container)).setCurrentItem(2);
        Host.idleUntil(() -> true);
        RecyclerView list = null;
        // Page 2 holds the fragment whose contact list id is 2; its DragListView's RecyclerView is
        // the list used below.
        for (Fragment f : contacts.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactListFragment && ((ContactListFragment) f).getContactListId() == 2) {
                list = ((DragListView) f.getView().findViewById(android.R.id.list)).getRecyclerView();
            }
        }
        // findViewHolderForAdapterPosition returns null until the RecyclerView has been measured
        // and laid out, so this must come before the click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditContactMethodsActivity methods = Host.open(EditContactMethodsActivity.class);
        Switch push = methods.findViewById(R.id.contact_enable_push);
        // Push starts off and the edit container is hidden, so the switch click below is the only
        // change being saved.
        assertEquals(false, push.isChecked());
        assertEquals(View.GONE, methods.findViewById(R.id.editContainer).getVisibility());

        push.performClick();
        assertEquals(View.VISIBLE, methods.findViewById(R.id.editContainer).getVisibility());
        methods.findViewById(R.id.saveButton).performClick();
        Host.idleUntil(methods::isFinishing);

        ContactViewDao dao = new ContactViewDao(methods);
        dao.open();
        // Storage is checked by list id and contact server id, and the entry's push flag must now
        // be set.
        assertTrue(dao.getByListAndContact(2, "P1002").entry.isPush);
        JsonObject member = new JsonParser().parse(server.last("SetObjectContactMember").body).getAsJsonObject();
        assertEquals("U", member.get("Act").getAsString());
        assertEquals("P1002", member.get("Id").getAsString());
        // The outer ContactList lists one entry per contact list, with list 2 at index 1; its
        // first member is the edited person, sent with Push true and Sms true.
        JsonObject entry = new JsonParser().parse(server.last("SetObjectContacts").body).getAsJsonObject()
                .getAsJsonArray("ContactList").get(1).getAsJsonObject().getAsJsonArray("ContactList").get(0).getAsJsonObject();
        assertEquals("P1002", entry.get("Id").getAsString());
        assertTrue(entry.get("Push").getAsBoolean());
        assertTrue(entry.get("Sms").getAsBoolean());
    }
}
