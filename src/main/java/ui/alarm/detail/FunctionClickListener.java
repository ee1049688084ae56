/*
 * Passes a tap on a function list row to the details activity's static openFunction, together with
 * the row position unchanged, so the position indexes rows in the list's own order.
 */
package ui.alarm.detail;

import android.view.View;
import android.widget.AdapterView;

import eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity;

public class FunctionClickListener implements AdapterView.OnItemClickListener {

    public final AlarmObjectDetailsActivity activity;

    public FunctionClickListener(AlarmObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmObjectDetailsActivity.openFunction(activity, position);
    }
}
