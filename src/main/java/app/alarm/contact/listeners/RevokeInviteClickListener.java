/*
 * Click listener that calls showRevokeInviteDialog on the ContactDetailFragment it holds, on every
 * click.
 */
package app.alarm.contact.listeners;

import android.view.View;

/**
 * Revoke-invite button's interaction controller.
 *
 * @see ContactDetailFragment
 */
public class RevokeInviteClickListener implements View.OnClickListener {
  /**
   * The fragment whose dialog is shown; final.
   */
  public final ContactDetailFragment owner;
  public RevokeInviteClickListener(ContactDetailFragment owner){
    this.owner = owner;
  }
  @Override public void onClick(View v) {
    // Every click, whatever the view, goes to the fragment's revoke-invite handler.
    owner.showRevokeInviteDialog();
  }
}
