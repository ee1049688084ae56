/*
 * Shows or hides the contacts activity's add menu item as the user moves between pager pages, so
 * adding is offered only off the first page and only when contact lists may be edited.
 */
package app.alarm.contact.listeners;

import android.support.v4.view.ViewPager;

import app.prefs.AppPreferences;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactsActivity;

/**
 * Page change listener for {@link AlarmObjectContactsActivity}'s {@link ViewPager}.
 *
 * @see AlarmObjectContactsActivity
 */
public class ContactsPageChangeListener implements ViewPager.OnPageChangeListener {

  public final AlarmObjectContactsActivity activity;

  public ContactsPageChangeListener(AlarmObjectContactsActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageSelected(int position) {
    // The menu item may not exist yet, so the listener does nothing until the activity has one.
    if(AlarmObjectContactsActivity.getAddItem(activity) == null) return;
    // Page 0 always hides the item. On any other page, it is shown only when the preference allows
    // editing and the session has write access. If either check fails, the item keeps its current
    // visibility and is not hidden.
    if(position == 0) AlarmObjectContactsActivity.getAddItem(activity).setVisible(false);
    else
    if(AppPreferences.getDetails().isContactListEditable() &&
        XmobileApplication.session.hasWriteAccess())
        AlarmObjectContactsActivity.getAddItem(activity).setVisible(true);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

}
