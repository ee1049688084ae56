/*
 * Keeps the contacts overview's menu items in step with its pager: each time a page becomes
 * selected, its index goes to the activity's static updateMenuItems, and scroll events are
 * ignored.
 */
package app.alarm.contact.listeners;

import android.support.v4.view.ViewPager;

import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewActivity;

public class ContactsOverviewPageListener implements ViewPager.OnPageChangeListener {

    public final ContactsOverviewActivity activity;

    public ContactsOverviewPageListener(ContactsOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ContactsOverviewActivity.updateMenuItems(activity, position);
    }
}
