/*
 * Draws each ObjectRecord as one function row with a label and an icon, and reuses recycled rows
 * through a holder kept in the view tag. recordId is read as a string resource id and recordType
 * as a drawable resource id.
 */
package ui.alarm.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ObjectRecord;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;

import java.util.List;

public class FunctionRowAdapter extends ArrayAdapter<ObjectRecord>
{
	public final AlarmObjectDetailsActivity activity;
	
	public FunctionRowAdapter(AlarmObjectDetailsActivity activity, Context context, int resource, List objects)
	{
		super(context, resource, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ObjectRecord item = getItem(position);
		FunctionRowHolder rowHolder;
		// A new row is inflated once and gets its holder; a recycled row takes the holder from its
		// tag and skips the findViewById lookups.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.function_row, parent, false);
			rowHolder = new FunctionRowHolder(convertView);
			convertView.setTag(rowHolder);
		}
		else
		{
			rowHolder = (FunctionRowHolder) convertView.getTag();
		}
		// A null item leaves the row as it was: empty if just inflated, or still showing an
		// earlier record if recycled.
		if (item != null)
		{
			rowHolder.label.setText(activity.getResources().getString(item.recordId));
			rowHolder.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), item.recordType));
		}
		return convertView;
	}
	
	class FunctionRowHolder
	{
		public TextView label;
		public ImageView icon;
		
		public FunctionRowHolder(View row)
		{
			label = (TextView) row.findViewById(R.id.function_row_text_view);
			icon  = (ImageView) row.findViewById(R.id.function_row_image_view);
		}
	}
}
