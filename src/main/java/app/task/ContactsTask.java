/*
 * Starts a contacts sync through ContactIntentService and passes the ContactsListResult on to
 * deliver on the main thread, as the subscription sets ThreadMode.MAIN.
 */
package app.task;

import app.response.parcel.ContactsListResult;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsTask extends RequestTask<ContactsListResult> {

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        ContactIntentService.enqueueContactsSync(c.context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactsListResult result) {
        setResult(result);
        deliver();
    }

}
