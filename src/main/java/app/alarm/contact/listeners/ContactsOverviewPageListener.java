package app.alarm.contact.listeners;

import android.support.v4.view.ViewPager;

import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewActivity;

public class ContactsOverviewPageListener implements ViewPager.f_2 {

    public final ContactsOverviewActivity activity;

    public ContactsOverviewPageListener(ContactsOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int state) {
        String tag = ContactsOverviewActivity.TAG;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        String tag = ContactsOverviewActivity.TAG;
    }

    @Override
    public void b(int position) {
        String tag = ContactsOverviewActivity.TAG;
        // Only this callback acts: the selected page position is handed to updateMenuItems.
        activity.updateMenuItems(position);
    }
}
