/*
 * Shows the active alarm objects from the local database in a list and reports a tapped row to the
 * host activity. onAttach requires the host to implement OnAlarmGroupSelectedListener, and
 * onCreateView builds the list and the DAO. onResume opens the database, loads a cursor and
 * registers on the event bus; onPause undoes these steps. Each ServiceObjectListResult on the bus
 * replaces the cursor, and a tap reads the row's group and reference columns from the current
 * cursor.
 */
package app.ui.alarms;

import android.support.v4.app.Fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.database.AlarmDao;
import app.response.parcel.ServiceObjectListResult;

import eu.quatelor.seris.client.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmsFragment extends Fragment {

    public OnAlarmGroupSelectedListener listener;

    public ListView alarmObjectsList;

    public AlarmObjectCursorAdapter adapter;

    /**
     * The cursor the adapter shows now. It is closed in onPause, so onResume must replace it
     * before the list is used again.
     */
    public Cursor cursor;

    public AlarmDao database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alarms, container, false);

        alarmObjectsList = (ListView) view.findViewById(R.id.alarmobjects);
        // The DAO is opened in onResume and closed in onPause, so each open is paired with a
        // close.
        database = new AlarmDao(getContext());
        alarmObjectsList.setOnItemClickListener(new AlarmObjectItemClickListener(this));
        return view;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that openAlarmGroup does not call into a host that has gone.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering first stops onResult from using the cursor and the database, which are
        // closed next.
        EventBus.getDefault().unregister(this);
        cursor.close();
        database.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        database.open();
        // The first pass creates the adapter. Later passes swap in a fresh cursor, because the
        // previous one was closed in onPause.
        if (adapter == null) {
            cursor = database.getActiveCursor();
            adapter = new AlarmObjectCursorAdapter(getContext(), cursor, true);
            alarmObjectsList.setAdapter(adapter);
        } else {
            cursor = database.getActiveCursor();
            adapter.swapCursor(cursor);
        }
        EventBus.getDefault().register(this);
    }

    public interface OnAlarmGroupSelectedListener {
        public void onAlarmGroupSelected(String groupType, String groupRef, String reference, int alarmCount, long id);
    }

    /**
     * Runs on the main thread, where the adapter and list may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ServiceObjectListResult event) {
        // Each result requeries so the list shows the latest stored data. The replaced cursor is
        // closed here, and the new one is kept for the close in onPause.
        cursor = database.getActiveCursor();
        Cursor oldCursor = adapter.swapCursor(cursor);
        if (oldCursor != null) oldCursor.close();
    }

    /**
     * Used by the item click listener. It does nothing when the cursor is missing, is closed or
     * has no row at that position, and it does not notify when the host has detached.
     */
    public static void openAlarmGroup(AlarmsFragment fragment, int position) {
        final Cursor cursor = fragment.adapter.getCursor();

        if ((cursor != null) && (!cursor.isClosed()) && cursor.moveToPosition(position)) {
            String groupType = cursor.getString(cursor.getColumnIndex("group_type"));
            String groupRef = cursor.getString(cursor.getColumnIndex("group_ref"));
            String reference = cursor.getString(cursor.getColumnIndex("ref"));
            int alarmCount = cursor.getInt(cursor.getColumnIndex("alarm_count"));
            // _id is read as a long to match the id parameter of the listener.
            long id = cursor.getLong(cursor.getColumnIndex("_id"));

            if (fragment.listener != null)
                fragment.listener.onAlarmGroupSelected(groupType, groupRef, reference, alarmCount, id);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message that names the context.
            listener = (OnAlarmGroupSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnAlarmGroupSelectedListener");
        }
    }

}
