package app.task;

import app.response.parcel.ContactTextsResult;

import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import g.a.a.d_2;

public class PermissionTask2 extends RequestTask<ContactTextsResult> {

    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        if (isRegistered()) {
            d_2.a().b(this);
        }
        // Only the context is passed to the service.
        PermissionIntentService.startGetObjectContactTexts(c.context);
    }

    /**
     * The result is stored before deliver reads it.
     */
    @g.a.a.k
    public void onResult(ContactTextsResult result) {
        setResult(result);
        deliver();
    }



}
