package app.task;

import app.response.parcel.RetrofitStatusResult;

import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import g.a.a.EventBus;
import g.a.a.Subscribe;

public class LogoutTask extends RequestTask {

    public LogoutTask() {
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (useEventBus) EventBus.a().b(this);
        // Queued without parameters; the session is taken from the context.
        AuthenticationIntentService.logout(getContext());
    }

    @Subscribe
    public void onResult(RetrofitStatusResult result) {
        setResult(result);
        deliver();
    }

    /**
     * Left empty, so a failed logout shows nothing.
     */
    @Override
    public void onFailure() {
    }

    /**
     * Left empty, so a successful logout triggers no screen change.
     */
    @Override
    public void onAction() {
    }
}
