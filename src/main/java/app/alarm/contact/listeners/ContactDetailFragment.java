/*
 * Shows one contact member with its name, phone rows and invite controls, and sends invite
 * revocation and member deletion requests. The contact comes in as a parcelable argument. onResume
 * swaps in the copy that ContactListCache holds under the same id and then redraws, so edits made
 * elsewhere appear. Button and dialog listener classes call back into the package-private methods
 * here: a revoke button opens a confirmation dialog, and its OK listener runs revokeInvite or
 * deleteMember. Both queue a task on requestQueue, which exists only between onResume and onPause,
 * so those calls need the fragment resumed.
 */
package app.alarm.contact.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ContactListCache;
import app.prefs.AppPreferences;
import app.task.ContactMemberSaveTask;
import app.task.ContactInviteRevokeTask;
import app.task.RequestCallback;
import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity;

import java.util.List;

public class ContactDetailFragment extends Fragment {

    /**
     * Created in onResume, then detached and cleared in onPause, so it is null while the fragment
     * is paused.
     */
    RequestCallback requestQueue;

    TextView nameView;
    LinearLayout phonesLayout;
    LinearLayout inviteNavigationLayout;
    TextView emailView;
    Button inviteButton;
    Button revokeInviteButton;
    Button revokeMemberButton;

    /**
     * The member shown. It is read from the fragment arguments in onCreateView and replaced by the
     * cached copy in onResume.
     */
    ContactMember contact;

    @Override
    public void onPause() {
        super.onPause();

        if (requestQueue != null) {
            // Detaching stops the callback from reaching this fragment once it leaves the
            // foreground. Nulling the field makes onResume build a new one.
            requestQueue.detach();
            requestQueue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (contact != null) {
            // On a cache miss the current object is kept, so a contact that is not in the cache
            // still shows its argument data.
            ContactMember cachedContact = ContactListCache.findContactById(contact.getId());
            if (cachedContact != null) {
                contact = cachedContact;
            }

            updateViews();
        }

        if (requestQueue == null) {
            requestQueue = new RequestCallback(getActivity());
        }
    }

    /**
     * Opens the invite screen with the contact id and a recipient name. The name is "First Last"
     * when both parts are set, only the last name when the first is missing, and the empty string
     * when the last name is missing. For example, first null and last "Berg" gives "Berg".
     */
    void inviteContact() {
        Intent intent = new Intent(getActivity(), ContactInviteActivity.class);
        String name = "";
        if (contact.getFirstName() != null && contact.getLastName() != null)
            name = String.format("%s %s", contact.getFirstName(), contact.getLastName());
        else if (contact.getLastName() != null)
            name = contact.getLastName();
        intent.putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_CONTACT_ID", contact.getId());
        intent.putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_TO_NAME", name);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. OK leads through RevokeInviteConfirmListener to revokeInvite,
     * and cancel changes nothing.
     */
    void showRevokeInviteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence dialogMessage = getResources().getText(R.string.alert_message_revoke_contact_invite);
        builder.setMessage(dialogMessage.toString());
        builder.setPositiveButton(android.R.string.ok, new RevokeInviteConfirmListener(this));
        builder.setNegativeButton(android.R.string.cancel, new RevokeInviteCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same confirmation pattern for removing the member, with OK leading to deleteMember.
     */
    void showRevokeMemberDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence dialogMessage = getResources().getText(R.string.alert_message_revoke_contact);
        builder.setMessage(dialogMessage.toString());

        builder.setPositiveButton(android.R.string.ok, new RevokeMemberConfirmListener(this));
        builder.setNegativeButton(android.R.string.cancel, new RevokeMemberCancelListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    void revokeInvite() {
        // requestQueue must be non-null here, which holds only while the fragment is resumed.
        ContactInviteRevokeTask call = new ContactInviteRevokeTask(contact.getId());
        requestQueue.execute(call, true);
        // The invitation state is cleared locally right after queuing, before the server answers.
        // updateViews then at once hides the revoke button and shows the plain invite title.
        contact.setInvitationState(null);
        updateViews();
    }

    /**
     * Sends a delete for this contact as a person entry. The auth type, auth reference and alarm
     * object reference come from the stored details. The local contact and the views are left
     * unchanged here.
     */
    void deleteMember() {
        SetObjectContactMemberRequest request = new SetObjectContactMemberRequest();
        request.setType(Contants.CONTACT_TYPE.PERSON);
        request.setAction(Contants.ACTION_SHORT.DELETE);
        request.setId(contact.getId());
        request.setAuthType(AppPreferences.getDetails().authType);
        request.setReference(AppPreferences.getDetails().alarmObject.getReference());
        request.setAuthRef(AppPreferences.getDetails().authRef);

        ContactMemberSaveTask call = new ContactMemberSaveTask(request);
        requestQueue.execute(call, true);
    }

    /**
     * Redraws every view from contact. The name is "First Last" when both parts are set, and
     * otherwise just the last name, which may be null.
     */
    private void updateViews() {
        String name;
        if (contact.getFirstName() != null && contact.getLastName() != null)
            name = contact.getFirstName() + " " + contact.getLastName();
        else
            name = contact.getLastName();

        nameView.setText(name);
        // Phone rows appear only when the session enables the phone list and the contact has at
        // least one phone. Otherwise the whole phone area is hidden.
        if (XmobileApplication.session.isPhoneListEnabled()) {
            if (contact.getPhones() != null && contact.getPhones().size() > 0) {
                phonesLayout.setVisibility(View.VISIBLE);

                List<ContactPhone> list = contact.getPhones();
                // Old rows are removed first because updateViews runs again on each resume and
                // would otherwise append duplicates.
                phonesLayout.removeAllViews();

                if (XmobileApplication.session.isPhoneListEnabled()) {
                    final int phonesCount = list.size();
                    for (int i = 0; i < phonesCount; i++) {
                        if (i > 0) {
                            XmobileApplication.session.createHairline();
                        }

                        ContactPhone contactPhone;
                        if (i < list.size()) {
                            contactPhone = list.get(i);
                        } else {
                            contactPhone = new ContactPhone();
                            list.add(contactPhone);
                        }

                        View view = getLayoutInflater().inflate(R.layout.contact_phone_row, null);
                        // The tag carries the ContactPhone so that PhoneClickListener can read
                        // back which number was tapped.
                        view.setTag(contactPhone);
                        phonesLayout.addView(view);

                        TextView phoneTextView = (TextView) view.findViewById(R.id.phoneTextView);
                        // A row without a dial number shows no number and gets no click listener,
                        // so it cannot start a call.
                        if (contactPhone.getDial() != null) {
                            phoneTextView.setText(contactPhone.getDial());

                            // Click listener for the view
                            view.setOnClickListener(new PhoneClickListener(this));
                        }

                        TextView descriptionTitleTextView = (TextView) view.findViewById(R.id.descriptionTitle);
                        // Only the first row keeps its description title. With three phones, the
                        // title shows on row 0 and is gone on rows 1 and 2.
                        if (i > 0) {
                            descriptionTitleTextView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                phonesLayout.setVisibility(View.GONE);
            }
        } else {
            phonesLayout.setVisibility(View.GONE);
        }

        inviteNavigationLayout.setVisibility(XmobileApplication.session.isInviteEnabled() ? View.VISIBLE : View.GONE);

        emailView.setVisibility(XmobileApplication.session.isEmailEnabled() ? View.VISIBLE : View.GONE);

        // A "pending" state, in any letter case, turns the invite button into a re-invite button
        // and shows the revoke button. Any other state, including null, gives the plain invite
        // title and hides revoke. Both titles are shown in upper case.
        if (contact.getInvitationState() != null && contact.getInvitationState().equalsIgnoreCase("pending")) {
            String inviteButtonText = getResources().getText(R.string.button_title_reinvite).toString().toUpperCase();
            inviteButton.setText(inviteButtonText);
            revokeInviteButton.setVisibility(View.VISIBLE);
        } else {
            String inviteButtonText = getResources().getText(R.string.button_title_invite).toString().toUpperCase();
            inviteButton.setText(inviteButtonText);
            revokeInviteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a call to the phone (the dialer with its number) unless calling is disabled in the
     * stored details.
     */
    public void handlePhoneClick(ContactPhone phone) {
        // session.startCall runs before the dialer opens. With calling disabled neither happens,
        // and the tap has no visible effect.
        if (!AppPreferences.getDetails().callingDisabled) {
            XmobileApplication.session.startCall();
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getDial())));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the views are built because updateViews, at the end of this
        // method, reads contact.
        Bundle args = getArguments();
        if (args != null) {
            contact = args.getParcelable("ContactMember");
        }

        String dbName = getResources().getString(R.string.cl) + AppPreferences.getDetails().alarmObject.getReference();

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_contactlist_contact_detail, container, false);

        nameView = (TextView) v.findViewById(R.id.contactName);
        phonesLayout = (LinearLayout) v.findViewById(R.id.phoneLinearLayout);
        inviteNavigationLayout = (LinearLayout) v.findViewById(R.id.invite_navigation);
        emailView = (TextView) v.findViewById(R.id.contactEmail);
        inviteButton = (Button) v.findViewById(R.id.inviteMember);
        // Each button gets its own listener object that holds this fragment. The two revoke
        // buttons go through confirmation dialogs before anything is sent.
        inviteButton.setOnClickListener(new InviteContactClickListener(this));
        revokeInviteButton = (Button) v.findViewById(R.id.revokeInvite);
        revokeInviteButton.setOnClickListener(new RevokeInviteClickListener(this));
        revokeMemberButton = (Button) v.findViewById(R.id.revokeMember);
        revokeMemberButton.setOnClickListener(new RevokeMemberClickListener(this));

        // Fills the views at once. onResume redraws them again after checking the cache.
        updateViews();
        return v;
    }
}
