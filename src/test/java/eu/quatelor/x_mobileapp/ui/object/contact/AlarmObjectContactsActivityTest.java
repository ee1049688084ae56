/*
 * Robolectric test of the tabbed contacts screen, started with the Intent that contactsIntent
 * captures from the details screen. It finds the ContactListFragment for list id 1 behind the
 * second tab and reads names from its RecyclerView. It then opens a contact's methods editor,
 * removes a contact through a long-press menu and saves, then removes another and cancels. The
 * recorded SetObjectContacts body and the rows after the reload show which edit was kept.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import eu.quatelor.x_mobileapp.StandInTest;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import app.alarm.contact.listeners.ContactListFragment;
import com.google.gson.JsonParser;
import com.woxthebox.draglistview.DragListView;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.Host;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tabbed contacts screen this client does not choose: opened with the Intent the details screen builds for it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmObjectContactsActivityTest extends StandInTest {
    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out inside a fixed 480 by 2000 box makes the RecyclerView create
        // holders for every row that fits, so findViewHolderForAdapterPosition returns a holder
        // for those positions.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    /**
     * Lays out first so the row has a holder, long-presses it, waits for the menu dialog and picks
     * its first item, then lets pending work run.
     */
    private static void remove(RecyclerView list, int position) {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // With a condition that is always true, this call only lets queued work run.
        Host.idleUntil(() -> true);
    }

    @Test
    public void showsTheListsAndSavesOrCancelsAnEdit() {
        AlarmObjectContactsActivity screen = Robolectric.buildActivity(AlarmObjectContactsActivity.class,
                AlarmObjectContactsOldStyleActivityTest.contactsIntent(server)).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Alarm contacts", tabs.getTabAt(1).getText().toString());
        ((ViewPager) screen.findViewById(R.id.container)).setCurrentItem(1);
        Host.idleUntil(() -> true);
        RecyclerView list = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The fragment is picked by its contact list id rather than by position, because the
            // manager holds the fragments of several tabs.
            if (f instanceof ContactListFragment && ((ContactListFragment) f).getContactListId() == 1) {
                list = ((DragListView) f.getView().findViewById(android.R.id.list)).getRecyclerView();
            }
        }
        assertEquals(Arrays.asList("Anna Visser", "Jan Janssen"), rows(list));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A plain tap on a contact starts EditContactMethodsActivity rather than removing it.
        assertEquals(EditContactMethodsActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        remove(list, 1);
        screen.findViewById(R.id.saveButton).performClick();
        // Saving sends SetObjectContacts and then reloads with GetObjectContactsList; the wait
        // ends when that reload is the newest request and the progress dialog is closed.
        Host.idleUntil(() -> "GetObjectContactsList".equals(server.requests().get(server.requests().size() - 1).endpoint)
                && !ShadowDialog.getLatestDialog().isShowing());
        // After removing row 1, only one contact is left in the first list of the saved payload.
        assertEquals(1, new JsonParser().parse(server.last("SetObjectContacts").body).getAsJsonObject()
                .getAsJsonArray("ContactList").get(0).getAsJsonObject().getAsJsonArray("ContactList").size());
        assertEquals(Arrays.asList("Anna Visser"), rows(list));

        remove(list, 0);
        // A removal puts the screen into edit mode and shows the edit bar; cancel restores the
        // saved rows and hides the bar again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editContainer).getVisibility());
        screen.findViewById(R.id.cancelButton).performClick();
        assertEquals(Arrays.asList("Anna Visser"), rows(list));
        assertEquals(View.GONE, screen.findViewById(R.id.editContainer).getVisibility());
    }
}
