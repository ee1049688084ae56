/*
 * Fills a detail screen from the LogLine held as the base activity's model, showing its date,
 * text, source and one table row per detail. A detail with null text uses the old/new layout,
 * where empty old or new values hide their label and value. Any other detail uses the
 * label-and-text layout.
 */
package eu.quatelor.x_mobileapp.ui.object.log;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import app.prefs.AppPreferences;
import app.base.BaseActivity;

import eu.dorrivik.service2.model.LogDetail;
import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmObjectLogDetailActivity extends BaseActivity {

    @Override
    public void onCreateActivity(final Bundle savedInstanceState) {
	XmobileApplication.session.isDebugMode();

	// Without a model, no content is inflated and the screen stays empty.
	if (model == null) {
	    return;
	}

	final LogLine logLine = (LogLine) model;

	inflateContentWithTitle(R.layout.alarmobjectlogdetail, getResources()
		.getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference());

	// The timestamp is in seconds, so it is scaled to milliseconds for Date.
	final Date date = new Date(logLine.getTimeStamp() * 1000L);
	final SimpleDateFormat sdf = new SimpleDateFormat("EE dd MMM yyyy HH:mm", Locale.getDefault());
	final String dateString = sdf.format(date);

	final TextView logDate = (TextView) findViewById(R.id.logDate);

	// The layout may lack a logDate view, so the date is set only when one exists.
	if (logDate != null) {
	    logDate.setText(dateString);
	}

	final TextView logTextView = (TextView) findViewById(R.id.logText);
	logTextView.setText(logLine.getLogText());

	final TextView logDesc = (TextView) findViewById(R.id.logDesc);

	final String source = logLine.getSource();

	if (source != null) {
	    logDesc.setText(source);
	}

	final List<LogDetail> logDetails = logLine.getDetails();

	final TableLayout detailList = (TableLayout) findViewById(R.id.detailList);
	detailList.setStretchAllColumns(true);

	if (logDetails != null && logDetails.size() != 0) {
	    for (int i = 0; i < logDetails.size(); i++) {
		final LogDetail detail = logDetails.get(i);
		// Null text marks a change entry, which shows its old and new values.
		final boolean oldNew = detail.getText() == null;

		final int layoutId = oldNew ? R.layout.logdetailoldnew_row : R.layout.logdetail_row;

		// Each row is inflated without a parent and attached to the table by addView below.
		final ViewGroup rowView = (ViewGroup) getLayoutInflater().inflate(
			layoutId,
			null,
			false);

		if (oldNew) {
		    if (detail.getLabel() != null) {
			final TextView logLabelView = (TextView) rowView.findViewById(R.id.logLabel);
			logLabelView.setText(detail.getLabel());
		    }

		    // Despite its name, bothExist only records that the old value is non-empty.
		    boolean bothExist = false;
		    if ((detail.getOldValue() != null) && (detail.getOldValue().length() > 0)) {
			bothExist = true;
		    }

		    if (bothExist) {
			final TextView logOldView = (TextView) rowView.findViewById(R.id.logOld);
			logOldView.setText(detail.getOldValue());
		    }
		    else {
			final TextView logOldLabelView = (TextView) rowView.findViewById(R.id.labelLogOld);
			logOldLabelView.setVisibility(View.GONE);

			final TextView logOldView = (TextView) rowView.findViewById(R.id.logOld);
			logOldView.setVisibility(View.GONE);
		    }


		    if ((detail.getNewValue()!= null) && (detail.getNewValue().length() > 0)) {
			// With no old value, the "new" label is hidden too, so a lone new value appears
			// without a label. Example: old "" and new "5" shows only "5".
			if (!bothExist) {
			    final TextView logNewLabelView = (TextView) rowView.findViewById(R.id.labelLogNew);
			    logNewLabelView.setVisibility(View.GONE);
			}
			final TextView logNewView = (TextView) rowView.findViewById(R.id.logNew);
			logNewView.setText(detail.getNewValue());
		    } else {
			final TextView logNewLabelView = (TextView) rowView.findViewById(R.id.labelLogNew);
			logNewLabelView.setVisibility(View.GONE);

			final TextView logNewView = (TextView) rowView.findViewById(R.id.logNew);
			logNewView.setVisibility(View.GONE);
		    }
		} else {
		    final TextView logLabelView = (TextView) rowView.findViewById(R.id.logLabel);

		    if (detail.getLabel() != null) {
			// A colon is appended, so label "Zone" shows as "Zone:".
			logLabelView.setText(String.format("%s%s", detail.getLabel(), ":"));
		    }

		    final TextView logTextTextView = (TextView) rowView.findViewById(R.id.logText);

		    if (detail.getText() != null) {
			// Surrounding whitespace from the detail text is trimmed before display.
			logTextTextView.setText(detail.getText().trim());
		    }
		}

		detailList.addView(rowView);
	    }
	}
    }
}
