/*
 * Saves a contact list's new order when a drag ends with the item in a different place. A drop
 * back at the starting position writes nothing, and drag start and movement are ignored.
 */
package app.alarm.contact.listeners;

import com.woxthebox.draglistview.DragListView;

public class ContactListDragListener implements DragListView.DragListListener {

    private final ContactListFragment fragment;

    public ContactListDragListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDragStarted(int itemPosition) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        // syncItemsToDatabase writes each item's index as its stored order.
        if (fromPosition != toPosition) {
            fragment.syncItemsToDatabase();
        }
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {

    }
}
