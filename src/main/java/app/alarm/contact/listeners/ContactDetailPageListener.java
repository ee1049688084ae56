/*
 * Toggles the activity's edit menu item as the contact detail pager changes page. Only page 0 can
 * show the item, and only when the stored details say the contact list is editable. Selecting page
 * 0 also refreshes the session.
 */
package app.alarm.contact.listeners;

import android.support.v4.view.ViewPager;

import app.prefs.AppPreferences;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactListDetailContainerActivity;

public class ContactDetailPageListener implements ViewPager.OnPageChangeListener {

    private final ContactListDetailContainerActivity activity;

    public ContactDetailPageListener(ContactListDetailContainerActivity activity) {
        this.activity = activity;
    }

    // This method will be invoked when a new page becomes selected.
    @Override
    public void onPageSelected(int position) {
        // For example, selecting page 2 hides the item whatever the setting, while selecting page
        // 0 shows it only for an editable list.
        if (position == 0) {
            XmobileApplication.session.refreshSession();
            if (AppPreferences.getDetails().isContactListEditable()) {
                // The menu item can be null, so each branch checks it before setting visibility.
                if (ContactListDetailContainerActivity.getEditMenuItem(activity) != null)
                    ContactListDetailContainerActivity.getEditMenuItem(activity).setVisible(true);
            } else {
                if (ContactListDetailContainerActivity.getEditMenuItem(activity) != null)
                    ContactListDetailContainerActivity.getEditMenuItem(activity).setVisible(false);
            }
        } else {
            if (ContactListDetailContainerActivity.getEditMenuItem(activity) != null)
                ContactListDetailContainerActivity.getEditMenuItem(activity).setVisible(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
