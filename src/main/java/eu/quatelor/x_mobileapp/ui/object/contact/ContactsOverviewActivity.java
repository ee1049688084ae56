/*
 * Manages the contact lists of the current alarm object. A pager shows all persons on its first
 * tab and one stored contact list on each further tab, and a bottom edit bar lets the user save or
 * drop local changes. List rows and the contact count are read from local DAOs into fields that
 * the pager adapter reads. Local edits, such as adding persons to a list or toggling push, write
 * to the database and show the edit bar through onDataChanged. syncContactLists sends the stored
 * lists with ContactsSaveTask, and transform then asks for a fresh list or contacts task by
 * session type and refreshes the list tabs. Selecting a person fetches that person's holidays, and
 * transform opens a detail screen with the result.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.common.ContactListCache;
import app.prefs.AppPreferences;
import app.response.parcel.ContactListsResult;
import app.response.parcel.HolidayResult;
import app.task.ContactHolidaysTask;
import app.task.ContactListsWithOptionsTask;
import app.task.ContactsSaveTask;
import app.task.ContactsTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.alarm.contact.listeners.AddPersonDialogFragment;
import app.alarm.contact.listeners.ContactListFragment;
import app.alarm.contact.listeners.ContactPushDialogFragment;
import app.alarm.contact.listeners.ContactsOverviewCancelClickListener;
import app.alarm.contact.listeners.ContactsOverviewSaveClickListener;
import app.alarm.contact.listeners.ContactsOverviewPageListener;
import app.alarm.contact.listeners.PersonListFragment;
import app.database.Contact;
import app.database.ContactDao;
import app.database.ContactListContactDao;
import app.database.ContactListDao;
import app.database.ContactListEntry;
import app.database.ContactListMemberRow;
import app.database.ContactListRow;
import app.database.ContactViewDao;
import app.database.sync.ContactListSaver;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsOverviewActivity extends BaseActivity implements
  PersonListFragment.OnPersonSelectedListener,
	ContactListFragment.ContactListCallbacks,
	AddPersonDialogFragment.OnPersonsAddedListener,
	ContactPushDialogFragment.PushSettingListener,
	TaskTransformer
{
	public static String TAG = "ContactsOverviewActivity";

	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	public ViewPager viewPager;
	
	/**
	 * Bottom bar holding the save and cancel buttons; it is visible only while editing is true.
	 */
	public ViewGroup editContainer;
	
	/**
	 * Kept so updateMenuItems can change its visibility when the page changes; it is null until
	 * the menu has been created.
	 */
	public MenuItem addMenuItem;
	
	public MenuItem addContactMenuItem;
	
	/**
	 * Rows from ContactListDao. Tab i, for i of 1 or more, shows contactLists.get(i - 1).
	 */
	public List<ContactListRow> contactLists;
	
	/**
	 * Starts as the model BaseActivity provides and is replaced by each
	 * ContactListsWithOptionsTask result; reloadContacts saves its contactListsResponse.
	 */
	public ContactListsResult model;
	
	public ContactListPagerAdapter pagerAdapter;
	
	/**
	 * Whether unsaved local changes are pending. Change it only through setEditing so that the
	 * bar's animation follows.
	 */
	public boolean editing = false;
	
	/**
	 * Number of stored contacts, handed to each list fragment as an argument when its tab is first
	 * built.
	 */
	public int contactCount;

	public boolean paused = false;

	@Override
	public int getMenuResource() {		

		// The menu resource depends only on the preferences flag; session rights are checked per
		// item later.
		if( AppPreferences.getDetails().isContactListEditable() ) {
			return R.menu.add;
		}
		else {
			return R.menu.main;
		}		
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		boolean result = super.onCreateOptionsMenu( menu);
		
		// Both items start hidden here. updateMenuItems can show the add item later, on list pages
		// where the rights allow it.
		addMenuItem = menu.findItem( R.id.itemAdd );
		if( addMenuItem != null )
		{
			if( AppPreferences.getDetails().isContactListEditable()
					&& XmobileApplication.session.canAddContactLists() ) {
				addMenuItem.setVisible( false );
			}
			else {
				addMenuItem.setVisible( false );
			}
		}
		addContactMenuItem = menu.findItem( R.id.itemAddContact );
		if( addContactMenuItem != null ) {
			XmobileApplication.session.canCreateContacts();
			addContactMenuItem.setVisible( false );
			
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		// getItem returns the instance cached in tabFragments when that position has already been
		// built.
		Fragment f = pagerAdapter.getItem(viewPager.getCurrentItem());
		if( item.getItemId() == R.id.itemAddContact )
		{			
			if( f instanceof PersonListFragment ) {
				XmobileApplication.session.canCreateContacts();
				return false;				
			}
		}
		// On a list tab, the add item opens that fragment's contact picker only if lists are
		// editable and the session may edit contacts. On the persons tab it is consumed without
		// any action.
		if( item.getItemId() == R.id.itemAdd ) {
			
			if( f instanceof ContactListFragment ) {
				if( AppPreferences.getDetails().isContactListEditable()
						&& XmobileApplication.session.canEditContacts() ) {
					ContactListFragment cf = (ContactListFragment) f;
					cf.showContactPicker();
				}
				else {
					return false;
				}
			}			
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause ()
	{
		// onResume only reloads after a real pause. The first resume after onCreateActivity skips
		// this, because the lists were just loaded.
		paused = true;
		super.onPause();
	}

	@Override
	public void onResume ()
	{
		super.onResume();
		
		if( paused) {
			// Lists are reloaded before the tabs, so the adapter's count and titles match the
			// database. refreshMemberTabs also leaves edit mode.
			loadContactLists();
			refreshMemberTabs();
			paused = false;
			// notifyDataSetChanged makes the pager read getCount again, so lists added or removed
			// elsewhere change the number of tabs.
			pagerAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Each DAO is closed right after its query; contactCount is the size of the full contact table
	 * result.
	 */
	public final void loadContactLists(){
		ContactListDao dao = new ContactListDao(ContactsOverviewActivity.this);
		this.contactLists = dao.getAll();
		dao.close();
		
		ContactDao contactDao = new ContactDao(ContactsOverviewActivity.this);
		this.contactCount = contactDao.getAll().size();
		contactDao.close();
	}

	public final void refreshMemberTabs()
	{
		// loop through all member tab data fragments and load them again
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// getFragments covers every fragment the support manager holds, so list tabs that the
		// pager keeps off screen are reloaded too.
		for (int i = 0; i < fragments.size(); ++i)
		{
			Fragment fragment = fragments.get(i);
			if (fragment instanceof ContactListFragment)
			{
				ContactListFragment f = (ContactListFragment) fragment;
				f.reload();
			}
		}
		// After the reload, edit mode is left, which hides the bar if it was shown.
		setEditing( false );
	}

	public final void updateEditContainer()
	{
		// The slide animation plays on every call, so state changes should go through setEditing.
		// onCreateActivity calls this once to apply the initial hidden state.
		if (editing)
		{
			// bottom_up slides the bar in and bottom_down slides it out; visibility is set right
			// after the animation starts.
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
			editContainer.startAnimation(anim);
			editContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
			editContainer.startAnimation(anim);
			editContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState)
	{

		// The BaseActivity model must be a ContactListsResult; any other type throws a
		// ClassCastException here.
		model = (ContactListsResult) super.model;
		
		// The title is the contact-list string followed directly by the alarm object's reference,
		// with no separator added in code.
		inflateContentWithTitle( R.layout.alarmobjectcontacts, getResources().getString( R.string.cl ) + AppPreferences.getDetails().alarmObject.getReference() );
		
		// Lists must be loaded before the adapter is attached, because getCount and getPageTitle
		// read contactLists.
		loadContactLists();
		
		// Create the adapter that will return a fragment for each tab.
		this.pagerAdapter = new ContactListPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);
		
		viewPager.addOnPageChangeListener(new ContactsOverviewPageListener(this));

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
				
		tabLayout.setupWithViewPager(viewPager);		
		tabLayout.setTabMode( TabLayout.MODE_SCROLLABLE );
	
		// edit container
		Button saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new ContactsOverviewSaveClickListener(this));

		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new ContactsOverviewCancelClickListener( this));

		editContainer = (ViewGroup) findViewById(R.id.editContainer);
		updateEditContainer();
	}

	/**
	 * Called from onPersonsAdded and onPushChanged, and as the list fragment callback. Thanks to
	 * setEditing, it shows the bar only once.
	 */
	@Override
	public void onDataChanged() 
	{		
		setEditing(true);		
	}
	
	/**
	 * Page 0 is the all-persons tab, where both items stay hidden. On list pages only the add item
	 * may show, and only when lists are editable and the session may edit contacts.
	 */
	public static void updateMenuItems( ContactsOverviewActivity activity, int page ) {
		
		if(page == 0)
		{
			if(activity.addMenuItem != null ) {
				activity.addMenuItem.setVisible( false );
			}
			if(activity.addContactMenuItem != null ) {
				XmobileApplication.session.canCreateContacts();
				activity.addContactMenuItem.setVisible( false ); 
			}
			
		}
		else
		{
			if(activity.addContactMenuItem != null ) {						
				activity.addContactMenuItem.setVisible( false ); 
			}

			if( activity.addMenuItem != null ){
				if( AppPreferences.getDetails().isContactListEditable()
						&& XmobileApplication.session.canEditContacts() ) {
					activity.addMenuItem.setVisible( true );
				}
				else {
					activity.addMenuItem.setVisible( false );						
				}
			}
		}
	}

	@Override
	public void onContactSelected( int contactListId, String contactServerId)
	{
		// Clients open EditContactMethodsActivity for the chosen list member; other sessions can
		// only change push through a dialog.
		if(XmobileApplication.session.isClient()){
			Intent intent = new Intent(ContactsOverviewActivity.this, EditContactMethodsActivity.class);
			
			intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", contactServerId);
			intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_LIST_ID", contactListId);
			
			startActivity(intent);
			
		}else{
			// open edit contact screen if it's a client screen in order to change the
			// call methods. Otherwise, if it's a view screen, we just change the push.		
			
			// we need the current push flag
			ContactViewDao dao = new ContactViewDao(ContactsOverviewActivity.this);
			dao.open();
			// The row joins the list entry and the contact: the entry supplies the current push
			// flag and the contact supplies the name shown in the dialog.
			ContactListMemberRow member = dao.getByListAndContact(contactListId, contactServerId);
			dao.close();
			
			final boolean isPush = member.entry.isPush;
			
			DialogFragment dialog = ContactPushDialogFragment.newInstance(contactListId, contactServerId, member.contact.getDisplayName(), isPush);
			
			FragmentManager fm = getSupportFragmentManager();
			
			dialog.show( fm , "dialog" );
		}
	}

	private class ContactListPagerAdapter extends FragmentPagerAdapter
	{

		/**
		 * Caches each tab's fragment by position, so later getItem calls, including the one in
		 * onOptionsItemSelected, return the same instance.
		 */
		public HashMap<Integer, Fragment> tabFragments = new HashMap<Integer, Fragment>();

		public ContactListPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			// One tab per stored list plus the all-persons tab; for example, three lists give four
			// tabs.
			return getContactLists(ContactsOverviewActivity.this).size() + 1;
		}

		@Override
		public Fragment getItem(int position)
		{
			if( this.tabFragments.containsKey(position) ) {				
				return this.tabFragments.get(position);
			}

			if (position == 0)
			{
				Fragment f = PersonListFragment.newInstance();
				tabFragments.put(position, f);
				return f;
			}
			else {
				
				// Position p maps to list p - 1, so position 1 is the first row. Its list id and
				// the contact count go into the fragment's arguments.
				int contactListId = ((ContactListRow) getContactLists(ContactsOverviewActivity.this).get(position - 1)).contactListId;
				
				Fragment f = new ContactListFragment();
				
				Bundle b = new Bundle();
				b.putInt("arg_contactlist_id", contactListId);
				b.putInt("arg_num_contacts", getContactCount(ContactsOverviewActivity.this));
				
				f.setArguments(b);
				
				tabFragments.put(position, f);
				
				return f;
			}
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			if( position == 0 ){
				return getResources().getString( R.string.tab_title_all_contacts );
			}
			else {
				return ((ContactListRow) getContactLists(ContactsOverviewActivity.this).get(position - 1)).name;
			}
		}

	}

	/**
	 * Returns early when the state is unchanged, so the slide animation does not replay.
	 */
	public final void setEditing(boolean editing)
	{
		if (editing == this.editing)
		{
			return;
		}
		this.editing = editing;
		updateEditContainer();
	}
	
	/**
	 * Returns the live field as a raw List; callers cast each element to ContactListRow.
	 */
	public static List getContactLists(ContactsOverviewActivity activity) {
		return activity.contactLists;
	}
	
	public static int getContactCount(ContactsOverviewActivity activity) {
		return activity.contactCount; 
	}
	
	/**
	 * Stores the current model's response locally, then reloads the fields, the tab count and
	 * every list fragment, and leaves edit mode.
	 */
	public static void reloadContacts(ContactsOverviewActivity activity){
	
		ContactListSaver  saver = new ContactListSaver(activity);
		saver.saveContactListsResponse(activity.model.contactListsResponse);
		
		// contactLists and contactCount are read after the response above is saved.
		activity.loadContactLists();
		activity.pagerAdapter.notifyDataSetChanged();
		
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments(); 
		for(int i = 0; i < fragments.size(); ++i){
			Fragment fragment = fragments.get(i);
			if(fragment instanceof ContactListFragment){
				ContactListFragment f= (ContactListFragment) fragment;
				f.reload();
			}
		}
		
		activity.setEditing( false );
	}
	
	public final void syncContactLists() {
		
		// Reads the locally stored lists back as ContactsList groups for ContactsSaveTask.
		// transform handles that task by leaving edit mode and requesting a reload.
		final ArrayList<ContactsList> contactListGroups = new ContactListSaver(this).loadContactLists();
		
		ContactsSaveTask task = new ContactsSaveTask(contactListGroups);
		
		new RequestCallback(this).execute(task, true);
	}
	
	/**
	 * Static entry point, so code holding only the activity reference can start the sync.
	 */
	public static void callSyncContactLists(ContactsOverviewActivity activity){
		activity.syncContactLists();				
	}
	
	@Override
	public void onItemMoved(int contactListId, int position) {
		
	}

	@Override
	public void onPersonSelected(Contact contact) {
		// The contact's serverId is the key for the holiday lookup, and transform opens the detail
		// screen when the result comes back.
		ContactHolidaysTask task = new ContactHolidaysTask( contact.serverId );

		final RequestCallback requestCallback = new RequestCallback( this );		 
		requestCallback.execute( task, true );
	}

	@Override
	public void onPersonsAdded(int contactListId, String[] serverIds) {
		
		String.format("Adding %d persons to list %d", contactListId, serverIds.length);
		
		// An empty selection inserts nothing and does not mark the screen as edited.
		if (serverIds.length == 0) {
            return;
        }

		ArrayList<Contact> contacts = new ArrayList<Contact>();
		
		ContactDao dao = new ContactDao(this);
		dao.open();
		Cursor contactC = dao.queryByServerIds(serverIds);
		if (contactC.moveToFirst()) {
			while (!contactC.isAfterLast()) {
				Contact contact = ContactDao.fromCursor(contactC);
				
				contacts.add(contact);
				
				contactC.moveToNext();
			}
		}
		contactC.close();
		dao.close();
		
		ContactListContactDao contactListContactDao = new ContactListContactDao(this);
		contactListContactDao.open();
		Cursor cursor = contactListContactDao.getByListId(contactListId);
		// New entries are appended after the existing ones. For example, with 4 members and 2
		// added, the new orders are 4 and 5.
		int currentMaxPos = cursor.getCount();
		cursor.close();
		
		// The id must match a loaded list row, or nothing is inserted; onDataChanged and the
		// reload below still run.
		ContactListRow c = null;
		for (ContactListRow t:contactLists) {
			if (t.contactListId == contactListId) {
				c = t;
				break;
			}
		}
		
		if (c != null) {
			// perform insert of Contacts to List
			
			contactListContactDao.holder.db.beginTransaction();
			// All inserts share one transaction. If any insert throws, endTransaction runs without
			// setTransactionSuccessful and the whole batch is rolled back.
			try {
				for (int i = 0; i < contacts.size(); ++i) {
					Contact contact = contacts.get(i);
					
					ContactListEntry entry = new ContactListEntry();
					entry.listId = contactListId;
					entry.contactId = contact.serverId;
					
					// Each new entry is marked as a list change and starts with push, text and
					// voice switched off.
					entry.setListModified(true);
					entry.order = currentMaxPos + i;
					
					entry.isPush = false;
					entry.isText = false;
					entry.isVoice = false;
					
					contactListContactDao.insert(entry);
				}
				
				contactListContactDao.holder.db.setTransactionSuccessful();
			}
			finally {
				contactListContactDao.holder.db.endTransaction();
			}
		}
		contactListContactDao.close();
		
		// Shows the edit bar for the new, unsaved entries.
		onDataChanged();
		
		// now we need to reload the fragment
		List<Fragment> fragments = getSupportFragmentManager().getFragments(); 
		// Only the fragment showing this list is reloaded, and the loop stops at the first match.
		for (int i = 0; i < fragments.size(); ++i) {
			Fragment fragment = fragments.get(i);
			if (fragment instanceof ContactListFragment) {
				ContactListFragment f = (ContactListFragment) fragment;
				int listId = f.getContactListId();
				if (listId == contactListId) {
					f.reload();
					break;
				}
			}
		}
		
	}

	@Override
	public RequestTask transform(RequestTask requestTask) {

		// After a save, edit mode ends and a reload task follows, chosen by session type in the
		// same way as on the other contact screens.
		if(requestTask instanceof ContactsSaveTask){
			setEditing( false );
			
			if(XmobileApplication.session.isClient()){
				return new ContactListsWithOptionsTask();
			}else{
				return new ContactsTask();
			}
		}
		else if(requestTask instanceof ContactListsWithOptionsTask){
			// The fresh result replaces model, so a later reloadContacts stores this response.
			model = ((ContactListsWithOptionsTask) requestTask).getResult();
			refreshMemberTabs();			
		}
		else if(requestTask instanceof ContactsTask){
			refreshMemberTabs();
		}
		else if(requestTask instanceof ContactHolidaysTask){
			
			ContactHolidaysTask t = (ContactHolidaysTask) requestTask;
			final HolidayResult result = t.getResult();
			Intent intent = null;
			
			// The session decides between the tabbed detail container and the absence schedule
			// screen; both get the result under "model".
			if(XmobileApplication.session.useContactDetailTabs()){
				intent = new Intent(ContactsOverviewActivity.this, ContactListDetailContainerActivity.class);				
			}else{
				intent = new Intent(ContactsOverviewActivity.this, AlarmObjectNewAbsentSchedulesActivity.class);
			}			
			
			intent.putExtra("model", result);
			
			// The result's holidayName serves as the contact id for the cache lookup. When no
			// contact is found, no screen opens.
			ContactMember member = ContactListCache.findContactById(result.holidayName);
			if (member==null)
			{
				return null;
			}
			intent.putExtra("contactMember", member);
			
			ContactsOverviewActivity.this.startActivity(intent);
		}
		// No branch returns a task except the save branch, so nothing else is chained.
		return null;
	}

	@Override
	public void onPushChanged(int contactListId, String contactId, boolean isPush) {
		// Writes the push flag straight to the local list entry and shows the edit bar; the server
		// gets it only when syncContactLists sends the stored lists.
		ContactListContactDao dao = new ContactListContactDao(this);
		dao.open();
		dao.updatePush(contactListId, contactId, isPush);
		dao.close();
		onDataChanged();
	}
	
}
