/*
 * Displays one contact from a contacts list, with its name, phone number, push flag and holidays,
 * and lets an editing user change them. The holidays list is shared state: the editor started by
 * openHolidayEditor returns a holiday that onActivityResult appends or replaces, and
 * onIndexChanged removes entries. Both paths then re-check whether the add button stays active.
 * Static accessors expose the fields and helpers, with the activity passed in explicitly. When the
 * holiday save task finishes, transform compares the checkbox and phone field with the values
 * captured in onCreateActivity, copies any change into the matching contact in contactsLists, and
 * sends the whole collection.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.common.AppState;
import app.common.OnIndexChangedListener;
import app.prefs.AppPreferences;
import app.response.parcel.HolidayResult;
import app.task.ContactsSaveTask;
import app.task.ContactHolidaysSaveTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.alarm.contact.listeners.AlarmContactAddHolidayClickListener;
import app.alarm.contact.listeners.AlarmContactCancelClickListener;
import app.alarm.contact.listeners.AlarmContactEditClickListener;
import app.alarm.contact.listeners.AlarmContactEnableEditListener;
import app.alarm.contact.listeners.AlarmContactSaveClickListener;
import app.alarm.contact.listeners.HolidayAdapter;
import app.util.RequestUtils;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one contact of a contacts list, with its push flag, phone number and holidays. As a
 * TaskTransformer it turns a finished ContactHolidaysSaveTask into a ContactsSaveTask when the push
 * flag or phone number changed, and otherwise closes the screen.
 */
public class AlarmObjectContactDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnIndexChangedListener, TaskTransformer {
    public Button saveButton;
    public Button cancelButton;
    /**
     * Gates holiday taps in onItemClick and the phone field rules in updatePhoneField;
     * onCreateActivity sets it to false.
     */
    public boolean editing;
    public CheckBox pushCheckBox;
    /**
     * Push flag as it was when the screen was created; transform compares the checkbox against it
     * to detect a change.
     */
    public boolean initialPush;
    public ImageButton addHolidayButton;
    public EditText phoneField;
    /**
     * Stays null when the contact has no number, and then transform treats the phone as changed
     * whatever the field holds.
     */
    public String originalPhone;
    /**
     * Used both to start the holiday editor and to filter its result in onActivityResult.
     */
    private final static int REQUEST_CODE = 1;
    public View.OnClickListener phoneClickListener = new AlarmContactEditClickListener( this );
    public View.OnClickListener addHolidayClickListener = new AlarmContactAddHolidayClickListener( this );
    /**
     * Replaced by a new RequestCallback on every onResume, so it is null until the first resume.
     */
    public RequestCallback dataLoader;
    public ContactListContact contact;
    public HolidayAdapter holidayAdapter;
    /**
     * The same list object is handed to HolidayAdapter, so adding, replacing or removing here
     * shows up once the list view is invalidated.
     */
    public List<HolidayInfo> holidays;
    public ListView holidayList;
    public Button editButton;
    /**
     * Read from the "contacts_list" intent extra; transform edits contacts inside it and sends it
     * in a ContactsSaveTask.
     */
    public ArrayList<ContactsList> contactsLists;
    public String contactsListId;

    public static void callCheckHolidayAccess(AlarmObjectContactDetailActivity activity) {
        activity.checkHolidayAccess();
    }

    public static Button getSaveButton(AlarmObjectContactDetailActivity activity) {
        return activity.saveButton;
    }

    public static EditText getPhoneField(AlarmObjectContactDetailActivity activity) {
        return activity.phoneField;
    }

    public static ContactListContact getContact(AlarmObjectContactDetailActivity activity) {
        return activity.contact;
    }

    public static List<HolidayInfo> getHolidays(AlarmObjectContactDetailActivity activity) {
        return activity.holidays;
    }

    public static RequestCallback getDataLoader(AlarmObjectContactDetailActivity activity) {
        return activity.dataLoader;
    }

    public static Button getCancelButton(AlarmObjectContactDetailActivity activity) {
        return activity.cancelButton;
    }

    public static Button getEditButton(AlarmObjectContactDetailActivity activity) {
        return activity.editButton;
    }

    public static HolidayAdapter getHolidayAdapter(AlarmObjectContactDetailActivity activity) {
        return activity.holidayAdapter;
    }

    public static ListView getHolidayList(AlarmObjectContactDetailActivity activity) {
        return activity.holidayList;
    }

    public static CheckBox getPushCheckBox(AlarmObjectContactDetailActivity activity) {
        return activity.pushCheckBox;
    }

    public static ImageButton getAddHolidayButton(AlarmObjectContactDetailActivity activity) {
        return activity.addHolidayButton;
    }

    public static boolean isEditing(AlarmObjectContactDetailActivity activity) {
        return activity.editing;
    }

    public static void callUpdatePhoneField(AlarmObjectContactDetailActivity activity) {
        activity.updatePhoneField();
    }

    /**
     * Returns the value it was given, so a caller can set and test the flag in one expression.
     */
    public static boolean setEditing(AlarmObjectContactDetailActivity activity, boolean editing) {
        activity.editing = editing;
        return editing;
    }

    public static boolean callMatchesPhonePattern(AlarmObjectContactDetailActivity activity, String phone) {
        return activity.matchesPhonePattern(phone);
    }

    // True when the given number differs from the stored one, or none was stored
    public static boolean isPhoneChanged(AlarmObjectContactDetailActivity activity, String phone) {
        String original = activity.originalPhone;
        // phone must not be null, because equals is called on it. Example: stored "0612", phone
        // "0612" gives false; stored null gives true for any phone.
        return original == null || !phone.equals(original);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK and this request code, data is expected to carry the holiday and its
            // position.
            HolidayInfo holiday = (HolidayInfo)data.getParcelableExtra( "holiday_info" );
            int position = data.getIntExtra( "position", 0 );
            // -1 appends a new holiday; any other value replaces the entry at that index, as set
            // up by openHolidayEditor.
            if( position == -1 ) {
                holidays.add( holiday );
            } else {
                holidays.set( position, holiday );
            }
            holidayList.invalidateViews();
            // When the session allows only one holiday and one exists, the add button loses its
            // listener and is dimmed to 0.3 alpha. Otherwise it is reconnected at full alpha.
            if( holidays.size() > 0 && !XmobileApplication.session.allowsMultipleHolidays() ) {
                addHolidayButton.setOnClickListener( null );
                addHolidayButton.setAlpha( 0.3f );
            } else {
                addHolidayButton.setOnClickListener( addHolidayClickListener );
                addHolidayButton.setAlpha( 1.0f );
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Outside edit mode, taps on holidays are ignored.
        if(!editing) {
            return;
        }
        openHolidayEditor(holidays.get(position), position);
    }

    @Override
    public void onResume() {
        super.onResume();
        dataLoader = new RequestCallback( this );
    }

    public final void checkHolidayAccess() {
        // Only prompts for the security key when the check has not been done yet; it does not wait
        // for the outcome.
        if( !AppPreferences.getDetails().securityChecked ) {
            XmobileApplication.session.promptSecurityKey();
        }
    }

    public final void updatePhoneField() {
        // In edit mode the field becomes typeable only if preferences allow phone editing, and its
        // click listener is removed so taps go to text entry.
        if(editing) {
            if (AppPreferences.getDetails().isPhoneEditable() ) {
                phoneField.setEnabled(true);
                phoneField.setFocusable(true);
            }
            phoneField.setOnClickListener(null);
        } else {
            // In view mode the field is disabled and unfocusable. With phone access and a
            // non-editable phone it is re-enabled as a click target for phoneClickListener, but
            // stays unfocusable, so no typing is possible.
            phoneField.setEnabled(false);
            phoneField.setFocusable(false);
            if( XmobileApplication.session.hasPhoneAccess() && !AppPreferences.getDetails().isPhoneEditable() ) {
                phoneField.setEnabled( true );
                phoneField.setOnClickListener( phoneClickListener );
            }
        }
    }

    public final boolean matchesPhonePattern(String phone) {
        // The empty string is rejected here because the quantifier {0,16} would otherwise accept
        // it.
        if(phone.length() == 0) {
            return false;
        }
        // matches() requires the whole string to be at most 16 characters from the bracketed
        // class. Example: "+31 20 1234567" (14 characters) matches; a 17-digit number does not.
        Matcher matcher = Pattern.compile( "[0-9-(-)+ .]{0,16}$" ).matcher( phone );
        return matcher.matches();
    }


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        XmobileApplication.session.isDebugMode();
        // model must be a HolidayResult; when it is null, the method returns before any layout is
        // inflated.
        HolidayResult holidayResult =(HolidayResult) model;
        if (holidayResult == null) {
            // Can't show activity, there is no data
            return;
        }
        // The contact must be present in AppState under "ContactDetails"; the calls below assume
        // it is non-null.
        contact = (ContactListContact)AppState.getInstance().values.get( "ContactDetails" );
        contactsLists = getIntent().getParcelableArrayListExtra( "contacts_list" );
        contactsListId = getIntent().getStringExtra( "contacts_list_id" );
        initialPush = contact.isPush();
        inflateContentWithTitle(R.layout.alarmobjectcontactdetail, getResources().getString( R.string.cl ) + AppPreferences.getDetails().alarmObject.getReference());
        // The screen always opens in view mode, so the add button is hidden just below.
        editing = false;
        addHolidayButton =(ImageButton)findViewById( R.id.add_holiday );
        addHolidayButton.setVisibility(editing ? View.VISIBLE : View.GONE);

        TextView firstName = (TextView) findViewById(R.id.valFirstName);
        firstName.setText(this.contact.getFirstName());
        TextView lastName = (TextView) findViewById(R.id.valLastName);
        lastName.setText(this.contact.getLastName());
        phoneField = (EditText) findViewById(R.id.valTelephone);
        phoneField.setEnabled( false );
        if( this.contact.getPhoneVoiceNumber() != null ) {
            originalPhone = this.contact.getPhoneVoiceNumber();
        }
        holidays = holidayResult.holidays;
        // The add listener is attached only when there is no holiday yet or several are allowed.
        // The button itself stays hidden until edit mode.
        if( holidays.size() == 0 || XmobileApplication.session.allowsMultipleHolidays() ) {
            addHolidayButton.setOnClickListener( addHolidayClickListener );
        }
        holidayAdapter = new HolidayAdapter( this, holidays );
        // The adapter reports removal of a holiday through onIndexChanged.
        holidayAdapter.listener = this;
        holidayList = (ListView) findViewById( R.id.holiday_view );
        holidayList.setOnItemClickListener( this );
        holidayList.setAdapter( holidayAdapter );

        editButton = (Button) findViewById(R.id.btnEdit);
        // Editing is offered when either the contact list or the phone number is editable.
        if( AppPreferences.getDetails().isContactListEditable() || AppPreferences.getDetails().isPhoneEditable() ) {
            editButton.setOnClickListener( new AlarmContactEnableEditListener( this ) );
        } else {
            // hide the edit button
            editButton.setVisibility( View.GONE );
        }
        saveButton =(Button)findViewById(R.id.btnSave);
        saveButton.setVisibility(View.GONE);
        saveButton.setOnClickListener( new AlarmContactSaveClickListener(this, this));
        cancelButton =(Button)findViewById(R.id.btnCancel);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener( new AlarmContactCancelClickListener(this) );
        pushCheckBox =(CheckBox)findViewById(R.id.chkPush);
        pushCheckBox.setChecked(this.contact.isPush());
        // Without push access, the checkbox is hidden but still holds the contact's value, so
        // transform sees no push change.
        if( !XmobileApplication.session.hasPushAccess() ) {
            pushCheckBox.setVisibility(View.GONE);
            TextView pushText =(TextView)findViewById(R.id.push_text);
            pushText.setVisibility(View.GONE);
        }

        // Without phone access the field is hidden but still holds the contact's number, so
        // transform sees no phone change.
        if( !XmobileApplication.session.hasPhoneAccess() ) {
            phoneField.setText( this.contact.getPhoneVoiceNumber() );
            TextView phoneLabel =(TextView)findViewById(R.id.labTelephone);
            phoneLabel.setVisibility(View.GONE);
            phoneField.setVisibility(View.GONE);
        } else {
            phoneField.setText( this.contact.getPhoneVoiceNumber() );
            phoneField.setEnabled(false);
            phoneField.setVisibility(View.VISIBLE);
        }
        // Runs last, after the text and visibility are set, so the edit/view rules decide the
        // final enabled state.
        updatePhoneField();

    }

    // OnIndexChangedListener
    @Override
    public void onIndexChanged(int i) {
        // i is an index into holidays; the entry is removed, the view is refreshed, and the add
        // button rule is re-applied.
        holidays.remove( i );
        holidayList.invalidateViews();
        if( holidays.size() > 0 && !XmobileApplication.session.allowsMultipleHolidays() ) {
            addHolidayButton.setOnClickListener( null );
            addHolidayButton.setAlpha( 0.3f );
        } else {
            addHolidayButton.setOnClickListener( addHolidayClickListener );
            addHolidayButton.setAlpha( 1.0f );
        }
    }

    /**
     * position comes back as "position" in the result. -1 makes the result append a new holiday,
     * and an index replaces that entry.
     */
    public void openHolidayEditor(HolidayInfo holiday, int position) {
        Intent intent = new Intent(this, AlarmObjectHolidaysActivity.class);
        intent.putExtra( "holiday_info", holiday );
        // Passes the screen title plus the contact's name as the "reference" extra.
        intent.putExtra( "reference", this.getResources().getString( R.string.cl ) + AppPreferences.getDetails().alarmObject.getReference() + " " + this.contact.getFirstName() + " " + this.contact.getLastName() );
        intent.putExtra( "position", position );
        this.startActivityForResult( intent, REQUEST_CODE);
    }

    @Override
    public RequestTask transform(RequestTask task) {
        // Any task other than ContactHolidaysSaveTask just closes the screen.
        if (task instanceof ContactHolidaysSaveTask) {
            boolean update = false;
            boolean changed = false;
            // A push change is applied to this contact and to every contact with the same id in
            // the list whose id is contactsListId.
            if( pushCheckBox.isChecked() != initialPush ) {
                contact.setPush( pushCheckBox.isChecked() );
                for( ContactsList list : contactsLists ) {
                    if( list.getId().equals( contactsListId ) ) {
                        for( ContactListContact cn : list.getContactList() ) {
                            if( cn.getId().equals( this.contact.getId() ) ) {
                                cn.setPush( pushCheckBox.isChecked() );
                            }
                        }
                    }
                }
                update = true;
            }
            // Current text of the phone field, compared against the number stored at creation.
            String updatedPhone = RequestUtils.getText(phoneField);
            // Example: stored "0612" and field "0612" means no change; a null stored number always
            // counts as changed, even for an empty field.
            if( originalPhone == null || !updatedPhone.equals( originalPhone ) ) {
                contact.setPhoneVoiceNumber( updatedPhone );
                for( ContactsList list : contactsLists ) {
                    if( list.getId().equals( contactsListId ) ) {
                        for( ContactListContact cn : list.getContactList() ) {
                            if( cn.getId().equals( this.contact.getId() ) ) {
                                cn.setPhoneVoiceNumber( updatedPhone );
                            }
                        }
                    }
                }
                update = true;
                changed = true;
            }
            // changed is only set together with update, so update alone decides here. The whole
            // contactsLists collection is saved, not just this contact.
            if( update || changed ) {
                return new ContactsSaveTask( contactsLists );
            } else {
                finish();
            }
        } else {
            finish();
        }
        // Null means no follow-up task; the screen has been finished in every branch that reaches
        // here.
        return null;
    }
}
