/*
 * Displays a list of HolidayInfo entries as formatted from and to dates, with each row's modify
 * button tagged with its position. While editable is set, that button shows the system delete
 * icon, and HolidayModifyClickListener forwards its position to the OnIndexChangedListener that
 * callers assign. The holidays field is the same list handed to ArrayAdapter, so changes made
 * through either are seen by both.
 */
package app.alarm.contact.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.OnIndexChangedListener;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidayAdapter extends ArrayAdapter<HolidayInfo> {

    public LayoutInflater inflater;
    public List<HolidayInfo> holidays;
    /**
     * Read on every getView, so callers must redraw the existing rows after changing it.
     */
    public boolean editable;
    public View.OnClickListener modifyClickListener = new HolidayModifyClickListener(this);
    public OnIndexChangedListener listener;

    public HolidayAdapter(final Context context, List<HolidayInfo> holidays) {
        super(context, 0, holidays);

        this.inflater = LayoutInflater.from(context);
        this.holidays = holidays;
        this.editable = false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolidayViewHolder holder;
        // Inflates a row and caches its three child views in a HolidayViewHolder tag only when no
        // recycled view is offered.
        if (convertView == null) {
            holder = new HolidayViewHolder();
            convertView = inflater.inflate(R.layout.holiday_item, null);

            holder.fromText = (TextView) convertView.findViewById(R.id.holiday_from);
            holder.toText = (TextView) convertView.findViewById(R.id.holiday_to);

            holder.modifyButton = (ImageView) convertView.findViewById(R.id.holiday_modify);
            holder.modifyButton.setOnClickListener(modifyClickListener);

            convertView.setTag(holder);
        } else {
            holder = (HolidayViewHolder) convertView.getTag();
        }

        HolidayInfo info = holidays.get(position);
        // A formatter is built for each row in the device locale, giving a two-digit day, a short
        // month name and a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // Dates are epoch seconds held in a long, so the product by 1000 stays exact where an int
        // would overflow: 1,700,000,000 × 1000 exceeds 2,147,483,647.
        Date date = new Date(info.getStartDate() * 1000);
        holder.fromText.setText(sdf.format(date));
        date = new Date(info.getEndDate() * 1000);
        holder.toText.setText(sdf.format(date));

        // Both branches set visibility, because a recycled row may arrive with the button in
        // either state.
        if (editable) {
            holder.modifyButton.setVisibility(View.VISIBLE);
            holder.modifyButton.setImageResource(android.R.drawable.ic_delete);
        } else {
            holder.modifyButton.setVisibility(View.GONE);
        }

        // The tag is set even while the button is hidden, so it always matches the row the
        // recycled view now shows.
        holder.modifyButton.setTag(position);

        return convertView;
    }

    static class HolidayViewHolder {
        public TextView fromText;
        public TextView toText;
        public ImageView modifyButton;
    }
}
