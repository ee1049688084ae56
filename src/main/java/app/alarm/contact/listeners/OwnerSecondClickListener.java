package app.alarm.contact.listeners;

import android.view.View;

/**
 * Button's interaction controller.
 *
 * @see ContactDetailFragment
 */
public class OwnerSecondClickListener implements View.OnClickListener {
  public final ContactDetailFragment owner;
  public OwnerSecondClickListener(ContactDetailFragment owner){
    this.owner = owner;
  }
  @Override public void onClick(View v) {
    // Every click, whatever the view, goes to the fragment's revoke-invite handler.
    owner.showRevokeInviteDialog();
  }
}
