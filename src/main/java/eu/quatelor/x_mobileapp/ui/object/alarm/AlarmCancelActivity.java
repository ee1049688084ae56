/*
 * Shows the details of one alarm: its date, problem and source, under a title built from the alarm
 * object reference. AlarmObjectAlarmsActivity opens this screen with the alarm in the "model"
 * extra when a cancel is refused or fails. If the device has a phone radio and the session holds a
 * non-empty ARC number, Cancel and Call buttons are wired through onClick. Otherwise the buttons
 * are hidden and the number is shown as text. Call checks the CALL_PHONE permission and then opens
 * the dialer with the number.
 */
package eu.quatelor.x_mobileapp.ui.object.alarm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;

import app.prefs.AppPreferences;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.text.DateFormat;
import java.util.Date;

public class AlarmCancelActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        XmobileApplication.session.isDebugMode();
        // Without a model, no layout is inflated, so the screen stays empty.
        if (model == null){
            return;
        }

        // The cast assumes the model is an AlarmObjectAlarms, which is what
        // AlarmObjectAlarmsActivity puts into the "model" extra.
        AlarmObjectAlarms alarm = (AlarmObjectAlarms) model;
        String title = getResources().getString(R.string.cl) +  AppPreferences.getDetails().alarmObject.getReference();
        inflateContentWithTitle(R.layout.alarm_details_activity, title);

        // MEDIUM date and time styles in the device locale. The seconds value below is multiplied
        // by 1000L, so 90 seconds becomes 90000 ms after the epoch, and the product is computed as
        // a long.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        // convert time in seconds to date
        String time = df.format(new Date(alarm.getTime()*1000L));

        TextView timeText = (TextView)findViewById(R.id.alarm_details_date);
        // The date view is null-checked, but the two detail views below are not.
        if (timeText != null) timeText.setText(time);

        ((TextView)findViewById(R.id.alarm_details_1)).setText(alarm.getProblem());
        ((TextView)findViewById(R.id.alarm_details_2)).setText(alarm.getSource());

        // getPhoneType() returns 0 (PHONE_TYPE_NONE) if the device has no telephony radio.
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Any one of three conditions picks the text fallback: no phone radio, a null ARC number,
        // or an empty ARC number.
        boolean noPhoneOrNoArc = (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
                || XmobileApplication.session.getArcPhoneNumber() == null
                || XmobileApplication.session.getArcPhoneNumber().length() == 0;
        if (!noPhoneOrNoArc) {
            Button buttonCancel = (Button) findViewById(R.id.alarm_details_cancel);
            // Both buttons use this activity as their listener, and onClick tells them apart by
            // view id.
            buttonCancel.setOnClickListener(this);

            Button buttonCall = (Button) findViewById(R.id.alarm_details_call);
            buttonCall.setOnClickListener(this);
        } else {
            // Hide the call buttons if no phone or no number is available
            final View buttonContainer = findViewById(R.id.buttonsContainer);
            buttonContainer.setVisibility(View.GONE);

            // Show the phone number instead
            final TextView textView = (TextView)findViewById(R.id.telephoneField);
            // When the fallback was chosen because the number is null or empty, this field is made
            // visible but shows no digits.
            textView.setText(XmobileApplication.session.getArcPhoneNumber());
            textView.setVisibility(View.VISIBLE);
        }

    }

    public void onCancel(View view) {
        XmobileApplication.session.isDebugMode();
        // Cancel only closes this screen and sends no request.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alarm_details_cancel)
            onCancel(v);
        else if (v.getId() == R.id.alarm_details_call)
            onCall(v);
    }

    public void onCall(View view) {
        if (XmobileApplication.session.isDebugMode()) {
            new StringBuilder("AlarmCancelActivity call ARC:")
                    .append(XmobileApplication.session.getArcPhoneNumber())
                    .toString();
        }

        // Any state other than PERMISSION_DENIED counts as granted.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED;

        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean ok = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED;

                if (!ok) {
                    // Request code 1. After asking, the method returns without dialing, so the
                    // number is not dialed during this tap.
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{
                                    Manifest.permission.CALL_PHONE
                            },
                            1
                    );
                }
            }
            // Returns whether or not a request was made, so nothing is dialed while the permission
            // is missing.
            return;
        }

        String call = new StringBuilder("tel:").append(XmobileApplication.session.getArcPhoneNumber()).toString();
        // ACTION_DIAL opens the dialer with the number filled in, for example "tel:" followed by
        // the ARC number, and the user still places the call. This screen then finishes.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(call));
        startActivity(intent);
        this.finish();
    }
}
