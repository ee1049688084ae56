/*
 * Builds rows for the zones of a loop test, each marked done when it has an event or to-do when
 * not. A header row with the matching label is shown above the first done zone and, when the list
 * starts with a to-do zone, above position 0. The header choice scans the whole zones list for
 * each row.
 */
package app.ui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.dorrivik.service2.model.TestZone;
import eu.quatelor.seris.client.R;

import java.util.List;

public class TestZoneAdapter extends ArrayAdapter<TestZone> {

    public LayoutInflater inflater;
    public List<TestZone> zones;

    /**
     * These defaults are always replaced by the constructor arguments.
     */
    public String doneLabel = "Gedaan";
    public String todoLabel = "Te doen";


    public TestZoneAdapter(Context context, List<TestZone> objects, String doneLabel, String todoLabel) {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.zones = objects;
        this.doneLabel = doneLabel;
        this.todoLabel = todoLabel;
    }

    @Override
    public int getCount() {
        return zones != null ? zones.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the row's own layout parameters from the XML root
            // are not applied.
            convertView = inflater.inflate(R.layout.testzone_row, null);
        }
        TextView statusText = (TextView) convertView.findViewById(R.id.statusView);
        TextView nameText = (TextView) convertView.findViewById(R.id.zoneName);
        TestZone zone = zones.get(position);
        LinearLayout statusHeaderView = (LinearLayout) convertView.findViewById(R.id.statusHeaderView);
        nameText.setText(zone.getName());
        if (zone.getEvent() != null) {
            statusText.setText(R.string.alarm_looptest_done);
            int count = zones != null ? zones.size() : 0;
            // the header is shown above the first zone that has an event
            boolean firstDone = false;
            for (int i = 0; i < count; i++) {
                if (zones.get(i).getEvent() != null) {
                    firstDone = position <= i;
                    break;
                }
            }
            if (firstDone) {
                statusHeaderView.setVisibility(View.VISIBLE);
                TextView statusHeaderText = (TextView) convertView.findViewById(R.id.statusCounter);
                statusHeaderText.setText(doneLabel);
            } else {
                statusHeaderView.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.zoneEvent)).setText(zone.getEvent());
        } else {
            statusText.setText(R.string.alarm_looptest_todo);
            // Only position 0 can carry the to-do header, so to-do zones after a done zone never
            // get one.
            boolean firstTodo = zones.size() > 0
                    && zones.get(0).getEvent() == null
                    && position == 0;
            if (firstTodo) {
                statusHeaderView.setVisibility(View.VISIBLE);
                TextView statusHeaderText = (TextView) convertView.findViewById(R.id.statusCounter);
                statusHeaderText.setText(todoLabel);
            } else {
                statusHeaderView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
