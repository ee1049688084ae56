/*
 * Shows the contact lists of an alarm object as tabbed pages: page 0 lists all persons, and each
 * later page shows one contact list read from the local database. Added persons and push changes
 * are written to the database at once and only switch on the save/cancel bar through
 * onDataChanged. Requests chain through transform: a finished ContactsSaveTask is followed by a
 * ContactsTask, whose result saveChanges writes back before reloading the list pages and leaving
 * edit mode. Selecting a person fetches its holidays and opens a detail screen with that result.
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
import app.response.parcel.ContactsListResult;
import app.task.ContactHolidaysTask;
import app.task.ContactsSaveTask;
import app.task.ContactsTask;
import app.task.RequestCallback;
import app.task.RequestTask;
import app.task.TaskTransformer;
import app.base.BaseActivity;
import app.alarm.contact.listeners.AddPersonDialogFragment;
import app.alarm.contact.listeners.ContactListFragment;
import app.alarm.contact.listeners.ContactPushDialogFragment;
import app.alarm.contact.listeners.ContactsCancelClickListener;
import app.alarm.contact.listeners.ContactsPageChangeListener;
import app.alarm.contact.listeners.ContactsSaveClickListener;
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
import app.util.RequestUtils;

import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlarmObjectContactsActivity extends BaseActivity implements PersonListFragment.OnPersonSelectedListener, ContactListFragment.ContactListCallbacks, AddPersonDialogFragment.OnPersonsAddedListener, TaskTransformer, ContactPushDialogFragment.PushSettingListener {

    public static String TAG = "AlarmObjectContactsActivity";
    public ContactsPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Starts as the activity model and is replaced by each ContactsTask result; saveChanges reads
     * its lists.
     */
    public ContactsListResult contactsResult;
    /**
     * Rows loaded once in onCreateActivity. Page i shows entry i-1, because page 0 is the
     * all-contacts page.
     */
    public List<ContactListRow> contactLists;
    /**
     * Total number of contacts in the database, handed to every list page as "arg_num_contacts".
     */
    public int contactCount;
    /**
     * Changed only through setEditMode, so the bar animation runs only on a real change.
     */
    public boolean editMode = false;
    public ViewGroup editContainer;

    /**
     * Stays null when the inflated menu has no itemAdd entry.
     */
    public MenuItem addItem;

    public static MenuItem getAddItem(AlarmObjectContactsActivity activity) {
        return activity.addItem;
    }

    public static void callSyncContactLists(AlarmObjectContactsActivity activity) {
        activity.syncContactLists();
    }

    public static void callSaveChanges(AlarmObjectContactsActivity activity) {
        activity.saveChanges();
    }

    public static List<ContactListRow> getContactLists(AlarmObjectContactsActivity activity) {
        return activity.contactLists;
    }

    public static int getContactCount(AlarmObjectContactsActivity activity) {
        return activity.contactCount;
    }

    @Override
    public int getMenuResource() {
        int resource = R.menu.add;
        // The add menu is used only when the contact list is editable and the session has contact
        // access; otherwise the main menu is used.
        if( !AppPreferences.getDetails().isContactListEditable() || !XmobileApplication.session.hasContactAccess() ) {
            resource = R.menu.main;
        }
        return resource;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu( menu );
        addItem = menu.findItem( R.id.itemAdd );
        // findItem returns null when the main menu lacks the item, hence the null check before
        // hiding it.
        if( !AppPreferences.getDetails().isContactListEditable() || !XmobileApplication.session.hasContactAccess() ) {
            if (addItem != null) {
                addItem.setVisible(false);
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId() != R.id.itemAdd) {
            return super.onOptionsItemSelected(item);
        }
        // Reuses the cached fragment of the current page, or lets getItem create and cache one.
        Fragment fragment = pagerAdapter.pageFragments.containsKey(viewPager.getCurrentItem()) ?
                pagerAdapter.pageFragments.get( viewPager.getCurrentItem()) :
                pagerAdapter.getItem(viewPager.getCurrentItem());

        // On the all-contacts page the fragment is a PersonListFragment, so the add action does
        // nothing there but is still consumed.
        if (fragment instanceof ContactListFragment) {
            ((ContactListFragment) fragment).showContactPicker();
        }
        return true;
    }

    /**
     * contactsResult must hold the fetched lists. They are written to the database, then every
     * loaded contact-list page reloads from it, and only then is edit mode left.
     */
    public final void saveChanges() {
		// Store the lists in the database
		new ContactListSaver(this).saveContactLists(contactsResult.contactsLists);
		// Notify any fragments so that they update
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// Every fragment attached to the support manager is checked, and only contact-list pages
		// reload from the database.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (fragment instanceof ContactListFragment) {
				((ContactListFragment) fragment).reload();
			}
		}
		// Now exit from edit mode
		setEditMode(false);
	}

	public final void updateEditBar() {
		// Slides the save/cancel bar up when entering edit mode and down when leaving.
		// onCreateActivity also calls this once to hide the bar at start.
		if(editMode) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
			editContainer.startAnimation(anim);
			editContainer.setVisibility(View.VISIBLE);
		}
		else {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
			editContainer.startAnimation(anim);
			editContainer.setVisibility(View.GONE);
		}
	}

	// Sends the locally stored contact lists to the server
	public final void syncContactLists() {
		// Reads the lists back from the database; when the save finishes, transform chains a
		// ContactsTask to refetch them.
		ArrayList<ContactsList> lists = new ContactListSaver(this).loadContactLists();
		RequestUtils.execute(this, new ContactsSaveTask(lists), true);
	}

	private class ContactsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Keyed by page position, so repeated getItem calls return the same fragment instance, and
		 * the add menu can find the current page.
		 */
		public HashMap<Integer, Fragment> pageFragments = new HashMap<Integer, Fragment>();

		public ContactsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment;
			if( pageFragments.containsKey(i) ) {
				fragment = pageFragments.get(i);
			} else if (i == 0) {
				// All Contacts page
				fragment = PersonListFragment.newInstance();
				pageFragments.put(i, fragment);
			} else {
				// One of the other pages, will use a ContactListFragment
				int listId = contactLists.get(i-1).contactListId;
                fragment = new ContactListFragment();
				Bundle args = new Bundle();
				args.putInt("arg_contactlist_id", listId);
				args.putInt("arg_num_contacts", contactCount);
				fragment.setArguments(args);
                pageFragments.put(i, fragment);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// The count is dependent on the number of specified contact lists, plus one to allow room for 'all contacts' list
			return contactLists.size() + 1;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (position == 0) {
				return getResources().getString(R.string.tab_title_all_contacts);
			} else {
				// -1 because of the 'all contacts' tab
				return contactLists.get(position - 1).name;
			}
		}
	}

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		contactsResult = (ContactsListResult) model;
		inflateContentWithTitle(R.layout.alarmobjectcontacts, getResources().getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference());

		// Create the pager adapter for the view pager
		ContactListDao contactListDao = new ContactListDao(this);
		// Each DAO is closed right after its read; only the rows and the count are kept.
		contactLists = contactListDao.getAll();
		contactListDao.close();
		ContactDao contactDao = new ContactDao(this);
		contactCount = contactDao.getAll().size();
		contactDao.close();
		pagerAdapter = new ContactsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the section adapter.
		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener( new ContactsPageChangeListener(this) );

		// Set up the page tabs and display them
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		//For it to be scrollable
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		// Save / Cancel buttons
		Button saveChangesButton = (Button) findViewById(R.id.saveButton);
		saveChangesButton.setOnClickListener( new ContactsSaveClickListener(this) );
		Button cancelChangesButton = (Button) findViewById(R.id.cancelButton);
		cancelChangesButton.setOnClickListener( new ContactsCancelClickListener(this) );

		editContainer = (ViewGroup)findViewById(R.id.editContainer);
		// editMode is still false here, so this hides the bar.
		updateEditBar();
	}

	@Override
	public void onDataChanged() {
		// Any change shows the save / cancel bar
		setEditMode(true);
	}

	@Override
	public void onContactSelected(int contactListId, String contactId) {
        // Contacts of the lists named by the session are not opened
        boolean blocked = false;
        // Linear scan of the session's list ids; a match returns without opening anything.
        for( int listId : XmobileApplication.session.getContactListIds() ) {
            if( listId == contactListId ) {
                blocked = true;
                break;
            }
        }
        if( blocked ) {
            return;
        }
		// Check if we can edit contact or list
		if (XmobileApplication.session.canEditContacts()) {
			// This customer can edit contacts, pass off to EditContactMethodsActivity
			Intent intent = new Intent(this, EditContactMethodsActivity.class);
			intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", contactId);
			intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_LIST_ID", contactListId);
			startActivity(intent);
		} else {
			// This customer can only specify notification settings, so display that dialog
			ContactViewDao contactViewDao = new ContactViewDao(this);
			contactViewDao.open();
			ContactListMemberRow listMember = contactViewDao.getByListAndContact(contactListId, contactId);
			contactViewDao.close();
			boolean isPush = listMember.entry.isPush;
			DialogFragment fragment = ContactPushDialogFragment.newInstance(contactListId, contactId, listMember.contact.getDisplayName(), isPush);
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragment.show(fragmentManager, "dialog");
		}
	}
        
        @Override
        public void onItemMoved(int contactListId, int position) {
            
        }

	@Override
	public void onPersonSelected(Contact person) {
		if (!XmobileApplication.session.hasContactAccess()) {
			// No contact access, do nothing when a person is selected
			return;
		}
		// The object is fetched by server id, and the result arrives in transform as an
		// ContactHolidaysTask.
		ContactHolidaysTask task = new ContactHolidaysTask(person.serverId);
		// The fetched holidays arrive in transform as a finished ContactHolidaysTask.
		new RequestCallback(this).execute(task, true);
	}

    @Override
    public void onPersonsAdded(int contactListId, String[] personIds) {
        String.format( "Adding %d persons to list %d", contactListId, personIds.length );
		// An empty selection returns before any database work.
		if (personIds.length == 0) {
			return;
		}

        // Load the selected contacts from the database
        ArrayList<Contact> personList = new ArrayList<Contact>();
        ContactDao contactDao = new ContactDao(this);
        contactDao.open();
        // Ids not found in the database are skipped, so personList can be shorter than personIds.
        Cursor cursor = contactDao.queryByServerIds(personIds);
        if (cursor.moveToFirst()) {
            do {
                Contact contact = ContactDao.fromCursor(cursor);
                personList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        contactDao.close();

        // Now add the contacts to the list
        ContactListContactDao contactListContactDao = new ContactListContactDao(this);
        contactListContactDao.open();
        cursor = contactListContactDao.getByListId(contactListId);
        // New members are appended after the existing ones. Example: a list with 3 members gets
        // the added persons at order 3, 4 and so on.
        int listMemberCount = cursor.getCount();
        cursor.close();
        // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
        // never reached and endTransaction rolls everything back.
        contactListContactDao.holder.db.beginTransaction();
        try {
            for (int i = 0; i < personList.size(); i++) {
                Contact contact = personList.get(i);
                ContactListEntry contactListEntry = new ContactListEntry();
                contactListEntry.listId = contactListId;
                contactListEntry.contactId = contact.serverId;
                // New entries start with every notification flag off and are marked modified.
                contactListEntry.setListModified(true);
                contactListEntry.order = listMemberCount + i;
                contactListEntry.isPush = false;
                contactListEntry.isText = false;
                contactListEntry.isVoice = false;
                contactListContactDao.insert(contactListEntry);
            }
            contactListContactDao.holder.db.setTransactionSuccessful();
        } finally {
            contactListContactDao.holder.db.endTransaction();
        }
        contactListContactDao.close();

        // Refresh the list
        onDataChanged();
        // Only the first page showing this list is reloaded; the loop stops there.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ContactListFragment) {
                ContactListFragment contactListFragment = (ContactListFragment) fragment;
                int listId = contactListFragment.getContactListId();
                if (contactListId == listId) {
                    contactListFragment.reload();
                    break;
                }
            }
        }
	}

	public final void setEditMode(boolean editMode) {
		// A repeated value returns early, so the bar animation is not replayed.
		if (editMode == this.editMode) {
			return;
		}
		this.editMode = editMode;
		updateEditBar();
	}

	@Override
	public void onPushChanged(int contactListId, String contactId, boolean isPush) {
		ContactListContactDao contactListContactDao = new ContactListContactDao(this);
		contactListContactDao.open();
		// The push update runs in a transaction committed only when updatePush returns normally.
		contactListContactDao.holder.db.beginTransaction();
		try {
			contactListContactDao.updatePush(contactListId, contactId, isPush);
			contactListContactDao.holder.db.setTransactionSuccessful();
		} finally {
			contactListContactDao.holder.db.endTransaction();
		}
		contactListContactDao.close();
		onDataChanged();
	}

	@Override
	public RequestTask transform(RequestTask task) {
		if (XmobileApplication.session.isDebugMode()) {
			RequestUtils.log("onActionDone ").append(task.getClass().toString()).toString();
		}

		// After a save, edit mode ends and the lists are fetched again.
		if (task instanceof ContactsSaveTask) {
			// Contact list sync finished, exit edit mode
			setEditMode( false );
			return new ContactsTask();
		} else if (task instanceof ContactsTask) {
			// Contact list fetch finished, store it to the database
			contactsResult = ((ContactsTask) task).getResult();
			// The fetched lists are written to the database and every page reloads; null then ends
			// the chain.
			saveChanges();
		} else if(task instanceof ContactHolidaysTask) {
			// Object was retrieved, launch activity and add the object as an extra
			Intent intent;
			// The target screen depends on contact list access. Both targets receive the holidays
			// result and the cached contact found by its holidayName.
			if( XmobileApplication.session.hasContactListAccess() ) {
				intent = new Intent( this, ContactListDetailContainerActivity.class );
			} else {
				intent = new Intent( this, AlarmObjectNewAbsentSchedulesActivity.class );
			}
			intent.putExtra( "model", ((ContactHolidaysTask)task).getResult() );
			intent.putExtra( "contactMember", ContactListCache.findContactById(((ContactHolidaysTask)task).getResult().holidayName) );
			startActivity( intent );
		}
		// Only the save branch returns a follow-up task; every other outcome ends the chain.
		return null;
	}
}
