/*
 * Renders SelectablePerson items as rows with a checkbox and a name label, and the checkbox
 * reflects each item's selected flag. Selection changes elsewhere by flipping that flag and
 * calling notifyDataSetChanged, after which getView redraws the checkbox from the model.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import eu.quatelor.seris.client.R;

import java.util.List;

public class SelectablePersonAdapter extends ArrayAdapter<SelectablePersonAdapter.SelectablePerson> {

    public List<SelectablePerson> items;
    public LayoutInflater inflater;

    public SelectablePersonAdapter(Context context, List<SelectablePerson> items) {
        super(context, 0, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_person_row, null);
        }

        SelectablePerson adapterItem = items.get(i);

        CheckBox cbName = (CheckBox) convertView.findViewById(R.id.personName);
        // The checkbox is made non-clickable so it never changes state by itself; the check it
        // shows always comes from adapterItem.selected.
        cbName.setClickable(false);
        TextView nameView = (TextView) convertView.findViewById(R.id.personNameTextView);
        nameView.setText(adapterItem.displayName);
        cbName.setChecked(adapterItem.selected);
        cbName.setTag(adapterItem);

        return convertView;
    }

    /**
     * Mutable row model holding a server id, the display text, and whether the row is ticked.
     */
    public static class SelectablePerson {
        public String id;
        public String displayName;
        public boolean selected;
    }
}
