/*
 * A dialog click listener whose onClick has no body, so any button press it receives is ignored;
 * the activity passed in is not kept.
 */
package app.ui.test;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestActivity;

public class TestDialogClickListener implements DialogInterface.OnClickListener {

    public TestDialogClickListener(AlarmObjectTestActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
