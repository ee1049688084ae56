package app.ui.test;

import android.widget.CompoundButton;

import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestActivity;

public class TestCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AlarmObjectTestActivity activity;

    public TestCheckedListener(AlarmObjectTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag stops re-entry while all checkboxes are being changed by applyAllCheckBoxes.
        if (AlarmObjectTestActivity.isUpdatingCheckBoxes(activity))
            return;
        AlarmObjectTestActivity.setUpdatingCheckBoxes(activity, true);
        AlarmObjectTestActivity.applyAllCheckBoxes(activity, isChecked);
        AlarmObjectTestActivity.setUpdatingCheckBoxes(activity, false);
        // These run after the flag is cleared, once per user change.
        AlarmObjectTestActivity.hideZoneButtonFor(activity);
        AlarmObjectTestActivity.refreshInTestBarFor(activity);
    }

}
