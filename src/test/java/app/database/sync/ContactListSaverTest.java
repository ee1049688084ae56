/*
 * Round-trips contact lists through ContactListSaver, which saves either parsed lists or a whole
 * options response into local tables and loads them back. Members are compared as compact strings
 * built by members(). Other tests check that a failed save leaves the stored lists in place, that
 * DAOs sharing one DatabaseHolder still work after one of them closes, and that row edits made
 * through ContactViewDao and ContactListContactDao change the load order.
 */
package app.database.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import app.database.ContactDao;
import app.database.ContactListContactDao;
import app.database.ContactListDao;
import app.database.DatabaseHolder;
import app.database.ContactViewDao;
import com.google.gson.Gson;
import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact lists' save and load round trip through the local database, and their reordering. */
@RunWith(RobolectricTestRunner.class)
public class ContactListSaverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContactListSaver saver = new ContactListSaver(context);

    /**
     * Gson accepts the single-quoted JSON. List CL-1 has three members, with P3 unselected; list
     * "-1" holds only P2, with sort 5.
     */
    private static final String LISTS = "[{'Id':'CL-1','Name':'Alarm','RotateDays':'7','ContactList':["
            + "{'Id':'P2','FirstName':'Jan','LastName':'Janssen','Selected':true,'Sort':2,'Push':true},"
            + "{'Id':'P1','FirstName':'Anna','LastName':'Visser','Selected':true,'Sort':1,'Sms':true,'Voice':true},"
            + "{'Id':'P3','FirstName':'Els','LastName':'Boer','Selected':false,'Sort':3}]},"
            + "{'Id':'-1','Name':'Mine','RotateDays':'0','ContactList':[{'Id':'P2','Selected':true,'Sort':5}]}]";

    /** Each member as "id sort selected push sms voice". */
    private static List<String> members(ContactsList list) {
        List<String> shown = new ArrayList<>();
        for (ContactListContact c : list.getContactList()) {
            shown.add(c.getId() + " " + c.getSort() + " " + c.isSelected() + " " + c.isPush() + " " + c.isSms() + " " + c.isVoice());
        }
        return shown;
    }

    @Test
    public void savedListsLoadBackInSortOrderWithTheSelectedMembersOnly() {
        saver.saveContactLists(Arrays.asList(new Gson().fromJson(LISTS, ContactsList[].class)));

        ArrayList<ContactsList> loaded = saver.loadContactLists();
        assertEquals("CL-1 Alarm 7", loaded.get(0).getId() + " " + loaded.get(0).getName() + " " + loaded.get(0).getRotateDays());
        // The unselected P3 is dropped and members follow Sort, so P1 (1) comes before P2 (2);
        // flags missing from the JSON load as false.
        assertEquals(Arrays.asList("P1 1 true false true true", "P2 2 true true false false"), members(loaded.get(0)));
        // The "-1" list offers every other contact, unselected, after its members.
        assertEquals(Arrays.asList("P2 5 true false false false", "P1 6 false false false false", "P3 7 false false false false"),
                members(loaded.get(1)));
    }

    @Test
    public void aSaveThatFailsKeepsTheStoredLists() {
        saver.saveContactLists(Arrays.asList(new Gson().fromJson(LISTS, ContactsList[].class)));
        // Both null saves throw, and the two lists saved before still load, so a failed save did
        // not clear them.
        assertThrows(NullPointerException.class, () -> saver.saveContactLists(null));
        assertThrows(NullPointerException.class, () -> saver.saveContactListsResponse(null));
        assertEquals(2, saver.loadContactLists().size());
    }

    @Test
    public void daosOnOneHolderFollowItsReopening() {
        // Both DAOs share the holder; closing one of them and reopening both must leave the list
        // DAO able to read. The table is empty because nothing was saved in this test.
        DatabaseHolder holder = new DatabaseHolder(context);
        ContactDao contacts = new ContactDao(context, holder);
        ContactListDao lists = new ContactListDao(context, holder);
        contacts.open();
        lists.open();
        contacts.close();
        contacts.open();
        lists.open();
        assertEquals(0, lists.getAll().size());
        holder.close();
    }

    @Test
    public void optionsResponseLoadsBackWithEveryMemberAndMissingFlagsOff() {
        // This form carries the lists and, separately, the contacts with their phones and e-mails.
        saver.saveContactListsResponse(new Gson().fromJson("{'ContactLists':[{'Id':'CL-2','Name':'Faults','RotateDays':'0','ContactList':["
                + "{'Id':'P2','Selected':true,'Sort':2,'Voice':true},{'Id':'P1','Selected':false,'Sort':1}]}],"
                + "'Contacts':[{'Id':'P1','FirstName':'Anna','LastName':'Visser','Phones':[],'Emails':[]},"
                + "{'Id':'P2','FirstName':'Jan','LastName':'Janssen','Phones':[{'Id':'T1','Dial':'+31 6 1'}],'Emails':[]}]}",
                GetObjectContactListsWithOptionsResponse.class));

        ArrayList<ContactsList> loaded = saver.loadContactLists();
        // Unlike saveContactLists, this path keeps P1 even though it was sent as unselected, and
        // loads it as selected. P2 keeps its voice flag, and flags missing from the input load as
        // false.
        assertEquals(Arrays.asList("P1 1 true false false false", "P2 2 true false false true"), members(loaded.get(0)));
        // The first name comes from the response's Contacts part, because the list entries carry
        // only ids.
        assertEquals("Anna", loaded.get(0).getContactList().get(0).getFirstName());
    }

    @Test
    public void reorderedAndRemovedMembersLoadInTheNewOrder() {
        saver.saveContactLists(Arrays.asList(new Gson().fromJson(LISTS, ContactsList[].class)));
        ContactViewDao view = new ContactViewDao(context);
        ContactListContactDao rows = new ContactListContactDao(context);
        // List row 1 is CL-1, the first list saved.
        long anna = view.getByListAndContact(1, "P1").entry.id;
        long jan = view.getByListAndContact(1, "P2").entry.id;
        // Swapping the sort values to 0 for P2 and 1 for P1 must reverse their load order.
        rows.updateOrder(jan, 0);
        rows.updateOrder(anna, 1);
        // Removes every member of list row 2, the "-1" list, directly through the DAO's database.
        rows.db.delete("contactlist_contact", "contactlist_id = 2", null);

        ArrayList<ContactsList> loaded = saver.loadContactLists();
        assertEquals(Arrays.asList("P2 0 true true false false", "P1 1 true false true true"), members(loaded.get(0)));
        // Emptied, the "-1" list offers all contacts, unselected, numbered from 0.
        assertEquals(Arrays.asList("P2 0 false false false false", "P1 1 false false false false", "P3 2 false false false false"),
                members(loaded.get(1)));
    }
}
