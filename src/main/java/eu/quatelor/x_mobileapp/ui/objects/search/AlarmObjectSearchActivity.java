/*
 * Searches alarm objects: a query goes to PermissionIntentService, its ServiceObjectListResult
 * arrives on the EventBus, and the list is then reread from the local AlarmDao table through
 * resultAdapter. Submitted non-empty terms are kept as recent searches in shared preferences and
 * shown as suggestions through a MatrixCursor. onStart reopens the database and reruns the current
 * query, or an empty one, and tapping a result opens the object details.
 */
package eu.quatelor.x_mobileapp.ui.objects.search;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import app.alarm.objects.search.SearchItemClickListener;
import app.alarm.objects.search.SearchQueryListener;
import app.common.SearchTermStore;
import app.database.AlarmDao;
import app.response.parcel.ServiceObjectListResult;
import app.task.AlarmObjectDetailsTask;
import app.task.RequestCallback;
import app.ui.alarms.AlarmObjectCursorAdapter;

import app.base.BaseActivity;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmObjectSearchActivity extends BaseActivity implements
		SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

	public EmptySubmitSearchView searchView;
	public AlarmObjectCursorAdapter resultAdapter;
	public SuggestionCursorAdapter suggestionAdapter;
	public ListView listView;
	public TextView resultCounter;

	public AlarmDao database;
	
	public ProgressDialog progressDialog;
	
	/**
	 * CursorAdapter needs the _id column; the second column holds the suggestion text that
	 * bindView reads.
	 */
	public static final String[] CURSOR_COLUMNS = { BaseColumns._ID,
			SearchManager.SUGGEST_COLUMN_TEXT_1 };

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {

		this.inflateContentWithTitleRes(R.layout.activity_alarm_object_search,
				R.string.title_alarmobjects);

		this.listView = (ListView) this
				.findViewById(R.id.alarmobjects);
		this.listView.setOnItemClickListener(new SearchItemClickListener(this));

		this.database = new AlarmDao(this);
		// Clears stored results so no earlier search shows before the first new result arrives.
		this.database.deleteAll();
		if (this.resultAdapter == null) {
			Cursor cursor = this.database.getOrderedCursor();
			this.resultAdapter = new AlarmObjectCursorAdapter(this,
					cursor, false);
			this.listView.setAdapter(this.resultAdapter);
		} else {
			this.listView.setAdapter(this.resultAdapter);
			Cursor cursor = this.database.getOrderedCursor();
			this.resultAdapter.swapCursor(cursor);
		}
		this.resultAdapter.notifyDataSetChanged();

		this.searchView = (EmptySubmitSearchView) this
				.findViewById(R.id.search_view);
		
		
		this.searchView.setOnQueryTextListener(this);
		this.searchView.setOnSuggestionListener(this);

		if (this.suggestionAdapter == null) {
			MatrixCursor matrixCursor = new MatrixCursor(CURSOR_COLUMNS);
			this.suggestionAdapter = new SuggestionCursorAdapter(this, matrixCursor);
			// Search query history
		
			loadRecentSearches(this);
		}

		// Replaces the listener set above with SearchQueryListener; EmptySubmitSearchView hooks
		// editor actions to whichever listener was set last.
		this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
		this.searchView.setSuggestionsAdapter(this.suggestionAdapter);
		
		AutoCompleteTextView searchText = (AutoCompleteTextView) this.searchView.findViewById(R.id.search_src_text);
		searchText.setThreshold(0);
		
		this.resultCounter = (TextView) this.findViewById(R.id.result_counter);
		
		XmobileApplication.session.updateSearchResults();

		this.resultCounter.setVisibility(View.GONE);

		// Shown by performSearch and hidden by onResult, so every search shows it until a result
		// arrives.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(this.getString(R.string.loading));
	}

	/**
	 * Renders each suggestion row as a single text line from SUGGEST_COLUMN_TEXT_1.
	 */
	private class SuggestionCursorAdapter extends CursorAdapter {

	    public SuggestionCursorAdapter(Context c, Cursor cursor) {
	        super(c, cursor, 0);
	    }

	    @Override
	    public void bindView(View view, Context context, Cursor cursor) {
	        TextView suggestionText = (TextView) view;

	        suggestionText.setText(cursor.getString(cursor
	                .getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
	    }

	    @Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        LayoutInflater inflater = LayoutInflater.from(context);
	        return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
	    }
	}
	
	public final void loadRecentSearches(Context context) {

		ArrayList<String> queries = SearchTermStore.loadSearchTerms(context);
		// performSearch appends new terms at the end, so reversing puts the newest term first.
		Collections.reverse(queries);

		MatrixCursor matrixCursor = new MatrixCursor(CURSOR_COLUMNS);

		Integer index = 1;
		for (String query : queries) {
			// Each row id is the current epoch seconds followed by the 1-based row index, so ids
			// in one load differ by that index.
			matrixCursor.addRow(new String[] {
					new StringBuilder().append(
					Long.valueOf(System.currentTimeMillis() / 1000).toString()).append(index.toString()).toString(), query });
			index++;
		}

		// replaces the suggestion cursor and closes the previous one
		this.suggestionAdapter.changeCursor(matrixCursor);
	}

	public static void openResult(AlarmObjectSearchActivity ctx, int i) {
		@SuppressWarnings("resource")
		Cursor c = ctx.resultAdapter.getCursor();
		// Returns without action when the cursor is missing, closed or has no row at position i.
		if (c ==  null) return;
		if (c.isClosed()) return;

		boolean positioned = c.moveToPosition(i);
		if (!positioned)
			return;

		String groupType = c.getString(c.getColumnIndex("group_type"));
		String groupRef = c.getString(c.getColumnIndex("group_ref"));
		String reference = c.getString(c.getColumnIndex("ref"));
		int alarmCount = c.getInt(c.getColumnIndex("alarm_count"));
		c.getLong(c.getColumnIndex("_id"));

		AlarmObjectDetailsTask task = new AlarmObjectDetailsTask(groupType,
				groupRef, reference, alarmCount, 61765);
		RequestCallback callback = new RequestCallback(ctx);
		callback.execute(task, true);
	}

	public static void search(AlarmObjectSearchActivity activity, String query) {
		activity.performSearch(query);
	}

	@Override
	public void onPause() {
	
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		this.performSearch(query);
		return true;
	}

	public final void performSearch(String query) {

		this.progressDialog.show();
		this.listView.requestFocus();
		
		String term = query.trim();
		this.resultAdapter.searchQuery = term;
		
		// An existing equal term is moved to the end instead of duplicated, and one oldest entry
		// is dropped when the list exceeds MAX_TERMS; with a limit of 3, [a, c, b] plus d becomes
		// [c, b, d].
		if (term.length() > 0) {
			final List<String> entries = SearchTermStore.loadSearchTerms(this);
			for (String entry : entries) {
				if (entry.equals(term)) {
					entries.remove(term);
					break;
				}
			}
			entries.add(term);

			if (entries.size() > SearchTermStore.MAX_TERMS) {
				entries.remove(0);
			}

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("eu.quatelor.x_mobileapp.searchterms13", new Gson()
					.toJson(entries));
			// commit writes synchronously, before the suggestions are reloaded from the stored
			// terms.
			editor.commit();

			// refresh the suggestions
			this.loadRecentSearches(this);
		}
		
		if (term.length() > 0) {
			// Passing false only shows the text in the field, so no second submit is triggered.
			this.searchView.setQuery(query, false);
		}

		// An empty term is also sent, which onStart relies on to load the unfiltered list.
		PermissionIntentService.startSearchObjects(this, term);
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		return false;
	}

	@Override
	public boolean isSearchEnabled() {

		return false;
	}

	@Override
	public void onResume() {

		super.onResume();
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResult(ServiceObjectListResult result) {
		// Hidden for every result, whether success or error.
		this.progressDialog.hide();
		if (result.getCode() == AppRestBaseResult.RESULT_OK) {			
			if (result.serviceObjects.size() == 0) {
				// no permissions result
				RequestCallback req = new RequestCallback(this);
				ServiceError error = new ServiceError();
				error.setErrorText(this.getString(R.string.no_permission));
				error.setErrorCode("");
				result.setError(error);
				result.setCode(500);
				req.handleError(this, result);
			}

		} else {
			RequestCallback req = new RequestCallback(this);
			req.handleError(this, result);
		}
		
		// The list is reread from the database whatever the result code.
		Cursor cursor = this.database.getOrderedCursor();
		this.resultAdapter.changeCursor(cursor);
		
		XmobileApplication.session.updateSearchResults();
	}

	@Override
	public void onStart() {

		super.onStart();

		XmobileApplication application = (XmobileApplication) this
				.getApplication();
		application.refreshSession(false);

		this.database.open();

		// Reruns the text left in the field; otherwise the session search is cleared and an empty
		// search is sent.
		String query = this.searchView.getQuery().toString().trim();
		if (query.length() > 0) {
			this.performSearch(query);
		} else {
			XmobileApplication.session.clearSearch();
			this.performSearch("");
		}
	}

	@Override
	public boolean onSuggestionSelect(int position) {

		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {

		// The adapter returns its cursor already moved to the clicked row.
		Cursor cursor = (Cursor) this.suggestionAdapter.getItem(position);
		String term = cursor.getString(cursor
				.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
	
		this.performSearch(term);
		
		return true;
	}
}
