/*
 * Makes every test checkbox follow the one the user toggled, and then updates the test screen. A
 * flag on the activity stops the changes made by setAllCheckBoxes from running this logic again
 * for each box.
 */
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
        // The flag stops re-entry while all checkboxes are being changed by setAllCheckBoxes.
        if (activity.updatingCheckBoxes)
            return;
        activity.updatingCheckBoxes = true;
        // The flag is cleared before the UI updates below, so later user taps are handled again.
        activity.setAllCheckBoxes(isChecked);
        activity.updatingCheckBoxes = false;
        activity.hideZoneButton();
        activity.updateInTestBar();
    }

}
