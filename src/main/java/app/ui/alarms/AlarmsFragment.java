package app.ui.alarms;

import a.b.f.a.j;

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

import g.a.a.k;
import g.a.a.p;

/**
 * Lists active alarm groups from the local database and reports clicks to the host context.
 */
public class AlarmsFragment extends j {

    public OnAlarmGroupSelectedListener listener;

    public ListView alarmObjectsList;

    public AlarmObjectCursorAdapter adapter;

    public Cursor cursor;

    public AlarmDao database;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alarms, container, false);

        alarmObjectsList = (ListView) view.findViewById(R.id.alarmobjects);
        // The DAO is opened in P and closed in O, so each open is paired with a close.
        database = new AlarmDao(k());
        alarmObjectsList.setOnItemClickListener(new AlarmObjectItemClickListener(this));
        return view;
    }

    @Override
    public void c( Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void N() {
        I = true;
        // Once cleared, later clicks reach no listener and are dropped.
        listener = null;
    }

    @Override
    public void O() {
        I = true;
        g.a.a.d_2.a().c(this);
        // The cursor is closed before the database it was read from.
        cursor.close();
        database.close();
    }

    @Override
    public void P() {
        I = true;
        database.open();
        // The first pass creates the adapter. Later passes swap in a fresh cursor, because the
        // previous one was closed in O.
        if (adapter == null) {
            cursor = database.getActiveCursor();
            adapter = new AlarmObjectCursorAdapter(k(), cursor, true);
            alarmObjectsList.setAdapter(adapter);
        } else {
            cursor = database.getActiveCursor();
            adapter.swapCursor(cursor);
        }
        g.a.a.d_2.a().b(this);
    }

    public interface OnAlarmGroupSelectedListener {
        public void onAlarmGroupSelected(String groupType, String groupRef, String groupName, int alarmCount, long id);
    }

    @k(threadMode = p.MAIN)
    public void onResult(ServiceObjectListResult event) {
        // Each result requeries so the list shows the latest stored data.
        Cursor cursor = database.getActiveCursor();
        adapter.swapCursor(cursor);
    }

    public static void openAlarmGroup(AlarmsFragment fragment, int position) {
        final Cursor cursor = fragment.adapter.getCursor();

        // A null or closed cursor, or a position the cursor cannot reach, does nothing.
        if ((cursor != null) && (!cursor.isClosed()) && cursor.moveToPosition(position)) {
            String groupType = cursor.getString(cursor.getColumnIndex("group_type"));
            String groupRef = cursor.getString(cursor.getColumnIndex("group_ref"));
            // The group name is read from the "ref" column.
            String groupName = cursor.getString(cursor.getColumnIndex("ref"));
            int alarmCount = cursor.getInt(cursor.getColumnIndex("alarm_count"));
            long id = cursor.getLong(cursor.getColumnIndex("_id"));

            if (fragment.listener != null)
                fragment.listener.onAlarmGroupSelected(groupType, groupRef, groupName, alarmCount, id);
        }
    }

    @Override
    public void a(Context context) {
        super.a(context);
        try {
            // The host context must implement OnAlarmGroupSelectedListener, or attaching fails
            // with a ClassCastException.
            listener = (OnAlarmGroupSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

}
