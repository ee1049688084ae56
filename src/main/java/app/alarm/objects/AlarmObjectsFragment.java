/*
 * Shows a filterable list of alarm objects from a local DAO and tells the host activity which row
 * was tapped. onCreateView inflates the list and filter box and builds the DAO. onResume opens the
 * DAO, loads an ordered cursor into the adapter, wires the filter provider, text watcher and focus
 * listener, reapplies the filter text and registers on EventBus, and onPause undoes these. Typing
 * runs the adapter's filter, which calls ObjectFilterQueryProvider for a DAO search, and a
 * successful ServiceObjectListResult event reruns that search. Static accessors let the helper
 * listener classes reach the adapter, DAO and row selection.
 */
package app.alarm.objects;

import android.support.v4.app.Fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.database.AlarmDao;
import app.response.parcel.ServiceObjectListResult;
import app.ui.alarms.AlarmObjectCursorAdapter;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.seris.client.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmObjectsFragment extends Fragment implements TextWatcher {
    public AlarmObjectsFragment() {
    }

    public ListView listView;
    public AlarmObjectCursorAdapter adapter;
    public AlarmDao objectDatabase;
    public OnObjectSelectedListener listener;

    public EditText filterEdit;

    /**
     * These static accessors are used by ObjectFilterQueryProvider, which runs the DAO search for
     * the adapter's filter.
     */
    public static AlarmObjectCursorAdapter getAdapter(AlarmObjectsFragment fragment) {
        return fragment.adapter;
    }

    public static AlarmDao getObjectDatabase(AlarmObjectsFragment fragment) {
        return fragment.objectDatabase;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so selectItem skips the host once this runs. onAttach sets it again.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reverses EventBus.getDefault().register(this) from onResume. Keep both calls paired.
        EventBus.getDefault().unregister(this);
        try {
            // Any exception while closing the cursor, including one from a null cursor, is
            // swallowed so that the remaining teardown steps still run.
            adapter.getCursor().close();
        } catch (Exception e){

        }
        // Takes down everything onResume sets up: cursor, filter provider, database, text watcher
        // and focus listener.
        adapter.setFilterQueryProvider(null);
        objectDatabase.close();
        filterEdit.removeTextChangedListener(this);
        filterEdit.setOnFocusChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopened on every onResume because onPause closes it. The adapter survives, so its closed
        // cursor is swapped for a fresh one.
        objectDatabase.open();
        if (adapter == null) {
            adapter = new AlarmObjectCursorAdapter(getContext(), objectDatabase.getOrderedCursor(), false);
        } else {
            adapter.swapCursor(objectDatabase.getOrderedCursor());
        }
        // The adapter is attached on every resume because the list view may be new from
        // onCreateView even when the adapter field has been kept.
        listView.setAdapter(adapter);

        adapter.setFilterQueryProvider(new ObjectFilterQueryProvider(this));

        filterEdit.addTextChangedListener(this);
        filterEdit.setOnFocusChangeListener(new ObjectFocusChangeListener(this));

        // Reapplies whatever text is already in the filter box, so a resumed list matches that
        // text and does not show the unfiltered ordered cursor.
        adapter.getFilter().filter(filterEdit.getText().toString());
        adapter.notifyDataSetChanged();

        // Registration comes last, after the DAO and adapter are ready, because onResult uses both
        // of them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Events arrive on the main thread, so the adapter and list view can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ServiceObjectListResult serviceResult) {
        // Only code RESULT_OK (200) reloads the list. Any other code leaves it as it was.
        if (serviceResult.getCode() == AppRestBaseResult.RESULT_OK) {
            // The search uses the current filter text so that a reload keeps the user's filter.
            // swapCursor hands the old cursor back still open, so it is closed here.
            Cursor newCursor = objectDatabase.search(filterEdit.getText().toString());
            Cursor oldCursor = adapter.swapCursor(newCursor);
            if (oldCursor != null) oldCursor.close();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter runs in the background through ObjectFilterQueryProvider.runQuery, which
        // records the constraint on the adapter and returns the DAO search cursor.
        adapter.getFilter().filter(s);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_objects, container, false);
        listView = (ListView) rootView.findViewById(R.id.alarmobjects);
        filterEdit = (EditText) rootView.findViewById(R.id.editFilter);
        // Created here but opened only in onResume. Every DAO call therefore has to come after
        // onResume.
        objectDatabase = new AlarmDao(getContext());

        // Taps pass through ObjectItemClickListener to selectItem.
        listView.setOnItemClickListener(new ObjectItemClickListener(this));

        return rootView;
    }

    /**
     * Reads the tapped row from the adapter's current cursor. A null or closed cursor, or a
     * position the cursor cannot move to, makes this do nothing. Columns are looked up by name, so
     * every cursor the DAO returns must include group_type, group_ref, ref, alarm_count and _id.
     */
    public static void selectItem(AlarmObjectsFragment fragment, int position) {
        Cursor cursor = fragment.adapter.getCursor();
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
            String group_type = cursor.getString(cursor.getColumnIndex("group_type"));
            String group_ref = cursor.getString(cursor.getColumnIndex("group_ref"));
            String ref = cursor.getString(cursor.getColumnIndex("ref"));
            int alarm_count = cursor.getInt(cursor.getColumnIndex("alarm_count"));
            long id = cursor.getLong(cursor.getColumnIndex("_id"));

            OnObjectSelectedListener listener = fragment.listener;
            if (listener != null) {
                listener.onAlarmGroupSelected(group_type, group_ref, ref, alarm_count, id);
            }
        }
    }

    /**
     * The host activity must implement this interface, and onAttach enforces that.
     */
    public interface OnObjectSelectedListener {
        void onAlarmGroupSelected(String group_type, String group_ref, String ref, int alarm_count, long id);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, attachment fails with a
            // ClassCastException whose message names the context.
            listener = (OnObjectSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnObjectSelectedListener");
        }
    }
}
