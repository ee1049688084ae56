/*
 * Requests the object's test zones, starting at a time value given at construction. The
 * ObjectTestZonesResult that EventBus delivers goes back to the owner through setResult and
 * deliver.
 */
package app.task;

import app.response.parcel.ObjectTestZonesResult;

import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fetches the test zones, from the given time on. It has no onAction of its own.
 */
public class ObjectTestZonesTask extends RequestTask<ObjectTestZonesResult> {

    /**
     * Read when execute runs, so a change made before execute is what gets sent; null is passed on
     * unchanged.
     */
    public Long from;

    public ObjectTestZonesTask(Long from) {
        this.from = from;
    }

    @Override
    public void execute(RequestCallback c) {
        owner = c;
        if (registered) EventBus.getDefault().register(this);
        // from is passed to the service as a boxed Long.
        ObjectTestIntentService.startGetObjectTestZones(getContext(), from);
    }

    @Subscribe
    public void onResult(ObjectTestZonesResult result) {
        setResult(result);
        deliver();
    }

}
