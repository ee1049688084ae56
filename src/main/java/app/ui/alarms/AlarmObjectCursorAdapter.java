/*
 * Binds rows of stored alarm objects from a database cursor into a list. For each row it reads an
 * entry through AlarmDao.fromCursor, fills the name, reference and transmitter texts, and bolds
 * each case-insensitive match of the words in searchQuery. It then sets the group header and image
 * visibility, and hides the header when the row before belongs to the same group. The session is
 * asked to load or prepare before several of these fields are shown.
 */
package app.ui.alarms;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.AlarmDao;
import app.database.AlarmEntry;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.Locale;

public class AlarmObjectCursorAdapter extends CursorAdapter {

    public LayoutInflater inflater;

    public boolean showImages;

    public String referenceLabel = "";
    public String transmittersLabel = "";
    public String groupPrefix = "";
    /**
     * Space-separated words to bold in each row; null or empty turns highlighting off.
     */
    public String searchQuery;

    public AlarmObjectCursorAdapter(final Context ctx, final Cursor c, final boolean showImage) {
        // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter watch the cursor for content changes,
        // which then reach onContentChanged.
        super(ctx, c, FLAG_REGISTER_CONTENT_OBSERVER);

        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        XmobileApplication.session.ensureLoaded();
        referenceLabel = ctx.getResources().getString(R.string.cl);
        transmittersLabel = ctx.getResources().getString(R.string.transmitters);
        groupPrefix = "";

        this.showImages = showImage;
    }


    /**
     * The text view must already hold a Spannable, which callers ensure by setting the text with
     * BufferType.SPANNABLE; the bold spans are added to that text in place. Example: the query
     * "main st" on "Main Street" bolds 0 to 4 for main and 5 to 7 for st.
     */
    private void highlightMatches(TextView textView, String fieldText) {

        if (fieldText == null)
            return;

        String[] queryVariants;
        String query;
        String fieldTextLower;

        if (searchQuery != null && searchQuery.length() > 0) {
            queryVariants = searchQuery.split(" ");

            // Highlight keywords
            for (int i = 0; i < queryVariants.length; i++) {
                query = queryVariants[i].toLowerCase(Locale.getDefault());
                // Empty parts come from repeated spaces and would never advance the search
                if (query.length() == 0)
                    continue;
                int startPos = 0;

                do {

                    fieldTextLower = fieldText.toLowerCase(Locale.getDefault());

                    startPos = fieldTextLower.indexOf(query, startPos);

                    if (startPos != -1) {
                        int endPos = startPos + query.length();
                        Spannable highlightSpan = (Spannable) textView.getText();

                        highlightSpan.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Going on from the end of a match keeps matches from overlapping, so "aa"
                        // in "aaa" is bolded once, at 0 to 2.
                        startPos = endPos;
                    }
                } while (startPos != -1);
            }
        }
    }

    @Override
    public void bindView(final View convertView, final Context ctx, final Cursor cursor) {
        // The entry comes from the cursor's current row. The group check at the end moves the
        // cursor away from this row and back again.
        final AlarmEntry entry = AlarmDao.fromCursor(cursor);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        String nameText = entry.alarmObject.name;
        name.setText(nameText, TextView.BufferType.SPANNABLE);
        highlightMatches(name, nameText);

        TextView reference = (TextView) convertView.findViewById(R.id.reference);
        String referenceText = entry.alarmObject.ref;

        XmobileApplication.session.ensureLoaded();
        // Label and reference are joined with no space. The highlight runs on the joined text, so
        // a search word that matches the label is bolded too.
        referenceText = String.format("%s%s", referenceLabel, referenceText);
        reference.setText(referenceText, TextView.BufferType.SPANNABLE);
        highlightMatches(reference, referenceText);

        XmobileApplication.session.prepareReference();
        reference.setVisibility(View.VISIBLE);

        String promsString = entry.alarmObject.promotions;

        TextView proms = (TextView) convertView.findViewById(R.id.proms);

        XmobileApplication.session.ensureLoaded();
        // Unlike the reference, a space separates this label from the transmitters.
        promsString = String.format("%s %s", transmittersLabel, promsString);

        proms.setText(promsString, TextView.BufferType.SPANNABLE);
        highlightMatches(proms, promsString);

        XmobileApplication.session.prepareTransmitters();
        proms.setVisibility(View.VISIBLE);

        String fullAddress = entry.alarmObject.info;

        TextView addrText = (TextView) convertView.findViewById(R.id.address);
        XmobileApplication.session.prepareAddress();

        // The address view is hidden on every row.
        addrText.setVisibility(View.GONE);

        final TextView groupHeader = (TextView) convertView.findViewById(R.id.group_header);
        final String groupName = entry.alarmGroup.groupName;

        if (groupName == null) {
            groupHeader.setVisibility(View.GONE);
        } else {
            groupHeader.setVisibility(View.VISIBLE);

            final String nameLabel;
            if (XmobileApplication.session.isGroupHeaderEnabled()) {
                // With the group header flag on, the text is prefix, group ref, a space and the
                // group name. groupPrefix is empty, so group ref 12 with name North gives "12
                // North".
                nameLabel = String.format("%s%s %s", groupPrefix, entry.alarmGroup.groupRef, groupName);
            } else {
                nameLabel = groupName;
            }
            groupHeader.setText(nameLabel);
        }

        final ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // When showImages is set, every row shows the image, whatever alarmCount is.
        boolean hasImage = showImages || (entry.alarmObject.alarmCount > 0);

        if (hasImage) {
            XmobileApplication.session.prepareImage();
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        // Show the group header only on the first row of each group
        final int currentId = entry.alarmGroup.groupId;
        // moveToPrevious fails on the first row, which leaves the header as set above. Otherwise
        // moveToNext returns the cursor to the row being bound.
        if (cursor.moveToPrevious()) {
            final int previousId = cursor.getInt(cursor.getColumnIndex("group_id"));
            if (currentId == previousId) {
                groupHeader.setVisibility(View.GONE);
            }
            cursor.moveToNext();
        }
    }

    @Override
    public View newView(final Context ctx, final Cursor cursor,
                        final ViewGroup parent) {
        // This only inflates; CursorAdapter calls bindView afterwards to fill the new row.
        return inflater.inflate(R.layout.alarmobject_row_alarm, parent, false);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }
}
