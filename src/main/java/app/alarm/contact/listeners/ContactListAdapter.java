/*
 * Adapts one contact list's members to a draggable list. Each item pairs a row id with the member
 * row, and the id serves as the stable item id. The holder reports that id, together with the
 * current position, to the listener on click and long press. Each row shows the contact's display
 * name. When showImage is off, the row's image is hidden.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.ContactListMemberRow;
import com.woxthebox.draglistview.DragItemAdapter;
import eu.quatelor.seris.client.R;

import java.util.ArrayList;

public class ContactListAdapter extends DragItemAdapter<Pair<Long, ContactListMemberRow>, ContactListAdapter.ContactViewHolder> {

    private int layoutResId;
    private int grabHandleId;
    private boolean showImage;
    private Context context;

    public interface ContactListAdapterListener {
        void onItemClicked(long id, int position);
        void onItemLongPress(long id, int position);
    }

    /**
     * Set by ContactListFragment while it is resumed and cleared on pause. Taps that arrive with
     * no listener are ignored.
     */
    public ContactListAdapter.ContactListAdapterListener listener = null;

    public ContactListAdapter(ArrayList<Pair<Long, ContactListMemberRow>> list, int layoutResId, int grabHandleId, boolean sortable, boolean showImage, Context context) {
        super();
        this.layoutResId = layoutResId;
        this.grabHandleId = grabHandleId;
        this.showImage = showImage;
        this.context = context;
        // Stable ids let the rows keep their identity as they move. The ids come from each pair's
        // first value, so they must be unique within the list.
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // For example, an item (42, row) at position 3 gives id 42 for position 3.
        Pair<Long, ContactListMemberRow> item = mItemList.get(position);
        return item.first;
    }

    public class ContactViewHolder extends DragItemAdapter.ViewHolder {
        public TextView titleView;

        public ContactViewHolder(View itemView) {
            // The grabHandleId view serves as the drag handle, and true lets a long press start the
            // drag.
            super(itemView, grabHandleId, true);

            titleView = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        public void onItemClicked(View view) {
            if (listener != null) {
                // The listener gets the holder's item id and its current adapter position, which
                // changes after a drag.
                listener.onItemClicked(mItemId, getAdapterPosition());
            }
        }

        @Override
        public boolean onItemLongClicked(View view) {
            if (listener != null) {
                listener.onItemLongPress(mItemId, getAdapterPosition());
            }
            // Returning true consumes the long press, even when no listener is set.
            return true;
        }
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ContactListMemberRow item = mItemList.get(position).second;
        String name = item.contact.getDisplayName();
        holder.titleView.setText(name);
        // The display name is also stored as the row's tag.
        holder.itemView.setTag(name);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutResId, parent, false);
        // With showImage false the image view is hidden and the row gets the transparent selector;
        // the layout must contain item_layout or this throws.
        if (!showImage) {
            View imageView = view.findViewById(R.id.image);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            ViewGroup descriptionLayout = (ViewGroup) view.findViewById(R.id.item_layout);
            descriptionLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.contact_list_item_selector_transparent));
        }
        return new ContactViewHolder(view);
    }
}
