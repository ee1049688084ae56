package app.task;

import app.response.parcel.CheckCredentialsResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import g.a.a.d_2;

public class LogoutTask2 extends RequestTask<CheckCredentialsResult> {

    @Override
    public void execute(RequestCallback c)
    {
        owner = c;
        if (isRegistered()) {
            d_2.a().b(this);
        }
        // Only the context is passed; no credentials go with the call.
        AuthenticationIntentService.validateCredentials(c.context);
    }

    /**
     * The result is stored before deliver reads it.
     */
    @g.a.a.k
    public void onResult(CheckCredentialsResult result) {
        setResult(result);
        deliver();
    }



}
