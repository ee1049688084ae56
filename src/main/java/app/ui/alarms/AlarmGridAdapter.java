/*
 * Builds the rows of an alarm grid from a list of AlarmObjectAlarms. Each row shows the alarm
 * time, problem and source, a cancel label and an icon chosen by whether the call is parked, and a
 * date header on the first row of each day. Rows are reused through a view holder stored as the
 * row view's tag. getCount and getView both read the list kept in the alarms field.
 */
package app.ui.alarms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AlarmGridAdapter extends ArrayAdapter<AlarmObjectAlarms> {

    public LayoutInflater inflater;

    /**
     * Gives day name, day of month, month and year in the default locale. Two times format to the
     * same string only when they fall on the same calendar day, and the header check relies on
     * that.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.getDefault());
    public final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public List<AlarmObjectAlarms> alarms;

    /**
     * Resource id 0 is passed because getView inflates its own row layout.
     */
    public AlarmGridAdapter(Context context, List<AlarmObjectAlarms> objects) {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        alarms = objects;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the grid shows no rows.
        return alarms != null ? alarms.size() : 0;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final AlarmObjectAlarms alarmObject;
        AlarmGridViewHolder holder = null;

        // A new row view gets a holder that tags itself onto the view. A recycled view hands that
        // holder back through getTag.
        if (convertView == null) {
            final View view = inflater.inflate(R.layout.alarm_grid_item, parent, false);
            holder = new AlarmGridViewHolder(view);
        } else {
            holder = (AlarmGridViewHolder) convertView.getTag();
        }
        boolean parkedCall = alarms.get(position).getParkedCall();

        if (holder != null) {

            // A parked call gets the parked-call cancel text and icon; any other call gets the
            // plain ones.
            if (parkedCall == true) {
                holder.parkedCallView.setText(R.string.alarm_cancel_parked_call);
                AlarmGridViewHolder.getImageView(holder).setImageResource(R.drawable.zone_alarm_parkedcall);
            } else {
                holder.parkedCallView.setText(R.string.alarm_cancel);
                AlarmGridViewHolder.getImageView(holder).setImageResource(R.drawable.zone_alarm);
            }
        }
        XmobileApplication.session.reload();

        // The parked-call label is visible only for parked calls and is removed from the layout
        // otherwise.
        if (parkedCall == true) {
            holder.parkedCallView.setVisibility(View.VISIBLE);
        } else {
            holder.parkedCallView.setVisibility(View.GONE);
        }

        if (position < alarms.size()) {
            alarmObject = alarms.get(position);

            // getTime is in seconds. Multiplying by 1000L gives milliseconds as a long, so 86400
            // becomes 86400000.
            final String currentDate = dateFormat.format(alarmObject.getTime() * 1000L);
            String previousDate = null;

            // A date header is shown where the day differs from the item above
            if (position > 0) {
                final AlarmObjectAlarms previousItem = alarms.get(position - 1);
                previousDate = dateFormat.format(previousItem.getTime() * 1000L);
            }
            // Example: items at Monday 09:00, Monday 14:00 and Tuesday 08:00 get headers at
            // positions 0 and 2 only, because position 1 formats to the same date string as
            // position 0.
            if (((previousDate != null) && !previousDate.equals(currentDate)) || (position == 0)) {
                holder.dateHeaderView.setText(dateFormat.format(alarmObject.getTime() * 1000L));
                holder.dateHeaderView.setVisibility(View.VISIBLE);
            } else {
                holder.dateHeaderView.setVisibility(View.GONE);
            }

            holder.timeView.setText(timeFormat.format(alarmObject.getTime() * 1000L));
            holder.textLine1View.setText(alarmObject.getProblem());
            holder.textLine2View.setText(alarmObject.getSource());
        }

        return holder.rootView;
    }

    /**
     * Keeps the row's child views so that a recycled row does not search its view tree again.
     */
    static class AlarmGridViewHolder {
        public View rootView;
        public final TextView dateHeaderView;
        public final TextView timeView;
        public final TextView textLine1View;
        public final TextView textLine2View;
        public final TextView parkedCallView;

        public final ImageView imageView;

        public AlarmGridViewHolder(View rootView) {
            this.rootView = rootView;
            this.dateHeaderView = (TextView) rootView.findViewById(R.id.alarm_grid_date_header_view);
            this.timeView = (TextView) rootView.findViewById(R.id.alarm_grid_time);
            this.textLine1View = (TextView) rootView.findViewById(R.id.alarm_grid_text_line_1);
            this.textLine2View = (TextView) rootView.findViewById(R.id.alarm_grid_text_line_2);
            this.imageView = (ImageView) rootView.findViewById(R.id.alarm_grid_image);
            this.parkedCallView = (TextView) rootView.findViewById(R.id.textView1);
            // getView reads this tag back when convertView is reused.
            this.rootView.setTag(this);
        }

        public static ImageView getImageView(AlarmGridViewHolder holder) {
            return holder.imageView;
        }
    }
}
