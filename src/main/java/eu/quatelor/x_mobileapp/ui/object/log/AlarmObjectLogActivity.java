/*
 * Shows a scrollable, sortable list of log lines for the current alarm object and loads more as
 * the user scrolls or pulls to refresh. loadLogs sends a LogTask through a RequestCallback owned
 * by this activity, and transform merges the returned lines into logLines, skipping ids already
 * present. It then sorts the list by time and refreshes the adapter. onScroll records whether the
 * list is at its top or bottom, onScrollStateChanged reads those flags to page further, and the
 * menu toggle flips newestFirst, saves it and re-sorts the list. Tapping a row that has details
 * opens the detail screen with that LogLine.
 */
package eu.quatelor.x_mobileapp.ui.object.log;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.task.LogTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;
import app.model.sort.SortOrder;
import app.ui.alarmlog.LogRefreshListener;
import app.ui.alarmlog.LogTimeComparator;
import app.common.AppState;
import app.prefs.AppPreferences;
import app.base.BaseActivity;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity that provides the list of the log entries for an alarm object
 */
public class AlarmObjectLogActivity extends BaseActivity implements AbsListView.OnScrollListener,
	AdapterView.OnItemClickListener, TaskTransformer, TaskResultListener {

    /**
     * Builds one row per LogLine, and shows a date header only above the first row of each
     * calendar day.
     */
    private class LogLineAdapter extends ArrayAdapter<LogLine> {

	public final Activity activity;
	public final List<LogLine> lines;
	/**
	 * Days are grouped by comparing the strings from dateFormat, so two entries share a header
	 * exactly when their formatted day strings are equal.
	 */
	public SimpleDateFormat dateFormat;
	public SimpleDateFormat timeFormat;

	public LogLineAdapter(final Activity activity, final List<LogLine> lines) {
	    super(activity, R.layout.logline_date_row, lines);
	    this.activity = activity;
	    this.lines = lines;

	    dateFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.getDefault());
	    timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
	    LayoutInflater layoutInflater;
	    View rowView;

	    layoutInflater = activity.getLayoutInflater();
	    rowView = view;

	    // reuse views
	    if (rowView == null) {
		rowView = layoutInflater.inflate(R.layout.logline_date_row, parent, false);
	    }

	    // get logline object
	    final LogLine logLine = lines.get(position);

	    // The timestamp is in seconds and Date expects milliseconds; the 1000L keeps the product
	    // in long arithmetic.
	    final Date date = new Date(logLine.getTimeStamp() * 1000L);

	    // set text fields
	    final TextView timeView = (TextView) rowView.findViewById(R.id.logTime);
	    timeView.setText(timeFormat.format(date));

	    final TextView logTextView = (TextView) rowView.findViewById(R.id.logText);
	    logTextView.setText(logLine.getLogText());

	    final TextView logDesc = (TextView) rowView.findViewById(R.id.logDesc);
	    // The layout may lack a logDesc view, so the source line is only set when the view exists.
	    if ((logDesc != null)) {
		final String source = logLine.getSource();

		if (source != null) {
		    logDesc.setText(source);
		    logDesc.setVisibility(View.VISIBLE);
		} else {
		    logDesc.setVisibility(View.GONE);
		}
	    }

	    final View imageMoreView = rowView.findViewById(R.id.imageMore);
	    // The chevron appears only when the line has details, matching onItemClick, which ignores
	    // rows without details.
	    final boolean emptyDetailList = (logLine.getDetails() == null) || (logLine.getDetails().size() == 0);
	    imageMoreView.setVisibility(emptyDetailList ? View.GONE : View.VISIBLE);

	    final TextView logDateTextView = (TextView) rowView.findViewById(R.id.logDate);
	    // The header is hidden first because rows are reused, and a recycled row could still show
	    // a header from an earlier position.
	    logDateTextView.setVisibility(View.GONE);

	    final String logDateStr = dateFormat.format(date);

	    LogLine prevLog = null;

	    if ((position > 0) && (lines.size() > (position - 1))) {
		prevLog = lines.get(position - 1);
	    }

	    if (prevLog != null) {
		final Date prevDate = new Date(prevLog.getTimeStamp() * 1000L);
		final String prevDateStr = dateFormat.format(prevDate);

		// Example: entries at 23:50 and 00:10 on the next day format to different day strings, so
		// the second row shows the new date.
		if (!logDateStr.equals(prevDateStr)) {
		    logDateTextView.setText(logDateStr);
		    logDateTextView.setVisibility(View.VISIBLE);
		}

	    } else {
		// The first row has no predecessor, so it always shows its date.
		logDateTextView.setText(logDateStr);
		logDateTextView.setVisibility(View.VISIBLE);
	    }

	    return rowView;
	}
    }

    // =========================================================================
    // FIELDS
    // =========================================================================

    public TextView noLogView;
    public SwipeRefreshLayout swipeRefresh;
    public MenuItem sortMenuItem;
    public ListView listView;
    /**
     * Set by onScroll and read by onScrollStateChanged and transform to decide paging and where to
     * scroll after a load.
     */
    public boolean atTop;
    public boolean atBottom;
    public ArrayList<LogLine> logLines;
    public LogLineAdapter adapter;
    /**
     * When true, logLines is reversed after its ascending time sort so the newest line is first;
     * stored under "SortNewOnTop".
     */
    public boolean newestFirst;
    public SharedPreferences prefs;

    // =========================================================================
    // OVERRIDDEN METHODS
    // =========================================================================

    @Override
    public void onCreateActivity(final Bundle savedInstanceState) {
	XmobileApplication.session.isDebugMode();

	inflateContentWithTitle(R.layout.alarmobjectlog, getResources().getString(R.string.cl)
		+ AppPreferences.getDetails().alarmObject.getReference());

	prefs = PreferenceManager.getDefaultSharedPreferences(this);

	// The session sort order supplies the default only when no preference has been saved yet.
	final boolean defaultSort = (XmobileApplication.session.getSortOrder() == SortOrder.DefaultNewOnTop)
		|| (XmobileApplication.session.getSortOrder() == SortOrder.FixedNewOnTop);

	newestFirst = prefs.getBoolean("SortNewOnTop", defaultSort);

	swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
	swipeRefresh.setOnRefreshListener(new LogRefreshListener(this));

	listView = (ListView) findViewById(R.id.loglines);
	noLogView = (TextView) findViewById(R.id.no_log);
	noLogView.setVisibility(View.GONE);

	logLines = new ArrayList<LogLine>();
	adapter = new LogLineAdapter(this, logLines);
	listView.setAdapter(adapter);

	if ((adapter.getCount() > 0) && !newestFirst) {
	    listView.setSelection(adapter.getCount() - 1);
	}

	// The scroll listener is registered only when the app state is not initialized; without it
	// atTop and atBottom stay false and swipe refresh is never toggled by scrolling.
	if (!AppState.getInstance().initialized) {
	    listView.setOnScrollListener(this);
	}

	listView.setOnItemClickListener(this);

	// A null fromId asks for the first page in the current sort direction.
	loadLogs(null, newestFirst);
    }

    @Override
    public void onTaskResult(final RequestTask request) {
	XmobileApplication.session.isDebugMode();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
	final boolean result = super.onCreateOptionsMenu(menu);
	// The item uses id Menu.FIRST, which is the id onOptionsItemSelected checks for.
	sortMenuItem = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.sort_order);
	sortMenuItem.setIcon(newestFirst ? R.drawable.ic_sort_up : R.drawable.ic_sort_down);
	sortMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

	XmobileApplication.session.prepareOptionsMenu();
	return result;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
	final LogLine logLine = logLines.get(position);
	if ((logLine.getDetails() == null
		|| (logLine.getDetails().size() == 0))) {
	    return;
	}

	final Intent intent = new Intent(this, AlarmObjectLogDetailActivity.class);
	intent.putExtra("model", logLine);
	startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
	// Item id Menu.FIRST is the sort toggle. sortMenuItem must be set before it can be chosen.
	if (item.getItemId() == Menu.FIRST) {
	    // Toggles the order, updates the icon and saves the choice before re-sorting the lines
	    // already loaded.
	    newestFirst = !newestFirst;
	    sortMenuItem.setIcon(newestFirst ? R.drawable.ic_sort_up : R.drawable.ic_sort_down);

	    // save to SharedPreferences
	    final SharedPreferences.Editor editor = prefs.edit();
	    editor.putBoolean("SortNewOnTop", newestFirst);
	    editor.apply();

	    XmobileApplication.session.checkSortOrder();
	    sortLogs(logLines);
	    adapter.notifyDataSetChanged();

	    // After re-sorting, the list jumps to the newest end: the top for newest-first, the last
	    // row otherwise.
	    if (newestFirst) {
		listView.setSelection(0);
	    } else {
		if (adapter.getCount() > 0) {
		    listView.setSelection(adapter.getCount() - 1);
		}
	    }
	    return true;
	}

	return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
	    final int totalItemCount) {

	if (listView == null) {
	    swipeRefresh.setEnabled(false);
	    return;
	}

	final int selectedItem = listView.getSelectedItemPosition();

	atTop = firstVisibleItem == 0;
	atBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;

	// The pixel offset of the first child tells whether row 0 is fully visible or partly scrolled
	// off the top.
	final int top = (listView.getChildCount() == 0) ? 0 : listView.getChildAt(0).getTop();

	// Pull-to-refresh is allowed only at the very top. Example: row 0 scrolled 10px up gives top
	// -10, so refresh is disabled.
	swipeRefresh.setEnabled(firstVisibleItem == 0 && top >= 0);

	if (XmobileApplication.session.isDebugMode()) {
	    final String message = String
		    .format("firstVisibleItem=%d, visibleItemCount=%d, totalItemCount=%d selectedItem=%d",
			    firstVisibleItem, visibleItemCount, totalItemCount, selectedItem);
	}
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
	if (XmobileApplication.session.isDebugMode()) {
	    final String message = String.format("scrollState=%d", scrollState);

	}

	// Loading happens only when scrolling stops at the bottom.
	switch (scrollState) {
	    case SCROLL_STATE_IDLE:
		if (atTop) {
		    // nothing to do here
		} else if (atBottom) {
		    // The bottom of the list holds the end opposite the chosen order, so the request runs
		    // in the reverse direction. With newestFirst the bottom is the oldest line, so older
		    // lines are asked for.
		    final boolean newest = !newestFirst;

		    if (adapter.getCount() == 0) {
			loadLogs(null, newest);
		    } else {
			// The id of the last row is the paging anchor for the next page.
			loadLogs(logLines.get(adapter.getCount() - 1).getId(), newest);
		    }
		}
		break;

	    case SCROLL_STATE_TOUCH_SCROLL:
		// nothing to do here
		break;
	    case SCROLL_STATE_FLING:
		// nothing to do here
		break;
	}
    }

    @Override
    public void onStart() {
	super.onStart();

	adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
	super.onStop();
    }

    /**
     * The callback is built with this activity, which implements TaskTransformer and
     * TaskResultListener, and is then executed with the task.
     */
    public final void loadLogs(final String fromId, final boolean newest) {
	final LogTask task = new LogTask(fromId, newest);
	final RequestCallback callback = new RequestCallback(this);
	callback.execute(task, true);
    }

    /**
     * Reloads the logs starting from the first entry of the list.
     */
    public static void loadLogsFromStart(final AlarmObjectLogActivity activity) {
	// The first row is the anchor, and the request runs in the current sort direction; with an
	// empty list there is no anchor, so null is sent.
	if (activity.adapter.getCount() == 0) {
	    activity.loadLogs(null, activity.newestFirst);
	} else {
	    activity.loadLogs(activity.logLines.get(0).getId(), activity.newestFirst);
	}
    }

    @Override
    public RequestTask transform(final RequestTask resultTask) {
	// The refresh spinner is stopped for every result, including ones that are not LogTasks.
	swipeRefresh.setRefreshing(false);

	if (resultTask instanceof LogTask) {
	    final LogTask logTask = (LogTask) resultTask;
	    final int recordsCount = logTask.getResult().logLines.size();

	    if (XmobileApplication.session.isDebugMode()) {
		final String message = String.format("onActionDone, %d records retrieved", recordsCount);
	    }

	    // An empty result shows a toast, and the empty-state view while the list is empty.
	    if (recordsCount == 0) {
		// An empty page keeps the current rows visible and shows the empty view only when nothing
		// has been loaded at all.
		noLogView.setVisibility((adapter.getCount() > 0) ? View.GONE : View.VISIBLE);
		Toast.makeText(this, R.string.no_new_log, Toast.LENGTH_SHORT).show();
		return null;
	    }

	    // iterate through records and add the new ones to the list
	    for (final LogLine line : logTask.getResult().logLines) {
		final String logId = line.getId();

		boolean logAlreadyExists = false;
		for (final LogLine existingLine : logLines) {
		    if (existingLine.getId().equals(logId)) {
			logAlreadyExists = true;
			break;
		    }
		}

		if (!logAlreadyExists) {
		    logLines.add(line);
		}
	    }

	    XmobileApplication.session.checkSortOrder();
	    sortLogs(logLines);
	    adapter.notifyDataSetChanged();

	    // Example: oldest-first, not at top, 50 rows after a 20-line result; the selection goes to
	    // row 30, where the received block begins.
	    if (atTop && newestFirst) {
		listView.setSelection(0);
	    } else if (adapter.getCount() > 0) {
		if (atTop) {
		    // At the top in oldest-first order, the selection moves to the row just before the old
		    // first row, so the view stays near the point where the user was.
		    listView.setSelection(recordsCount - 1);
		} else {
		    listView.setSelection(adapter.getCount() - recordsCount);
		}
	    }
	    // The empty view is shown only while the list has no rows.
	    noLogView.setVisibility((adapter.getCount() > 0) ? View.GONE : View.VISIBLE);
	}

	return null;
    }

    public final void sortLogs(final ArrayList<LogLine> lines) {
	try {
	    // The comparator sorts ascending by time, and reversing it afterwards gives newest-first
	    // order.
	    Collections.sort(lines, new LogTimeComparator(this));
	    if (newestFirst) {
		Collections.reverse(lines);
	    }
	} catch (final Exception ex) {

	}
    }
}
