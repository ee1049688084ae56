/*
 * Starts credential validation through AuthenticationIntentService and finishes when a
 * CheckCredentialsResult event arrives. execute stores the callback as owner and registers on the
 * default EventBus only when isRegistered() is true. onResult then stores and delivers the result.
 */
package app.task;

import app.response.parcel.CheckCredentialsResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;

public class CheckCredentialsTask extends RequestTask<CheckCredentialsResult> {

    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        if (isRegistered()) {
            EventBus.getDefault().register(this);
        }
        // Only the context is passed; no credentials go with the call.
        AuthenticationIntentService.validateCredentials(c.context);
    }

    /**
     * The result is stored before deliver reads it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onResult(CheckCredentialsResult result) {
        setResult(result);
        deliver();
    }



}
