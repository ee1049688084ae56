/*
 * Tests the contacts overview screen. Its tabs come from the server's contact lists, next to an
 * all-persons tab. Members of a list tab can be opened, added through a picker, reordered by drag
 * and removed through a context menu, then saved or cancelled. Helpers select a page through the
 * ViewPager, find the list fragment whose contact list id equals that page index, and lay out its
 * RecyclerView by hand so that every row has a bound view holder. Edits stay on the phone until
 * Save sends SetObjectContacts and the lists are reloaded; Cancel brings back the stored members.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.alarm.contact.listeners.AddPersonDialogFragment;
import app.alarm.contact.listeners.ContactListFragment;
import app.database.ContactDao;
import app.database.ContactViewDao;
import apprest.standin.AppRestStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.woxthebox.draglistview.DragListView;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsOverviewActivityTest extends StandInTest {
    /** Taps the Contacts row of Bakery Janssen's details and opens the contacts screen the app starts. */
    static ContactsOverviewActivity contacts(AppRestStandIn server) {
        Host.tapFunction(Host.openDetails(server, "100234"), "Contacts");
        return Host.open(ContactsOverviewActivity.class);
    }

    /**
     * Collects the tab labels in display order so they can be compared with one list equality.
     */
    private static List<String> tabs(ContactsOverviewActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    /** Shows the list tab at the position and returns its fragment's list. */
    private static DragListView listTab(ContactsOverviewActivity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(position);
        // The condition is always true, so Host.idleUntil returns after its first check; the same
        // call follows UI actions throughout these tests before their results are read.
        Host.idleUntil(() -> true);
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment is matched when its contact list id equals the page index, so page 1 is
            // list 1 and page 2 is list 2, while page 0 holds the all-persons list.
            if (f instanceof ContactListFragment && ((ContactListFragment) f).getContactListId() == position) {
                return f.getView().findViewById(android.R.id.list);
            }
        }
        // Fails the test and names the missing position instead of returning null.
        throw new AssertionError("no list tab " + position);
    }

    private static List<String> rows(DragListView list) {
        RecyclerView view = list.getRecyclerView();
        // A RecyclerView binds view holders only after measure and layout; without this step
        // findViewHolderForAdapterPosition returns null, so the 480 by 2000 layout has to come
        // before the rows are read.
        view.measure(0, 0);
        view.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            names.add(((TextView) view.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    /**
     * Calls rows only for its layout side effect, so that the holder at the position is bound
     * before it is read.
     */
    private static View row(DragListView list, int position) {
        rows(list);
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the member and picks the context menu's only item, remove. */
    private static void remove(DragListView list, int position) {
        // The long press opens the context menu as a dialog; the test waits for that dialog,
        // clicks its first item, then idles so the removal reaches the list.
        row(list, position).performLongClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Host.idleUntil(() -> true);
    }

    @Test
    public void showsAllPersonsAndATabPerListFromTheServer() {
        ContactsOverviewActivity screen = contacts(server);

        // The two list tabs follow the all-persons tab in the order the server sends the lists.
        assertEquals(Arrays.asList("All contacts", "Alarm contacts", "Technical faults"), tabs(screen));
        // ContactDao reads three persons from storage, and the first ListView found inside the
        // ViewPager, the all-persons page, shows the same three.
        assertEquals(3, new ContactDao(screen).getAll().size());
        ListView persons = ((ViewPager) screen.findViewById(R.id.container)).findViewById(android.R.id.list);
        assertEquals(3, persons.getAdapter().getCount());
        assertEquals(Arrays.asList("Jan Janssen"), rows(listTab(screen, 2)));
    }

    @Test
    public void editsAListAndSavesOrCancels() throws Exception {
        ContactsOverviewActivity screen = contacts(server);
        DragListView list = listTab(screen, 2);

        // Tapping a list member starts EditContactMethodsActivity, passing the member's server id
        // in the contact id extra.
        row(list, 0).performClick();
        Intent methods = Host.nextStarted();
        assertEquals(EditContactMethodsActivity.class.getName(), methods.getComponent().getClassName());
        assertEquals("P1002", methods.getStringExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID"));

        assertTrue(screen.addMenuItem.isVisible());
        shadowOf(screen).clickMenuItem(R.id.itemAdd);
        Host.idleUntil(() -> true);
        // The picker fragment's tag is "contactlist_" plus the list id, here 2. It offers only the
        // two persons not yet in the list, and choosing both and then OK appends them in the
        // picker's order.
        AddPersonDialogFragment picker = (AddPersonDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("contactlist_2");
        ListView choices = picker.getView().findViewById(R.id.listView);
        assertEquals(2, choices.getAdapter().getCount());
        choices.performItemClick(null, 0, 0);
        choices.performItemClick(null, 1, 0);
        picker.getView().findViewById(R.id.buttonOk).performClick();
        assertEquals(Arrays.asList("Jan Janssen", "Anna Visser", "Els de Boer"), rows(list));

        // A drag moves the item in the adapter, then tells the list's drag listener where it was dropped.
        list.getAdapter().changeItemPosition(2, 0);
        // DragListView keeps its drag listener in a private field, so reflection is used to call
        // the drop callback; moving adapter item 2 to position 0 gives the order checked below.
        Field drag = DragListView.class.getDeclaredField("mDragListListener");
        drag.setAccessible(true);
        ((DragListView.DragListListener) drag.get(list)).onItemDragEnded(2, 0);
        assertEquals(Arrays.asList("Els de Boer", "Jan Janssen", "Anna Visser"), rows(list));

        // Removing the middle row is an unsaved edit, which is why the edit container with Save
        // and Cancel becomes visible.
        remove(list, 1);
        assertEquals(Arrays.asList("Els de Boer", "Anna Visser"), rows(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editContainer).getVisibility());

        screen.findViewById(R.id.saveButton).performClick();
        // Save ends with the lists being reloaded through GetObjectContactListsWithOptions and the
        // latest dialog being closed, so the wait checks both the last request's endpoint and that
        // the dialog is no longer showing.
        Host.idleUntil(() -> "GetObjectContactListsWithOptions".equals(server.requests().get(server.requests().size() - 1).endpoint)
                && !ShadowDialog.getLatestDialog().isShowing());
        JsonArray sent = new JsonParser().parse(server.last("SetObjectContacts").body).getAsJsonObject().getAsJsonArray("ContactList");
        // The outer ContactList holds one entry per list, with list 1 at index 0, so index 1 is
        // list 2. Its members are sent in the new order by id, and the removed member is left out,
        // which gives a size of two.
        JsonArray faults = sent.get(1).getAsJsonObject().getAsJsonArray("ContactList");
        assertEquals("P1003", faults.get(0).getAsJsonObject().get("Id").getAsString());
        assertEquals("P1001", faults.get(1).getAsJsonObject().get("Id").getAsString());
        assertEquals(2, faults.size());
        assertEquals(Arrays.asList("Els de Boer", "Anna Visser"), rows(list));
        assertEquals(View.GONE, screen.findViewById(R.id.editContainer).getVisibility());

        // Removing and then cancelling after a save returns to the saved order, not the original
        // one, so Save updates what Cancel restores.
        remove(list, 0);
        assertEquals(Arrays.asList("Anna Visser"), rows(list));
        screen.findViewById(R.id.cancelButton).performClick();
        assertEquals(Arrays.asList("Els de Boer", "Anna Visser"), rows(list));
        assertEquals(View.GONE, screen.findViewById(R.id.editContainer).getVisibility());
    }

    @Test
    public void aListTabOutOfViewShowsTheStoredMembersAgain() {
        ContactsOverviewActivity screen = contacts(server);
        // A removal on page 2 is left unsaved while page 0 is shown and Cancel is pressed, so page
        // 2 must show the stored member again when it is reached.
        remove(listTab(screen, 2), 0);
        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(0);
        Host.idleUntil(() -> true);
        screen.findViewById(R.id.cancelButton).performClick();
        assertEquals(Arrays.asList("Jan Janssen"), rows(listTab(screen, 2)));
    }

    @Test
    public void removesAMemberWhenTheLocaleHasOtherDigits() {
        ContactsOverviewActivity screen = contacts(server);
        DragListView list = listTab(screen, 1);
        // The member count is taken before the removal so that the stored count can be compared
        // afterwards.
        int before = rows(list).size();
        Locale locale = Locale.getDefault();
        // The default locale is switched to Arabic (Egypt), whose number formatting uses different
        // digits, only around the removal, and the finally block restores it so that later tests
        // keep the original locale.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            remove(list, 0);
        } finally {
            Locale.setDefault(locale);
        }
        ContactViewDao dao = new ContactViewDao(screen);
        dao.open();
        // The check goes to storage through ContactViewDao rather than to the list view, and it
        // expects exactly one member fewer in list 1.
        assertEquals(before - 1, dao.getByListId(1).getCount());
        dao.close();
    }
}
