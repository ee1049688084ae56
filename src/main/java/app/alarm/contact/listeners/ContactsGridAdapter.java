/*
 * Feeds a list view with ContactSettings rows, each drawn as one of three layouts in the same
 * recycled item view: a header showing filterText, a footer for rows flagged sortByName, or a
 * contact entry showing its subtitle. In edit mode each contact entry shows up and down arrows
 * tagged with its position. GridUpClickListener and GridDownClickListener read that tag and pass
 * it, with true or false, to the shared OnCheckChangedListener. Callers set editable and listener
 * directly, and the contacts list is held by reference, not copied.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ContactSettings;
import app.common.OnCheckChangedListener;
import app.core.ContactGridCallback;
import app.core.ContactGridSaveCallback;
import app.core.ContactGridSelectCallback;
import app.prefs.AppPreferences;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;

public final class ContactsGridAdapter extends BaseAdapter implements ContactGridCallback, ContactGridSaveCallback,
        ContactGridSelectCallback {

    public LayoutInflater inflater;
    public ArrayList<ContactSettings> contacts;
    /**
     * Starts false; while false, the arrows are hidden and both arrow listeners ignore clicks.
     */
    public boolean editable;
    /**
     * One listener instance serves every row's up arrow; the row is identified by the Integer tag
     * set in getView.
     */
    public View.OnClickListener upClickListener = new GridUpClickListener(this);
    public View.OnClickListener downClickListener = new GridDownClickListener(this);
    public OnCheckChangedListener listener;

    public ContactsGridAdapter(Context context, ArrayList<ContactSettings> contacts, ListView listView) {
        super();
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        editable = false;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridViewHolder holder;
        // A new item view is inflated and its children cached in a GridViewHolder tag only when no
        // recycled view is offered. A recycled view keeps whatever visibilities it last had, so
        // each branch below sets all three sections itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contacts_grid_item, null);
            holder = new GridViewHolder();
            holder.headerText = (TextView) convertView.findViewById(R.id.contacts_grid_header);
            holder.contentView = convertView.findViewById(R.id.contacts_grid);
            holder.nameText = (TextView) convertView.findViewById(R.id.contacts_grid_text);
            holder.detailText = (TextView) convertView.findViewById(R.id.contacts_grid_detailtext);
            holder.footerText = (TextView) convertView.findViewById(R.id.contacts_grid_footer);
            holder.upButton = (ImageView) convertView.findViewById(R.id.contacts_grid_up);
            holder.upButton.setOnClickListener(upClickListener);
            holder.downButton = (ImageView) convertView.findViewById(R.id.contacts_grid_down);
            holder.downButton.setOnClickListener(downClickListener);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        ContactSettings settings = contacts.get(i);
        // filterText is checked first, so a row with both filterText and sortByName is drawn as a
        // header.
        if (settings.filterText != null) {
            holder.headerText.setText(settings.filterText);
            holder.headerText.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
            holder.footerText.setVisibility(View.GONE);
            return convertView;
        }
        if (settings.sortByName) {
            holder.footerText.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
            holder.headerText.setVisibility(View.GONE);
            return convertView;
        }
        holder.contentView.setVisibility(View.VISIBLE);
        holder.headerText.setVisibility(View.GONE);
        holder.footerText.setVisibility(View.GONE);
        if (editable) {
            // The up arrow turns invisible but keeps its space when active and notify are both
            // set, and the down arrow does so when visible is set and notify is not. Example:
            // active, visible and notify all true leave only the down arrow showing.
            if (settings.active && settings.notify) {
                holder.upButton.setVisibility(View.INVISIBLE);
            } else {
                holder.upButton.setVisibility(View.VISIBLE);
            }
            if (settings.visible && !settings.notify) {
                holder.downButton.setVisibility(View.INVISIBLE);
            } else {
                holder.downButton.setVisibility(View.VISIBLE);
            }
            // Tags are rewritten on each bind because a recycled view may still carry another
            // row's position.
            holder.upButton.setTag(i);
            holder.downButton.setTag(i);
        } else {
            holder.upButton.setVisibility(View.GONE);
            holder.downButton.setVisibility(View.GONE);
        }
        holder.nameText.setText(settings.subtitle);

        XmobileApplication.session.touch();

        holder.detailText.setVisibility(View.GONE);
        // Shading is applied only when preferences allow editing the contact list; otherwise the
        // background is left as it was.
        if (AppPreferences.getDetails().isContactListEditable()) {
            if (settings.notify) {
                // Contacts with notify set get the lighter grey, and the rest get the darker grey.
                holder.contentView.setBackgroundColor(0xFFEAEAEA);
            } else {
                holder.contentView.setBackgroundColor(0xFFCACACA);
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated item, so findViewById runs once per item view rather
     * than once per bind.
     */
    static class GridViewHolder {
        public TextView headerText;
        public View contentView;
        public TextView nameText;
        public TextView detailText;
        public TextView footerText;
        public ImageView upButton;
        public ImageView downButton;
    }
}
