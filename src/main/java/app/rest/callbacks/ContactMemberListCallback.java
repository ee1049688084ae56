/*
 * Delivers the result of a contact-member list fetch as a
 * ContactIntentService.ContactMembersResult on the default EventBus. Each result is tagged with
 * the contact type given at construction, so a subscriber receiving lists for several types can
 * tell which request a result answers. Every branch, including transport failure, sets the tag
 * before posting.
 */
package app.rest.callbacks;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactMemberListCallback implements Callback<List<ContactMember>> {
    /**
     * The field is final and fixed per instance, so each contact type requested needs its own
     * callback.
     */
    public final Contants.CONTACT_TYPE contactType;

    public ContactMemberListCallback(ContactIntentService contactIntentService, Contants.CONTACT_TYPE contact_type) {
        contactType = contact_type;
    }

    @Override
    public void onFailure(Call<List<ContactMember>> call, Throwable throwable) {
        ContactIntentService.ContactMembersResult membersResult = new ContactIntentService.ContactMembersResult(-1, throwable);
        membersResult.contactType = contactType;
        EventBus.getDefault().post(membersResult);
    }

    @Override
    public void onResponse(Call<List<ContactMember>> call, Response<List<ContactMember>> response) {
        ContactIntentService.ContactMembersResult membersResult;
        if (response.errorBody() != null) {
            // The shared helper builds the error result, so the type tag has to be set on it
            // afterwards.
            membersResult = AppRestService.getErrorResult(ContactIntentService.ContactMembersResult.class, response);
            membersResult.contactType = contactType;
            EventBus.getDefault().post(membersResult);
        } else {
            membersResult = new ContactIntentService.ContactMembersResult(response.code(), response.message());
            // The parsed list is stored by reference, with no filtering.
            membersResult.members = response.body();
            membersResult.contactType = contactType;
            EventBus.getDefault().post(membersResult);
        }
    }
}
