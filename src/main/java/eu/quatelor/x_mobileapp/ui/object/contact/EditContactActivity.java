/*
 * Shows a form for creating or editing a person contact and saves it as a
 * SetObjectContactMemberRequest holding the entered names and up to ten phone numbers. The form
 * starts from a ContactMember passed in the launching intent. onCreateActivity fills the fields,
 * locks the form when the session forbids editing, and decides which phone fields are visible.
 * onClick checks that a surname was entered and runs a ContactMemberSaveTask. transform then shows
 * a create or update toast and returns a contacts-reload task; any other task closes the screen.
 * isNewContact, set during creation, decides whether saving sends CREATE or UPDATE.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.prefs.AppPreferences;
import app.task.ContactMemberSaveTask;
import app.task.ContactListsWithOptionsTask;
import app.task.ContactsTask;
import app.task.CheckCredentialsTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;

import app.util.RequestUtils;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.model.PhoneAction;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.List;

public class EditContactActivity extends BaseActivity implements View.OnClickListener, TaskTransformer, TaskResultListener {
	
	/**
	 * True only when no contact arrived in the intent; onClick then sends CREATE without an id
	 * instead of UPDATE with the contact's id.
	 */
	public Boolean isNewContact = false;
	/**
	 * Ten inputs in layout order; index x is paired with contact.getPhones().get(x) both when
	 * filling the form and when building phone actions, so the order must match.
	 */
	public ArrayList<EditText> phoneViews;
	public EditText firstNameField;
	public EditText middleNameField;
	public EditText surnameField;
	public Spinner roleSpinnerView;
	
	public Button cancelButton;
	public Button saveButton;
	
	public LinearLayout phoneLayout;
	
	/**
	 * Either the contact from the intent or a fresh ContactMember; its phone list positions are
	 * the slots the phone fields map to.
	 */
	public ContactMember contact;
	
	public TextView roleLabel;
	public Spinner roleSpinner;
	
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_contact);
				
		// Get contact information passed in the intent
		Intent data = getIntent();
		if (data != null) {
            contact = data.getParcelableExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER");
        }
		
		this.cancelButton = (Button) findViewById(R.id.cancelButton);
		this.saveButton = (Button) findViewById(R.id.saveButton);
		
		this.cancelButton.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
		
		this.firstNameField = (EditText) findViewById(R.id.contact_firstname);
		this.middleNameField = (EditText) findViewById(R.id.contact_middle_name);
        this.surnameField = (EditText) findViewById(R.id.contact_surname);
        
        this.phoneLayout = (LinearLayout) findViewById(R.id.phoneLinearLayout);
        
        this.roleLabel = (TextView) findViewById(R.id.contact_rol_label);
        this.roleSpinner = (Spinner) findViewById(R.id.contact_rol_spinner);
        
        // Set title
        if (contact != null) {
        	String name = null;
        	// Title example: first "Ann", last "Lee" gives "Ann Lee"; last name only gives "Lee";
        	// an empty first name gives " Lee", trimmed to "Lee"; no last name gives an empty
        	// title.
        	if (contact.getFirstName() != null && contact.getLastName() != null) {
        		name = contact.getFirstName() + " " + contact.getLastName();
        		name = name.trim();
        	}
        	else if (contact.getLastName() != null) {
        		name = contact.getLastName();
        	}
        	else {
        		name = "";
        	}
            setTitle(name);
        }
        else {
        	setTitle(getResources().getText(R.string.title_new_contact).toString());
        }
        
        XmobileApplication.session.useSurnameToLastname();
        middleNameField.setVisibility(View.GONE);
	        
        // Load contact or show new form
        if (this.contact == null) {// Creating a new contact
        	isNewContact = true;
        	contact = new ContactMember();        
        }
        else { // Editing an existing contact
        	firstNameField.setText(contact.getFirstName());
        	
        	XmobileApplication.session.useSurnameToLastname();
        	// The surname wins; the last name is shown only when the surname is null.
        	if (contact.getSurname() != null) {
        		this.surnameField.setText(contact.getSurname());
        	} else {
        		this.surnameField.setText(contact.getLastName());
        	}
        }
        
        // Check if the current user is authorized to make changes
        if (XmobileApplication.session.canEdit()) {
        	
        	XmobileApplication.session.enableEditing();
        }
        else {
        	// Read-only mode: the inputs and spinner are disabled and both buttons hidden, so the
        	// save path in onClick cannot be reached from this screen.
        	firstNameField.setEnabled(false);
        	middleNameField.setEnabled(false);
            surnameField.setEnabled(false);
    		roleSpinner.setEnabled(false);
        	this.cancelButton.setVisibility(View.GONE);
            this.saveButton.setVisibility(View.GONE);
        }
        
        // Create phone fields
        phoneViews = new ArrayList<EditText>();
        phoneViews.add((EditText) findViewById(R.id.phoneView_0));
        phoneViews.add((EditText) findViewById(R.id.phoneView_1));
        phoneViews.add((EditText) findViewById(R.id.phoneView_2));
        phoneViews.add((EditText) findViewById(R.id.phoneView_3));
        phoneViews.add((EditText) findViewById(R.id.phoneView_4));
        phoneViews.add((EditText) findViewById(R.id.phoneView_5));
        phoneViews.add((EditText) findViewById(R.id.phoneView_6));
        phoneViews.add((EditText) findViewById(R.id.phoneView_7));
        phoneViews.add((EditText) findViewById(R.id.phoneView_8));
        phoneViews.add((EditText) findViewById(R.id.phoneView_9));
        
        List<ContactPhone> phones = contact.getPhones();
        
        int x = 0;
        
        for (EditText phoneView : phoneViews) {
        	 
        	ContactPhone contactPhone = null;
        	
        	// Check if field has a contact phone associated with it
        	if (x < phones.size()) {        		
        		contactPhone = phones.get(x);
        		
        		if (contactPhone.getDial() != null) {
    				phoneView.setText(contactPhone.getDial());
    				phoneView.setVisibility(View.VISIBLE);
    			}
        	}
        	
        	// Fields 0 and 1 stay visible even with no stored phone, giving two blank inputs; from
        	// index 2 a field shows only if a phone exists at that index. Example with one stored
        	// phone: field 0 filled, field 1 blank, fields 2 to 9 hidden.
        	if ((contactPhone == null) && (x > 1)) {
        		phoneView.setVisibility(View.GONE);
        	}
            else {
            	phoneView.setVisibility(View.VISIBLE);
            }

        	// Overrides the choice above: unless phone editing is allowed in preferences and
        	// enabled in the session, every phone field is hidden.
        	if(AppPreferences.getDetails().isPhoneEditable() && XmobileApplication.session.isPhoneEnabled()){
        		XmobileApplication.session.showPhoneFields();
        	}
        	else {
	    		phoneView.setVisibility(View.GONE);
			}

        	x++;
        }
        
        if (!XmobileApplication.session.isPhoneEnabled()) {
        	phoneLayout.setVisibility(View.GONE);
        }
        else {
        	phoneLayout.setVisibility(View.VISIBLE);
        }
        
        roleSpinnerView = (Spinner) findViewById(R.id.contact_rol_spinner);
        roleLabel = (TextView) findViewById(R.id.contact_rol_label);
        
        XmobileApplication.session.initViews();

        // Role controls are always hidden; saving reuses the contact's existing role id.
        roleSpinner.setVisibility(View.GONE);
    	roleLabel.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
				
        // Any click that is not the cancel button is handled as save.
        switch(v.getId()) {
        
        case R.id.cancelButton:
        	finish();
        	break;
        	
        default: // Save button
                    	
    		boolean noError = true;
	    		
	    	String surname = surnameField.getText().toString().trim();
	    	
	    	// Form validation
	        if (surname.length() == 0) {
	        	
	        	Toast.makeText(this, "form.error.surname.required", Toast.LENGTH_LONG)
	        			.show();
	        	
        		noError = false;
	        }
	        
	        if (!noError) {
	        	break;
	        }
	        
	    	SetObjectContactMemberRequest request = new SetObjectContactMemberRequest();
	    	
	    	request.setType(Contants.CONTACT_TYPE.PERSON); 
            if (isNewContact) {
            	request.setAction(Contants.ACTION_SHORT.CREATE);
            }
            else {
            	// An update identifies the record by the existing id; a create sends none.
            	request.setId(contact.getId());
        		request.setAction(Contants.ACTION_SHORT.UPDATE);
            }
            
    		String firstNameStr = firstNameField.getText().toString().trim();
    		request.setFirstName(firstNameStr);

    		String middleNameStr = middleNameField.getText().toString().trim();
    		request.setMiddleName(middleNameStr);
    		
    		String surnameStr = surnameField.getText().toString().trim();    		
    		request.setSurname(surnameStr);
    		
    		request.setRoleId(contact.getRoleId());
    		
    		// Last name joins middle name and surname: "van" and "Berg" give "van Berg", and an
    		// empty middle name leaves just "Berg". The middle-name field is hidden, so it is
    		// normally empty.
    		String lastNameStr = surnameStr;
    		
    		if(middleNameStr.length() > 0) {
    			lastNameStr = String.format("%s %s", middleNameStr, surnameStr);
    		}
    		
    		request.setLastName(lastNameStr);
    		request.getDetails().setPhones(new ArrayList<PhoneAction>());
    		List<ContactPhone> contactPhones = contact.getPhones();
    		
    		// One phone action per slot. No stored phone with text gives CREATE; a stored phone
    		// with empty text gives DELETE by id; a stored phone with text gives UPDATE, even if
    		// the number is unchanged. An empty slot with no stored phone adds nothing. Example:
    		// stored [A, B], fields "A", "", "C" give UPDATE A, DELETE B, CREATE C.
    		for (int x = 0; x < phoneViews.size(); x++) {
				EditText textView = phoneViews.get(x);
				
				String phone = RequestUtils.getText(textView);
				
				ContactPhone contactPhone = null;
				PhoneAction action = null;
				
	    		if (x < contactPhones.size()) {
					contactPhone = contactPhones.get(x);
				}

				boolean addPhone = false;
				
				if (contactPhone == null) {
					
					// Contact phone information did not previously exist, but does now
					if (phone.length() > 0) {
						action = new PhoneAction();
						action.setDial(phone);
						action.setAction(Contants.ACTION_SHORT.CREATE);
						
						addPhone = true;
					}
				}
				else {
					action = new PhoneAction();
					action.setId(contactPhone.getId());
					
					if (phone.length() == 0) {
						action.setAction(Contants.ACTION_SHORT.DELETE);
					}
					else {
						action.setAction(Contants.ACTION_SHORT.UPDATE);
						action.setDial(phone);
					}
					
					addPhone = true;
				}
				
				if (addPhone) {
					// The description defaults to first name plus surname, e.g. "Ann Lee"; a blank
					// first name leaves a leading space.
					if (action.getDescription() == null) {
						
						String description = String.format("%s %s", firstNameStr, surnameStr);
						action.setDescription(description);
					}
					request.getDetails().getPhones().add(action);
				}
			}
			
    		// The auth type, reference and auth ref are copied from stored preferences;
    		// alarmObject must be non-null here.
    		request.setAuthType(AppPreferences.getDetails().authType);
    		request.setReference(AppPreferences.getDetails().alarmObject.getReference() );
    		request.setAuthRef(AppPreferences.getDetails().authRef);
    		
    		ContactMemberSaveTask task = new ContactMemberSaveTask(request);
    		
    		// This activity is passed in; it implements TaskTransformer and TaskResultListener.
    		RequestUtils.execute(this, task, true);
        }			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returning false tells Android not to show an options menu.
		if (hasNoMenu()) {
			return false;
		}
		
		getMenuInflater().inflate(R.menu.menu_contact_edit, menu);
		
		return true;
	}
	
	@Override
	public void onTaskResult(RequestTask request) {
		
		if (request instanceof CheckCredentialsTask)  {
		}
	}

	@Override
	public RequestTask transform(RequestTask request) {
		
		if (request instanceof ContactMemberSaveTask) {
			ContactMemberSaveTask contactSavedTask = (ContactMemberSaveTask) request;
			
			// The toast text is chosen by the action the request was built with, CREATE or UPDATE.
			if (contactSavedTask.getRequest().getAction() == Contants.ACTION_SHORT.CREATE) {
				Toast.makeText(this, getResources().getText(R.string.alert_message_contact_create).toString(), Toast.LENGTH_LONG).show();
			}
			if (contactSavedTask.getRequest().getAction() == Contants.ACTION_SHORT.UPDATE) {
				Toast.makeText(this, getResources().getText(R.string.alert_message_contact_update).toString(), Toast.LENGTH_LONG).show();
			}
			
			// The follow-up task type depends on the session: ContactListsWithOptionsTask when
			// contacts are removable, otherwise ContactsTask.
			if(XmobileApplication.session.isContactRemovable()){
				
				return (new ContactListsWithOptionsTask());				
			} else {
				return (new ContactsTask());
			}
				
		}
		else {
			// Any other task closes the screen, and null is returned.
			finish();
		}
	
		return null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
