/*
 * Sends one change of object test states, made of the states to add, the states to remove and a
 * test period, and delivers the SetObjectTestStateResult.
 */
package app.task;

import app.response.parcel.SetObjectTestStateResult;

import eu.dorrivik.service2.model.ObjectTestState;
import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ObjectTestTask extends RequestTask<SetObjectTestStateResult> {

    public final ArrayList<ObjectTestState> addedStates;
    public final ArrayList<ObjectTestState> removedStates;
    /**
     * The test period, a primitive int.
     */
    public final int period;

    public ObjectTestTask(ArrayList<ObjectTestState> addedStates, ArrayList<ObjectTestState> removedStates, int period) {
        // Both lists are kept by reference, so changes the caller makes before execute become part
        // of the request.
        this.addedStates = addedStates;
        this.removedStates = removedStates;
        this.period = period;
    }

    @Override
    public void execute(RequestCallback callback) {
        this.owner = callback;
        if (registered) EventBus.getDefault().register(this);
        // The added and removed lists are passed in that order, matching the constructor.
        ObjectTestIntentService.startSetObjectTestState(getContext(), addedStates, removedStates, period);
    }

    @Subscribe
    public void onResult(SetObjectTestStateResult result) {
        setResult(result);
        deliver();
    }
}
