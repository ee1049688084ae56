package app.task;

import app.response.parcel.PlainCameraResult;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Saves holiday info for one contact list. The reply is taken from a PlainCameraResult event.
 */
public class ContactHolidaysSaveTask extends RequestTask {

    public final String contactsListId;

    public final ArrayList<HolidayInfo> holidays;

    public ContactHolidaysSaveTask(String contactsListId, ArrayList<HolidayInfo> holidays) {
        this.contactsListId = contactsListId;
        this.holidays = holidays;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // The holidays list is sent together with the id of the list it belongs to.
        ContactIntentService.enqueueSetHolidayInfo(c.context, holidays, contactsListId);
    }

    @Subscribe
    public void onResult(PlainCameraResult result) {
        setResult(result);
        deliver();
    }

}
