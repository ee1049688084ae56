/*
 * Lets the user switch push, telephone and SMS notification on or off for one contact within one
 * contact list, using a list id and contact id from the intent. onCreateActivity loads the stored
 * ContactListMemberRow through ContactViewDao and sets the switches from its entry flags. Changing
 * a switch reveals the edit container. Saving writes the flags to the local database, updates the
 * contact row, then sends an UPDATE request for the contact's server id. transform answers that
 * save task with a ContactsSaveTask built from the locally stored contact lists, and closes the
 * screen for any other task.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.base.BaseActivity;
import app.database.ContactDao;
import app.database.ContactListContactDao;
import app.database.ContactListMemberRow;
import app.database.ContactViewDao;
import app.database.sync.ContactListSaver;
import app.prefs.AppPreferences;
import app.task.ContactMemberSaveTask;
import app.task.ContactsSaveTask;
import app.task.CheckCredentialsTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;

import app.util.RequestUtils;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;

public class EditContactMethodsActivity extends BaseActivity implements TaskResultListener, TaskTransformer, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	
	public Switch pushSwitch;
	public Switch telephoneSwitch;
	public Switch smsSwitch;
	public Switch emailSwitch;
	public Button cancelButton;
	public Button saveButton;
	

	public LinearLayout editContainer;
	public LinearLayout pushContainer;
	public LinearLayout phoneContainer;
	public LinearLayout smsContainer;
	public LinearLayout emailContainer;

	/**
	 * Loaded in onCreateActivity; entry holds the notification flags and contact holds the row
	 * whose serverId is sent to the server.
	 */
	public ContactListMemberRow contactMethods;
	public int contactListId;
	public String contactId;
	
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_contact_methods);
		TextView phoneDescriptionView = (TextView) findViewById(R.id.phoneDescription);
		
		XmobileApplication.session.prepareMethods();
		phoneDescriptionView.setVisibility(View.GONE);
		
		
		// Defaults to -1 when the extra is missing; contactId is null when its extra is missing.
		this.contactListId = getIntent().getIntExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_LIST_ID", -1);
		this.contactId = getIntent().getStringExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID");
		
		pushContainer = (LinearLayout) findViewById(R.id.pushContainer);
		pushSwitch = (Switch) findViewById(R.id.contact_enable_push);
		
		phoneContainer = (LinearLayout) findViewById(R.id.phoneContainer);
		telephoneSwitch = (Switch) findViewById(R.id.contact_enable_telephone);
		
		emailContainer = (LinearLayout) findViewById(R.id.emailContainer);
		emailSwitch = (Switch) findViewById(R.id.contact_enable_email);
		
		smsContainer = (LinearLayout) findViewById(R.id.smsContainer);
		smsSwitch = (Switch) findViewById(R.id.contact_enable_sms);
		
		editContainer = (LinearLayout) findViewById(R.id.editContainer);
		
		cancelButton = (Button) findViewById(R.id.cancelButton);
		saveButton = (Button) findViewById(R.id.saveButton);
		
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
		XmobileApplication.session.resetSwitches();
		
		// All four containers are hidden, then only push is shown again; the telephone and SMS
		// switches stay hidden, but their values are still written on save.
		pushContainer.setVisibility(View.GONE);
		phoneContainer.setVisibility(View.GONE);
		emailContainer.setVisibility(View.GONE);
		smsContainer.setVisibility(View.GONE);

		XmobileApplication.session.showContainers();
		pushContainer.setVisibility(View.VISIBLE);
		
		ContactViewDao contactViewDao = new ContactViewDao(this);
		ContactDao contactDao = new ContactDao(this);
		// The DAO is opened just for this lookup and closed right after.
		contactViewDao.open();
		
		this.contactMethods = contactViewDao.getByListAndContact(this.contactListId, this.contactId);
		
		contactViewDao.close();
		
		// The switches are set before onResume attaches listeners, so restoring the stored values
		// does not reveal editContainer.
		pushSwitch.setChecked(this.contactMethods.entry.isPush);
		telephoneSwitch.setChecked(this.contactMethods.entry.isVoice);
		smsSwitch.setChecked(this.contactMethods.entry.isText);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		if (hasNoMenu()) {
			return false;
		}
		
		getMenuInflater().inflate(R.menu.menu_contact_edit, menu);
		MenuItem editButton = menu.findItem(R.id.itemEditContact);
		
		// The edit item from the shared contact menu is hidden on this screen.
		if (editButton != null)
			editButton.setVisible(false);
		
		return true;
	}

	@Override
	public void onTaskResult(RequestTask request) {
		
		if (request instanceof CheckCredentialsTask)  {
		}
	}
	
	@Override
	public RequestTask transform(RequestTask request) {
		
		// After a contact save, the locally saved lists are reloaded and passed to a
		// ContactsSaveTask as the follow-up.
		if (request instanceof ContactMemberSaveTask) {			
			ContactListSaver listSaver = new ContactListSaver(this);
			ArrayList<ContactsList> listsSaved = listSaver.loadContactLists();
			
			
			return (new ContactsSaveTask(listsSaved));
		}
		else {
			finish();
		}
	
		return null;
	}
	
	@Override
	public void onResume() {
		// Listeners are attached here and removed in onPause, so only user changes while the
		// screen is active reach onCheckedChanged.
		pushSwitch.setOnCheckedChangeListener(this);
		telephoneSwitch.setOnCheckedChangeListener(this);
		smsSwitch.setOnCheckedChangeListener(this);
		emailSwitch.setOnCheckedChangeListener(this);
		
		super.onResume();
	}
	
	@Override
	public void onPause() {
		
		pushSwitch.setOnCheckedChangeListener(null);
		telephoneSwitch.setOnCheckedChangeListener(null);
		smsSwitch.setOnCheckedChangeListener(null);
		emailSwitch.setOnCheckedChangeListener(null);
		
		super.onPause();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
		// Any switch change shows the edit container; nothing hides it again.
		editContainer.setVisibility(View.VISIBLE);			
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
			
			case R.id.cancelButton:
				finish();
				break;
				
				
			default: // Save button			
				ContactDao db = new ContactDao(this);
				
				// Update contact methods in current in memory contacts list.
				this.contactMethods.entry.isPush = pushSwitch.isChecked();
				
				ContactListContactDao contactListContactDao = new ContactListContactDao(this);
				
				// The three updates share one transaction: setTransactionSuccessful is reached
				// only if none of them throws, and endTransaction in finally commits or rolls back
				// all three together.
				contactListContactDao.holder.db.beginTransaction();
								
				try {
					contactListContactDao.updatePush(this.contactListId, this.contactId, pushSwitch.isChecked());
					contactListContactDao.updateVoice(this.contactListId, this.contactId, telephoneSwitch.isChecked());
					contactListContactDao.updateText(this.contactListId, this.contactId, smsSwitch.isChecked());
													
					contactListContactDao.holder.db.setTransactionSuccessful();
				}
				finally {			
					contactListContactDao.holder.db.endTransaction();
				}

				ContactViewDao contactViewDao = new ContactViewDao(this);
								
				contactViewDao.holder.db.beginTransaction();
								
				try {
					// This is a separate transaction, so the flag updates above stay committed
					// even if this one fails.
					contactViewDao.updateContact(this.contactMethods.contact);
													
					contactViewDao.holder.db.setTransactionSuccessful();
				}
				finally {			
					contactViewDao.holder.db.endTransaction();
				}
				
				// Update server
	    		SetObjectContactMemberRequest request = new SetObjectContactMemberRequest();		
	    		// The request carries only the id, type, action and auth fields: no names and no
	    		// phones.
	    		request.setId(this.contactMethods.contact.serverId);
	    		request.setType(Contants.CONTACT_TYPE.PERSON);
	    		request.setAction(Contants.ACTION_SHORT.UPDATE);
	    		request.setAuthType(AppPreferences.getDetails().authType);
	    		request.setReference(AppPreferences.getDetails().alarmObject.getReference() );
	    		request.setAuthRef(AppPreferences.getDetails().authRef);
	    		
	    		ContactMemberSaveTask task = new ContactMemberSaveTask(request);
	    		
	    		// This activity is passed in as the TaskTransformer whose transform handles the
	    		// save task.
	    		RequestUtils.execute(this, task, true);
				
				break;	
		}
	}
}
