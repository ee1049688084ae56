/*
 * Click listener that holds a ContactDetailFragment and calls its inviteContact on each click; it
 * keeps no other state.
 */
package app.alarm.contact.listeners;

import android.view.View;

/**
 * Invite button's interaction controller.
 *
 * @see ContactDetailFragment
 */
public class InviteContactClickListener implements View.OnClickListener {
  /**
   * Final and fixed at construction.
   */
  public final ContactDetailFragment owner;
  public InviteContactClickListener(ContactDetailFragment owner){
    this.owner = owner;
  }
  /**
   * Every click, whatever the view, goes to the fragment's invite handler.
   */
  @Override public void onClick(View v) {
    owner.inviteContact();
  }
}
