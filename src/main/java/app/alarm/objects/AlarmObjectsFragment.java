package app.alarm.objects;

import a.b.f.a.j;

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

import eu.quatelor.seris.client.R;

import g.a.a.d_2;
import g.a.a.k;
import g.a.a.p;

/**
 * The TextWatcher receives edits to filterEdit. Only onTextChanged acts; the other two callbacks
 * are empty.
 */
public class AlarmObjectsFragment extends j implements TextWatcher {
    public AlarmObjectsFragment() {
    }

    public ListView listView;
    public AlarmObjectCursorAdapter adapter;
    public AlarmDao objectDatabase;
    public OnObjectSelectedListener listener;

    public EditText filterEdit;

    /**
     * Static accessors let the listener classes reach the adapter and DAO.
     */
    public static AlarmObjectCursorAdapter getAdapter(AlarmObjectsFragment fragment) {
        return fragment.adapter;
    }

    public static AlarmDao getObjectDatabase(AlarmObjectsFragment fragment) {
        return fragment.objectDatabase;
    }

    @Override
    public void N() {
        super.N();
        // Cleared here so selectItem skips the host once this runs. a(Context) sets it again.
        listener = null;
    }

    @Override
    public void O() {
        super.O();
        // Reverses d_2.a().b(this) from P. Keep both calls paired.
        d_2.a().c(this);
        try {
            adapter.getCursor().close();
        } catch (Exception e){

        }
        // Takes down everything P sets up: cursor, filter provider, database, text watcher and
        // focus listener.
        adapter.setFilterQueryProvider(null);
        objectDatabase.close();
        filterEdit.removeTextChangedListener(this);
        filterEdit.setOnFocusChangeListener(null);
    }

    @Override
    public void P() {
        super.P();

        // Reopened on every P because O closes it. The adapter survives, so its closed cursor is
        // swapped for a fresh one.
        objectDatabase.open();
        if (adapter == null) {
            Cursor original = objectDatabase.getOrderedCursor();
            adapter = new AlarmObjectCursorAdapter(k(), original, false);
        } else {
            Cursor newCursor = objectDatabase.getOrderedCursor();
            adapter.swapCursor(newCursor);
        }


        adapter.setFilterQueryProvider(new ObjectFilterQueryProvider(this));

        filterEdit.addTextChangedListener(this);
        filterEdit.setOnFocusChangeListener(new ObjectFocusChangeListener(this));

        // Applies the field's current text again, so the list matches the filter shown after
        // returning.
        adapter.getFilter().filter(filterEdit.getText().toString());
        adapter.notifyDataSetChanged();

        d_2.a().b(this);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @k(threadMode = p.MAIN)
    public void onResult(ServiceObjectListResult serviceResult) {
        // Only code 200 reloads the list. Any other code leaves it as it was.
        if (serviceResult.getCode() == 200) {
            Cursor newCursor = objectDatabase.getOrderedCursor();
            adapter.swapCursor(newCursor);
            // The list view is given the adapter only here.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs through ObjectFilterQueryProvider, which queries the DAO with s.
        adapter.getFilter().filter(s);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_objects, container, false);
        listView = (ListView) rootView.findViewById(R.id.alarmobjects);
        filterEdit = (EditText) rootView.findViewById(R.id.editFilter);
        // Created here but opened only in P. Every DAO call therefore has to come after P.
        objectDatabase = new AlarmDao(k());

        listView.setOnItemClickListener(new ObjectItemClickListener(this));

        return rootView;
    }

    public static void selectItem(AlarmObjectsFragment fragment, int position) {
        Cursor cursor = fragment.adapter.getCursor();
        // A null or closed cursor, or a position the cursor cannot reach, does nothing.
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
            // The cursor must contain group_type, group_ref, ref, alarm_count and _id.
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

    public interface OnObjectSelectedListener {
        void onAlarmGroupSelected(String group_type, String group_ref, String ref, int alarm_count, long id);
    }


    @Override
    public void a(Context context) {
        super.a(context);
        try {
            // The host context must implement OnObjectSelectedListener. Otherwise attaching throws
            // ClassCastException.
            listener = (OnObjectSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
