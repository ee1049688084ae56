/*
 * Supplies the cursor for the fragment adapter's filter. Each constraint is stored in the
 * adapter's searchQuery and then passed to the DAO's search, and the adapter shows the returned
 * cursor.
 */
package app.alarm.objects;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

public class ObjectFilterQueryProvider implements FilterQueryProvider {
    private final AlarmObjectsFragment fragment;

    public ObjectFilterQueryProvider(AlarmObjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        AlarmObjectsFragment.getAdapter(fragment).searchQuery = constraint.toString();
        return AlarmObjectsFragment.getObjectDatabase(fragment).search(constraint.toString());
    }
}
