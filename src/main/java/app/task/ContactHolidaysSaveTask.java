/*
 * Queues a save of one contact's holiday list through ContactIntentService, then waits for the
 * HolidaysSaveResult event that HolidaysSaveCallback posts. execute sets owner, registers on the
 * default EventBus when registered is true, and then enqueues. onResult stores the result and
 * calls deliver. Both fields are final, so each task is bound to one contact and one list.
 */
package app.task;

import app.response.parcel.HolidaysSaveResult;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Saves holiday info for one contact. The reply is taken from a HolidaysSaveResult event.
 */
public class ContactHolidaysSaveTask extends RequestTask {

    public final String contactId;

    public final ArrayList<HolidayInfo> holidays;

    public ContactHolidaysSaveTask(String contactId, ArrayList<HolidayInfo> holidays) {
        this.contactId = contactId;
        this.holidays = holidays;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // The holidays list is sent together with the id of the contact it belongs to.
        ContactIntentService.enqueueSetHolidayInfo(c.context, holidays, contactId);
    }

    @Subscribe
    public void onResult(HolidaysSaveResult result) {
        setResult(result);
        deliver();
    }

}
