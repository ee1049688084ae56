/*
 * SearchView that submits on every keyboard editor action, so an empty query still reaches
 * onQueryTextSubmit.
 */
package eu.quatelor.x_mobileapp.ui.objects.search;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import eu.quatelor.seris.client.R;

public class EmptySubmitSearchView extends SearchView {

	public SearchAutoComplete autoCompleteText;
	
	public EmptySubmitSearchView(Context context) {
		super(context);
	}

	@Override
	public void setOnQueryTextListener(final OnQueryTextListener listener) {
		
		super.setOnQueryTextListener(listener);
		// The internal text field is looked up again each time a listener is set, and the editor
		// hook always uses the latest listener.
		autoCompleteText = (SearchAutoComplete) this.findViewById(R.id.search_src_text);
		
		// submit on every editor action, also with an empty query
		autoCompleteText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {		
				if (listener != null) {	
					listener.onQueryTextSubmit(EmptySubmitSearchView.this.getQuery().toString());
				}		
				// Returning true consumes the action, so no other handling of it follows.
				return true;
			}
		});

	}
	
	
	public EmptySubmitSearchView(Context context, AttributeSet attrs,
			int defStyle) {

		super(context, attrs, defStyle);
	}

	public EmptySubmitSearchView(Context context, AttributeSet attrs) {

		// Passes the appcompat searchViewStyle attribute as the default style.
		super(context, attrs, android.support.v7.appcompat.R.attr.searchViewStyle);
	}

}
