/*
 * Shows one contact in a tabbed pager: a details tab and, unless the user role is installer, an
 * absence-schedule tab. The contact and its holiday result come from the saved state after
 * recreation, or else from the launching intent's extras. The adapter passes them to each tab
 * fragment as arguments through the static getters. The edit menu item appears and works only when
 * both the preferences flag and the session right allow it, and it opens EditContactActivity with
 * the cached copy of the contact. transform maps finished tasks to outcomes: contact deletes lead
 * to a list reload task, revokes to a toast, and unlisted task types close the screen.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import app.common.ContactCategory;
import app.common.ContactListCache;
import app.prefs.AppPreferences;
import app.response.parcel.HolidayResult;
import app.task.ContactMemberSaveTask;
import app.task.ContactInviteRevokeTask;
import app.task.ContactListsWithOptionsTask;
import app.task.ContactsTask;
import app.task.ContactHolidaysSaveTask;
import app.task.RequestTask;
import app.task.TaskResultListener;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.alarm.contact.listeners.ContactDetailFragment;
import app.alarm.contact.listeners.ContactDetailPageListener;
import alarm.absent.ui.AbsenceScheduleFragment;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

public class ContactListDetailContainerActivity extends BaseActivity implements TaskTransformer, TaskResultListener
{

	/**
	 * The contact being shown. It is null when neither the saved state nor the intent carried one,
	 * and the title then stays empty.
	 */
	public ContactMember contactMember;

	/**
	 * Holiday result for the absence tab, read under the key "model" from either source.
	 */
	public HolidayResult model;
	
	public ViewPager viewPager;

	public DetailPagerAdapter pagerAdapter;
	
	public ViewPager.OnPageChangeListener pageChangeListener;

	public MenuItem editMenuItem;
	
	public ContactListDetailContainerActivity()
	{
		super();
		// The listener is built in the constructor, so it already exists when onCreateActivity
		// attaches it to the pager.
		pageChangeListener = new ContactDetailPageListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		if (isFinishing()) {
            return false;
        }
		getMenuInflater().inflate(R.menu.menu_contact_edit, menu);
		
		// Visibility is recomputed each time the menu is created, from the preferences flag and
		// the session right together.
		MenuItem editItem = menu.findItem(R.id.itemEditContact);
		if (editItem != null)
		{
			if (AppPreferences.getDetails().isContactListEditable()
					&& XmobileApplication.session.canEditContacts())
			{
				editItem.setVisible(true);
			}
			else
			{
				editItem.setVisible(false);
			}
		}
			
		return true;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{

		// The same two checks as in onCreateOptionsMenu run again here, so the item does nothing
		// if the rights changed after the menu was built.
		if (item.getItemId() == R.id.itemEditContact
				&& AppPreferences.getDetails().isContactListEditable()
				&& XmobileApplication.session.canEditContacts())
		{
			// need to update the contact, if it's been changed.
			Intent i = new Intent(this, EditContactActivity.class);				
			// The editor receives the member found in ContactListCache, both its id and the object
			// itself, not the copy this screen holds.
			ContactMember member = ContactListCache
					.findContactById(contactMember.getId());
			i.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", member.getId());
			i.putExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER", member);

			startActivity(i);
			return true;
		}
		// Other items are reported as unhandled, and super is not called.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// BaseActivity saves the model under "model"; onCreateActivity reads both keys back.
		outState.putParcelable("contactMember", contactMember);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean isTopLevelActivity()
	{
		return false;
	}

	@Override
	public void onCreateActivity (Bundle savedInstanceState)
	{
		// Saved state takes precedence, so after recreation the values written by
		// onSaveInstanceState are used even if the intent still has extras.
		if( savedInstanceState != null ){
			// get() is checked first so that a missing key leaves the field null instead of
			// casting a missing value.
			contactMember = savedInstanceState.get("contactMember") != null ? (ContactMember) savedInstanceState.getParcelable("contactMember") : null;
			model = savedInstanceState.get("model") != null ? (HolidayResult) savedInstanceState.getParcelable("model"):null;
		}
		else {
			Intent intent = getIntent();

			if (intent != null)
			{
				Bundle extras = intent.getExtras();

				if (extras != null)
				{
					contactMember = extras.get("contactMember") != null ? (ContactMember) extras.getParcelable("contactMember"):null;
					
					model = extras.get("model") != null ? (HolidayResult) extras.getParcelable("model"):null;
				}
			}
		}
		
		// Title examples: first "Ann" and last "Lee" give "Ann Lee"; only a last name gives that
		// name; a first name without a last name gives an empty title.
		String toolbarTitle = "";
		if( contactMember != null ){
			if( contactMember.getFirstName() != null && contactMember.getLastName() != null ){
				// trim removes the joining space when one part is empty: "" and "Lee" give " Lee",
				// which trims to "Lee".
				toolbarTitle = (contactMember.getFirstName() + " " + contactMember.getLastName() ).trim(); 
			}
			else if( contactMember.getLastName() != null ){
				toolbarTitle = contactMember.getLastName();
			}
		}
		
		inflateContentWithTitle( R.layout.activity_contactlist_detail_container, toolbarTitle );

		
		
	    // The tab count is not fixed here, because getCount asks the session every time it is
	    // called.
	    pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
	}

	
	
	class DetailPagerAdapter extends FragmentPagerAdapter 
	{	
		public DetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The contact category is loaded into the session before the role is read. The pager
			// calls getCount repeatedly, so this load runs often.
			XmobileApplication.session.loadContactCategory();
			// installers only get the details tab
			if (XmobileApplication.session.getUserRole() == ContactCategory.INSTALLER)
			{
				return 1;
			}
			else
			{
				return 2;
			}
		}

		@Override
		public Fragment getItem(int position) {		
			
			// Position 0 is the details fragment and every other position gets the absence
			// fragment. Since getCount returns at most 2, that means position 1.
			switch(position){			
			case 0:
				Fragment f = null;
				ContactMember member = getContactMember(ContactListDetailContainerActivity.this);					
				f = new ContactDetailFragment();						
				Bundle b1 = new Bundle();
				// FragmentPagerAdapter calls getItem only when it holds no fragment for a
				// position, so these arguments are a snapshot of the fields at that moment.
				b1.putParcelable("ContactMember", member);
				f.setArguments(b1);
				return f;
			default:
				Fragment f2 = null;
				HolidayResult m = ContactListDetailContainerActivity.getModel(ContactListDetailContainerActivity.this);
				ContactMember cm = ContactListDetailContainerActivity.getContactMember(ContactListDetailContainerActivity.this);					
				f2 = new AbsenceScheduleFragment();						
				Bundle b2 = new Bundle();
				b2.putParcelable("GetObjectContactHolidayInfosResult", m);
				b2.putParcelable("ContactMember", cm);
				f2.setArguments(b2);
				return f2;				
			}		                
					
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles match the two positions getItem serves; any other position gets null.
			switch(position){
			case 0:
				return getResources().getString( R.string.button_title_details );
			case 1:
				return getResources().getString( R.string.button_title_absent );
			default:
				return null;
			}
		}	        
	}

	@Override
	public void onTaskResult(RequestTask requestTask)
	{
	}

	@Override
	public RequestTask transform(RequestTask requestTask) {
		// Only a delete action on a contact save leads to a reload task; other save actions fall
		// through to return null and keep the screen open.
		if(requestTask instanceof ContactMemberSaveTask){
			ContactMemberSaveTask t = (ContactMemberSaveTask) requestTask;
			if(t.getRequest().getAction() == Contants.ACTION_SHORT.DELETE){
				if(XmobileApplication.session.isClient()){
					Toast.makeText(this, getResources().getText(R.string.alert_message_contact_revoke_success).toString(), Toast.LENGTH_LONG).show();
					// Clients see a success toast and reload the lists with options; other
					// sessions reload the plain contacts without a toast.
					return new ContactListsWithOptionsTask();
				}else{
					return new ContactsTask();
				}
				
			}
			
		}else if(requestTask instanceof ContactHolidaysSaveTask){
			// nothing to do
		}
		else if(requestTask instanceof ContactInviteRevokeTask){
			// A revoked invite shows a toast and keeps the screen open.
			Toast.makeText(this, getResources().getText(R.string.alert_message_contact_revoke_invite_success).toString(), Toast.LENGTH_LONG).show();
			return null;
		}
		else {
			// Any task type not named above closes this screen.
			finish();
		}
		return null;
	}			

	
	/**
	 * These static accessors return the live fields, so tabs built after onCreateActivity see the
	 * values it set.
	 */
	public static ContactMember getContactMember(ContactListDetailContainerActivity activity) {		
		return activity.contactMember;
	}
	
	public static HolidayResult getModel(ContactListDetailContainerActivity activity) {		
		return activity.model;
	}
	
	public static MenuItem getEditMenuItem(ContactListDetailContainerActivity activity) {	
		return activity.editMenuItem;
	}

}
