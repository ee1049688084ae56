/*
 * Calls AlarmObjectSearchActivity.search only when a query is submitted, and returns true to mark
 * the submission as handled. Text changes return false, so the SearchView keeps its default
 * behaviour for them.
 */
package app.alarm.objects.search;

import android.support.v7.widget.SearchView;

import eu.quatelor.x_mobileapp.ui.objects.search.AlarmObjectSearchActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final AlarmObjectSearchActivity activity;

    public SearchQueryListener(AlarmObjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        AlarmObjectSearchActivity.search(activity, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
