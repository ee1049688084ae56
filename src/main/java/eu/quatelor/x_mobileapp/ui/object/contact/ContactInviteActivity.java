/*
 * Shows an invite form for one contact, whose id and name arrive as intent extras, next to the
 * alarm object's name from AppPreferences. Cancel closes the screen. Save first checks the email
 * against a pattern and shows a toast on failure. Otherwise it builds a ContactInviteTask from the
 * extras, the entered email and comment, and the alarm object, and runs it through a
 * RequestCallback bound to this activity. When the invite comes back through transform, the
 * follow-up task depends on the session type, and any other task closes the screen.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.AppPreferences;
import app.task.ContactListsWithOptionsTask;
import app.task.ContactInviteTask;
import app.task.ContactsTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;
import app.base.BaseActivity;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

/**
 * Screen for inviting one contact by email. Saving runs a ContactInviteTask through
 * RequestCallback, and transform decides what follows it.
 */
public class ContactInviteActivity extends BaseActivity implements TaskTransformer, TaskResultListener, OnClickListener
{

	public TextView toNameView, clientNameView;

	public String toName, contactId;

	public EditText emailEdit, commentEdit;
	
	public Button cancelButton, saveButton;

	public RequestCallback sender;

	@Override
	public void onCreateActivity(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_invite_contact);

		/*
		 * use intent caller to pass data from calling activity to this
		 * activity
		 */
		Intent intent = getIntent();

		if (intent != null)
		{
			// If the caller leaves out either extra, that field stays null. toName is then shown
			// as it is and passed on to ContactInviteTask.
			contactId = intent.getStringExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_CONTACT_ID");
			toName = intent.getStringExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_TO_NAME");
		}

		toNameView = (TextView) findViewById(R.id.to_name);
		toNameView.setText(toName);
		clientNameView = (TextView) findViewById(R.id.client_name);
		
		// The alarm object is looked up here only for its name; onClick repeats the lookup rather
		// than keeping it in a field.
		AlarmObjectDetails alarmObjectDetails = AppPreferences.getDetails().alarmObject;
		clientNameView.setText(alarmObjectDetails.getName());

		emailEdit = (EditText) findViewById(R.id.to_email);
		commentEdit = (EditText) findViewById(R.id.comment);

		cancelButton = (Button) findViewById(R.id.cancelButton);
		saveButton = (Button) findViewById(R.id.saveButton);

		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onTaskResult(RequestTask requestTask)
	{		
	}

	@Override
	public void onClick(View view)
	{
		// Only the two buttons get this listener, so any click that is not cancel is treated as
		// save.
		if (view.getId() == R.id.cancelButton)
		{
			finish();
		}
		else
		{
			boolean fail = false;
			// validate email
			String crit = emailEdit.getText().toString();
			if (crit == null
					|| crit.length() <= 0
					|| !crit.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"))
			{
				fail = true;
				Toast.makeText(this, getResources().getString( R.string.validate_invalid_email ), Toast.LENGTH_LONG).show();				
			}

			if (!fail)
			{
				AlarmObjectDetails alarmObjectDetails = AppPreferences.getDetails().alarmObject;
				// The alarm object's name is what is sent as the client id.
				String clientId = alarmObjectDetails.getName();
				
				String comment = commentEdit.getText().toString();
				String email = emailEdit.getText().toString();
				
				ContactInviteTask task = new ContactInviteTask(contactId, toName, 
						clientId, email, comment, alarmObjectDetails);
				
				// Each save creates a new RequestCallback with this activity, which implements
				// both TaskTransformer and TaskResultListener.
				sender = new RequestCallback(this);

				sender.execute(task, true);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		// No menu is built while the screen is finishing, for example after transform has called
		// finish.
		if( isFinishing() )
			return false;
        getMenuInflater().inflate(R.menu.menu_contact_edit, menu);
		return true;
	}

	@Override
	public RequestTask transform(RequestTask requestTask) {
		// Clients get a toast and ContactListsWithOptionsTask as the next task. Other sessions get
		// ContactsTask.
		if(requestTask instanceof ContactInviteTask){
			
			if(XmobileApplication.session.isClient()){
				Toast.makeText(this, getResources().getText(R.string.alert_message_invite_send).toString(), Toast.LENGTH_LONG).show();
				return new ContactListsWithOptionsTask();
			}else{
				return new ContactsTask();
			}
			
			
		}
		// Any task other than ContactInviteTask closes this screen and yields no follow-up task.
		finish();
		return null;
	}

	

}
