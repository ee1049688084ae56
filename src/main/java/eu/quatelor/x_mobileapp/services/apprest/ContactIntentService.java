/*
 * Turns contact, security-question, invite and holiday requests into queued background work.
 * Static enqueue helpers pack their arguments into an Intent with an action string and extras, and
 * hand it to JobIntentService under one job id. onHandleWork later runs on the service's worker
 * thread and switches on the action. It reads the extras back and, where a call needs them, adds
 * the auth type, auth reference and alarm-object reference from AppPreferences. It then enqueues
 * an asynchronous AppRestService call with a callback that receives this service, and a
 * NoConfigException from getService ends the item without a call. The two nested result classes
 * carry call outcomes across a Parcel.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.support.v4.app.JobIntentService;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;

import app.prefs.AppPreferences;

import app.rest.callbacks.ContactInviteCallback;
import app.rest.callbacks.ContactInviteRevokeCallback;
import app.rest.callbacks.HolidaysSaveCallback;
import app.rest.callbacks.ContactListsOptionsCallback;
import app.rest.callbacks.HolidaysLoadCallback;
import app.rest.callbacks.ContactListsFetchCallback;
import app.rest.callbacks.ContactMembersResultCreator;
import app.rest.callbacks.ContactOperationResultCreator;
import app.rest.callbacks.ContactsSaveCallback;
import app.rest.callbacks.ContactRoleListCallback;
import app.rest.callbacks.ContactMemberListCallback;
import app.rest.callbacks.ContactMemberSaveCallback;
import app.rest.callbacks.SetSecurityQuestionCallback;
import app.rest.callbacks.SecurityInfoCallback;
import app.rest.callbacks.SecurityQuestionCallback;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.request.InviteObjectContactMemberRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRevokeRequest;
import eu.dorrivik.service2.request.SetObjectContactHolidayInfosRequest;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.dorrivik.service2.request.SetObjectContactsRequest;
import eu.dorrivik.service2.request.SetSecurityQuestionRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Background service that sends the contact related API calls.
 */
public class ContactIntentService extends JobIntentService {
    public static final String TAG = ContactIntentService.class.getSimpleName();
    /**
     * Static and shared by every instance of the service; the static block below starts it once,
     * when the class is loaded.
     */
    public final static HandlerThread loaderThread = new HandlerThread("getconfighandler-loader");

    /**
     * These action strings are matched by the switch in onHandleWork. An action with no case there
     * falls to the default branch and fetches the contact lists instead.
     */
    public static final String ACTION_SET_CONTACTS = "nl.dorrivik.dorrivik.service.action.CONTACTS_SET";

    public static final String ACTION_CONTACT_LIST_SET = "nl.dorrivik.dorrivik.service.action.CONTACT_LIST_SET";

    public static final String ACTION_GET_CONTACTS = "nl.dorrivik.dorrivik.service.action.CONTACTS_GET";

    public static final String ACTION_CONTACTS_MEMBERS_GET = "nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_GET";

    public static final String ACTION_CONTACTS_MEMBERS_SET = "nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_SET";

    public static final String ACTION_CONTACTS_ROLES_GET = "nl.dorrivik.dorrivik.service.action.CONTACTS_ROLES_GET";

    public static final String GET_WITH_OPTIONS = "nl.dorrivik.dorrivik.service.action.GET_WITH_OPTIONS";

    public static final String ACTION_GET_SECURITY_QUESTION = "nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_QUESTION";
    public static final String ACTION_SET_SECURITY_QUESTION = "nl.dorrivik.dorrivik.service.action.ACTION_SET_SECURITY_QUESTION";
    public static final String ACTION_GET_SECURITY_INFO = "nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_INFO";
    public static final String ACTION_INVITE_PERSON = "nl.dorrivik.dorrivik.service.action.ACTION_INVITE_PERSON";
    public static final String ACTION_REVOKE_INVITE = "nl.dorrivik.dorrivik.service.action.ACTION_REVOKE_INVITE_";

    public static final String GET_HOLIDAY_INFO = "nl.dorrivik.dorrivik.service.action.GET_HOLIDAY_INFO";
    public static final String SET_HOLIDAY_INFO = "nl.dorrivik.dorrivik.service.action.SET_HOLIDAY_INFO";

    /**
     * These keys are private to this class. The enqueue helpers put values under them and
     * onHandleWork reads them back under the same keys, so a renamed key must change in both
     * places.
     */
    private static final String PARAM_EXTRA_SEQURITY_QUESTION = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_QUESTION";
    private static final String PARAM_EXTRA_SEQURITY_ANSWER = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_ANSWER";
    private static final String PARAM_EXTRA_APP_TYPE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_APP_TYPE";
    private static final String PARAM_EXTRA_CONTACT_TYPE = "nl.dorrivik.dorrivik.service.params.CONTACT_TYPE";
    private static final String PARAM_EXTRA_CONTACT_ID = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID";
    private static final String PARAM_EXTRA_FROM_NAME = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_FROM_NAME";
    private static final String PARAM_EXTRA_TO_EMAIL = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_TO_EMAIL";
    private static final String PARAM_EXTRA_TO_NAME = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_TO_NAME";
    private static final String PARAM_EXTRA_COMMENT = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_COMMENT";
    private static final String PARAM_EXTRA_OBJECTDETAILS = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OBJECTDETAILS";


    /**
     * These keys hold the Parcelable payloads: contact lists, a prepared member request, and
     * holiday lists.
     */
    private static final String CONTACT_LISTS = "nl.dorrivik.dorrivik.service.params.CONTACT_LISTS";
    private static final String CONTACT = "nl.dorrivik.dorrivik.service.params.CONTACT";
    private static final String HOLIDAY_INFO = "nl.dorrivik.dorrivik.service.params.HOLIDAY_INFO";

    static {
        loaderThread.start(); // Needs to be started before the following line. Otherwise getLooper would return null
        new Handler(loaderThread.getLooper());
        new Object();
    }

    public ContactIntentService() {
        super();

    }


    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueSetSecurityQuestion(Context context, String question, String answer) {
        // Question and answer travel as plain string extras, and the handler copies them into a
        // SetSecurityQuestionRequest without a null check.
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.putExtra(PARAM_EXTRA_SEQURITY_QUESTION, question);
        intent.putExtra(PARAM_EXTRA_SEQURITY_ANSWER, answer);
        intent.setAction(ACTION_SET_SECURITY_QUESTION);
        enqueueIntent(context, intent);
    }

    /**
     * appType is passed straight to GetSecurityInfo, and a null value is sent as is.
     */
    public static void enqueueGetSecurityInfo(Context context, String appType) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.putExtra(PARAM_EXTRA_APP_TYPE, appType);
        intent.setAction(ACTION_GET_SECURITY_INFO);
        enqueueIntent(context, intent);
    }

    public static void enqueueGetSecurityQuestion(Context context) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_GET_SECURITY_QUESTION);
        enqueueIntent(context, intent);
    }

    /**
     * Serves both ACTION_GET_CONTACTS and any action the switch does not match.
     * AppPreferences.getDetails() must hold details with a non-null alarmObject, because its
     * reference is read before the call. A NullPointerException there is not caught here. The
     * lists arrive later in ContactListsFetchCallback, not as a return value.
     */
    public final void fetchContacts() {
        try {
            AppRestService.getService().GetObjectContactsList(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference())
                    .enqueue(new ContactListsFetchCallback(this));
        } catch (NoConfigException e) {
            // Without a configuration there is nothing to fetch.
        }
    }

    /**
     * The id goes under the same contact-id key used by invite and holiday requests. The handler
     * builds a PERSON-type revoke request from it.
     */
    public static void enqueueRevokeInvite(Context context, String id) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_REVOKE_INVITE);
        intent.putExtra(PARAM_EXTRA_CONTACT_ID, id);
        enqueueIntent(context, intent);
    }

    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueGetWithOptions(Context context) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(GET_WITH_OPTIONS);
        enqueueIntent(context, intent);
    }

    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueGetHolidayInfo(Context context, String contactId) {
        // In the handler, contactId is handed to HolidaysLoadCallback as well as to the request.
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(GET_HOLIDAY_INFO);
        intent.putExtra(PARAM_EXTRA_CONTACT_ID, contactId);
        enqueueIntent(context, intent);
    }

    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueInvitePerson(Context context, String contactId, String contactName, String fromName, String contactEmail, String comment, AlarmObjectDetails clientDetails) {
        // Each value goes into its own extra, and AlarmObjectDetails travels as a Parcelable. The
        // contact type is not a parameter, because the handler sets it to PERSON.
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_INVITE_PERSON);
        intent.putExtra(PARAM_EXTRA_CONTACT_ID, contactId);
        intent.putExtra(PARAM_EXTRA_TO_NAME, contactName);
        intent.putExtra(PARAM_EXTRA_FROM_NAME, fromName);
        intent.putExtra(PARAM_EXTRA_TO_EMAIL, contactEmail);
        intent.putExtra(PARAM_EXTRA_COMMENT, comment);
        intent.putExtra(PARAM_EXTRA_OBJECTDETAILS, clientDetails);
        enqueueIntent(context, intent);
    }

    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueSetHolidayInfo(Context context, ArrayList<HolidayInfo> list, String contactId) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(SET_HOLIDAY_INFO);
        // In the handler, contactId becomes the request's person id, and the list becomes its
        // holiday list.
        intent.putParcelableArrayListExtra(HOLIDAY_INFO, list);
        intent.putExtra(PARAM_EXTRA_CONTACT_ID, contactId);
        enqueueIntent(context, intent);
    }


    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueSetContactLists(Context context, ArrayList<ContactsList> contactLists) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_SET_CONTACTS);
        // The handler wraps these lists in a SetObjectContactsRequest with the stored auth fields,
        // and a null list is passed on unchanged.
        intent.putParcelableArrayListExtra(CONTACT_LISTS, contactLists);
        enqueueIntent(context, intent);
    }


    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueContactsSync(Context context) {
        // Maps to ACTION_GET_CONTACTS, which calls fetchContacts.
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_GET_CONTACTS);
        enqueueIntent(context, intent);
    }

    /**
     * The caller builds the whole request, and the handler adds nothing from AppPreferences to it.
     * If the extra is missing, the item is dropped.
     */
    public static void enqueueSetContactMember(Context context, SetObjectContactMemberRequest request) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_CONTACTS_MEMBERS_SET);
        intent.putExtra(CONTACT, request);
        enqueueIntent(context, intent);
    }

    /**
     * Starts this service to perform the action. If
     * the service is already performing a task this action will be queued.
     *
     * @see JobIntentService
     */
    public static void enqueueIntent(Context context, Intent intent) {
        // Every enqueue helper goes through here, so all work for this service shares job id 1070.
        // JobIntentService expects one constant id per service class, and it runs the queued items
        // one after another.
        enqueueWork(context, ContactIntentService.class, 1070, intent);
    }


    /**
     * Runs on JobIntentService's background thread, one intent at a time. Each case only starts an
     * asynchronous call and returns. The work item therefore ends before the server answers, and
     * the callbacks report the outcome.
     */
    @Override
    public void onHandleWork(Intent intent) {
        String action = intent.getAction();
        // An intent without an action is dropped here rather than reaching the default branch.
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_SET_CONTACTS:


                // This is null if the extra is absent, and it is set on the request without a
                // check.
                ArrayList<ContactsList> contacts = intent.getParcelableArrayListExtra(CONTACT_LISTS);

                try {
                    AppRest service = AppRestService.getService();

                    SetObjectContactsRequest contactReq = new SetObjectContactsRequest();
                    contactReq.setContactList(contacts);
                    contactReq.setAuthRef(AppPreferences.getDetails().authRef);
                    contactReq.setAuthType(AppPreferences.getDetails().authType);
                    // alarmObject must be set in the stored details. Otherwise this throws a
                    // NullPointerException, which the NoConfigException catch does not handle.
                    contactReq.setReference(AppPreferences.getDetails().alarmObject.getReference());

                    service.SetObjectContacts(contactReq)
                            .enqueue(new ContactsSaveCallback(this));

                } catch (NoConfigException warning) {

                }

                return;
            case ACTION_CONTACT_LIST_SET:
                // Nothing is done for this action.
                return;
            case ACTION_GET_CONTACTS:
                fetchContacts();
                return;
            case ACTION_CONTACTS_ROLES_GET:
                try {
                    // This uses the same auth triple as the other object calls, and
                    // ContactRoleListCallback receives the roles.
                    AppRestService.getService().GetObjectContactRoles(
                            AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference())
                            .enqueue(new ContactRoleListCallback(this));
                } catch (NoConfigException e) {

                }
                return;
            case ACTION_CONTACTS_MEMBERS_GET:
                // getSerializableExtra returns null when no type was put in. The value, null or
                // not, goes both to the request and to ContactMemberListCallback.
                Contants.CONTACT_TYPE contactType = (Contants.CONTACT_TYPE) intent.getSerializableExtra(PARAM_EXTRA_CONTACT_TYPE);


                try {
                    AppRestService.getService().GetObjectContactMembers(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference(), contactType, null)
                            .enqueue(new ContactMemberListCallback(this, contactType));
                } catch (NoConfigException e) {

                }

                return;

            case ACTION_CONTACTS_MEMBERS_SET:
                SetObjectContactMemberRequest contact = intent.getParcelableExtra(CONTACT);

                if (contact == null) {
                    // Nothing to send without a contact.
                    return;
                }

                try {
                    AppRestService.getService().SetObjectContactMember(contact)
                            .enqueue(new ContactMemberSaveCallback(this));

                } catch (NoConfigException warning) {

                }

                return;
            case GET_WITH_OPTIONS:
                try {
                    // The fourth argument is the fixed option string "phones", and no extra from
                    // the caller changes it.
                    AppRestService.getService().GetObjectContactListsWithOptions(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference(), "phones")
                            .enqueue(new ContactListsOptionsCallback(this));
                } catch (NoConfigException e) {

                }
                return;
            case ACTION_GET_SECURITY_INFO:
                // This is null when no app type was given.
                String type = intent.getStringExtra(PARAM_EXTRA_APP_TYPE);

                try {

                    AppRestService.getService().GetSecurityInfo(type).enqueue(new SecurityInfoCallback(this));
                } catch (NoConfigException e) {

                }

                return;

            case ACTION_GET_SECURITY_QUESTION:

                try {
                    // The three security calls take no auth fields from AppPreferences, so they do
                    // not depend on stored details or alarmObject.
                    AppRestService.getService().GetSecurityQuestion().enqueue(new SecurityQuestionCallback(this));
                } catch (NoConfigException e) {
                }
                return;

            case ACTION_SET_SECURITY_QUESTION:

                String question = intent.getStringExtra(PARAM_EXTRA_SEQURITY_QUESTION);
                String answer = intent.getStringExtra(PARAM_EXTRA_SEQURITY_ANSWER);

                try {
                    SetSecurityQuestionRequest req = new SetSecurityQuestionRequest();
                    req.setQuestion(question);
                    req.setAnswer(answer);
                    // The question and answer may be null if their extras were missing, and they
                    // are sent as read.
                    AppRestService.getService().SetSecurityQuestion(req).enqueue(new SetSecurityQuestionCallback(this));
                } catch (NoConfigException e) {

                }
                return;
            case ACTION_INVITE_PERSON:
                // Every extra may be null if the caller left it out. Only clientDetails is
                // dereferenced.
                String invitedContactId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                String toName = intent.getStringExtra(PARAM_EXTRA_TO_NAME);
                String fromName = intent.getStringExtra(PARAM_EXTRA_FROM_NAME);
                String toEmail = intent.getStringExtra(PARAM_EXTRA_TO_EMAIL);
                String comment = intent.getStringExtra(PARAM_EXTRA_COMMENT);
                AlarmObjectDetails clientDetails = intent.getParcelableExtra(PARAM_EXTRA_OBJECTDETAILS);

                // The request is filled before the try. A NullPointerException from clientDetails
                // or alarmObject therefore escapes the method, while a NoConfigException only
                // skips the send.
                InviteObjectContactMemberRequest inviteReq = new InviteObjectContactMemberRequest();
                inviteReq.setAuthType(AppPreferences.getDetails().authType);
                inviteReq.setAuthRef(AppPreferences.getDetails().authRef);
                inviteReq.setReference(AppPreferences.getDetails().alarmObject.getReference());
                inviteReq.setContactId(invitedContactId);
                inviteReq.setContactName(toName);
                // Invitations use a fixed PERSON contact type, and the revoke request below uses
                // the same type.
                inviteReq.setContactType(Contants.CONTACT_TYPE.PERSON);
                inviteReq.setFromName(fromName);
                inviteReq.setContactEmail(toEmail);
                inviteReq.setClientName(clientDetails.getName());
                inviteReq.setClientAddress(clientDetails.getAddress());
                inviteReq.setClientCity(clientDetails.getCity());
                inviteReq.setClientZipCode(clientDetails.getPostalCode());
                inviteReq.setComment(comment);
                try {
                    AppRestService.getService().InviteObjectContactMember(inviteReq).enqueue(new ContactInviteCallback(this));
                } catch (NoConfigException e) {
                }
                return;
            case ACTION_REVOKE_INVITE:
                String id = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                InviteObjectContactMemberRevokeRequest revokeReq = new InviteObjectContactMemberRevokeRequest();
                revokeReq.setAuthType(AppPreferences.getDetails().authType);
                revokeReq.setAuthRef(AppPreferences.getDetails().authRef);
                // As with invites, this request is filled outside the try, so missing stored
                // details fail before getService is reached.
                revokeReq.setReference(AppPreferences.getDetails().alarmObject.getReference());
                revokeReq.setContactId(id);
                revokeReq.setContactType(Contants.CONTACT_TYPE.PERSON);
                try {
                    AppRestService.getService().InviteObjectContactMemberRevoke(revokeReq).enqueue(new ContactInviteRevokeCallback(this));
                } catch (NoConfigException e) {
                }

                return;

            case GET_HOLIDAY_INFO:
                final String contactId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                try {
                    // contactId may be null if the extra was missing, and it reaches both the
                    // request and the callback unchanged.
                    AppRestService.getService().GetObjectContactHolidayInfos(AppPreferences.getDetails().authType, AppPreferences.getDetails().authRef, AppPreferences.getDetails().alarmObject.getReference(), contactId)
                            .enqueue(new HolidaysLoadCallback(this, contactId));
                } catch (NoConfigException e) {
                }
                return;

            case SET_HOLIDAY_INFO:
                String personId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                // Both extras may be null, and the request carries them unchanged.
                ArrayList<HolidayInfo> list = intent.getParcelableArrayListExtra(HOLIDAY_INFO);
                SetObjectContactHolidayInfosRequest holidayInfosRequest = new SetObjectContactHolidayInfosRequest();
                holidayInfosRequest.setAuthType(AppPreferences.getDetails().authType);
                holidayInfosRequest.setAuthRef(AppPreferences.getDetails().authRef);
                holidayInfosRequest.setReference(AppPreferences.getDetails().alarmObject.getReference());
                holidayInfosRequest.setPersonId(personId);
                holidayInfosRequest.setHolidayList(list);
                try {
                    AppRestService.getService().SetObjectContactHolidayInfos(holidayInfosRequest).enqueue(new HolidaysSaveCallback(this));
                } catch (NoConfigException e) {
                }
                return;

            // Any action without its own case reloads the contact lists. ACTION_CONTACT_LIST_SET
            // has a case of its own that does nothing.
            default:
                fetchContacts();
        }
    }

    /**
     * Parcelable result for a contact-member list. It writes the base status fields, then the
     * members, then the contact type as its enum ordinal. The Parcel constructor reads them back
     * in that same order, so a new field must be added to both at matching positions.
     */
    public static class ContactMembersResult extends AppRestBaseResult {

        public static final Parcelable.Creator<ContactMembersResult> CREATOR = new ContactMembersResultCreator();

        public List<ContactMember> members;

        public Contants.CONTACT_TYPE contactType;

        public ContactMembersResult(int status, String message) {
            super(status, message);
        }

        public ContactMembersResult(int status, Throwable t) {
            super(status, t);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeTypedList(members);
            // -1 stands for null because ordinals start at 0. For example, a type with ordinal 2
            // is written as 2 and read back as values()[2]. Reordering the CONTACT_TYPE constants
            // changes which value an ordinal maps back to.
            out.writeInt(contactType == null ? -1 : contactType.ordinal());

        }

        public ContactMembersResult(Parcel in) {
            super(in);
            // When writeTypedList wrote a null list, createTypedArrayList returns null, so members
            // may be null after a round trip.
            this.members = in.createTypedArrayList(ContactMember.CREATOR);
            int tmpClientType = in.readInt();
            this.contactType = tmpClientType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpClientType];
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Result that carries only the base status fields. Writing and reading delegate entirely to
     * AppRestBaseResult, so they stay symmetric as long as the base class does.
     */
    public static class ContactOperationResult extends AppRestBaseResult {

        public static final Parcelable.Creator<ContactOperationResult> CREATOR = new ContactOperationResultCreator();


        public ContactOperationResult(int status, Throwable t) {
            super(status, t);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
        }

        public ContactOperationResult(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
