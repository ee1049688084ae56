/*
 * Base for requests whose answer comes back as an event. A subclass's execute stores the
 * RequestCallback as owner, registers on the EventBus when registered is true, and starts a
 * service; its subscriber then stores the result and calls deliver. deliver passes the result to
 * the listener, shows error messages, retries timeouts, or notifies the owning context as a
 * TaskResultListener.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.seris.client.R;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

public abstract class RequestTask<T extends AppRestBaseResult> {

    public RequestCallback owner;
    /**
     * Typed as the marker interface but cast to RequestCallback in deliver, so any listener set
     * must be a RequestCallback.
     */
    public ResultHandler listener;

    public T result;

    // whether the task receives its result over the event bus and checks it before handing it on
    public boolean registered = true;

    interface ResultHandler { }

    public abstract void execute(RequestCallback c);
    public void onAction()
    {
        // default do nothing if no intent defined
    }

    public RequestTask getFallback()
    {
        return null;
    }

    public void onError() {
        // do nothing by default
    }

    public void putModel(Intent i, Parcelable p)
    {
        i.putExtra("model",p);
    }


    /**
     * Returns the result itself for any code other than 200, including -1 from failed calls, and
     * returns null on 200.
     */
    public T getError()
    {
        if(result.getCode() != 200)
            return result;
        return null;
    }

    /**
     * Reads owner, which execute sets, so calling this before execute fails.
     */
    public Context getContext()
    {
        return owner.context;
    }


    public T getResult() {
        return result;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * A registered task unregisters first, so it handles only one result, and a null listener ends
     * delivery there. A task that is not registered passes every result to the listener's
     * handleResult with no code check.
     */
    public void deliver() {
        if(registered)
        {
            // stop listening for further results
            EventBus.getDefault().unregister(this);

            if(listener != null)
            {

                if(getResult().getCode() == 200)
                {
                    ((RequestCallback) listener).handleResult(this);
                }

                else
                {
                    RequestCallback cb = (RequestCallback)listener;
                    // A cancelled or detached callback gets nothing: no dialog change, no onError,
                    // no error report.
                    if (cb.cancelled || cb.context == null) return;
                    cb.dismissDialog();


                    onError();

                    T e = getError();

                    // No throwable means the server answered with an error. handleError gets the
                    // first chance, and onTaskResult is reached whichever way it answers; the
                    // false branch casts without checking, so there the context must implement
                    // TaskResultListener.
                    if( e.getT() == null )
                    {

                        if( !cb.handleError(getContext(), e) )
                            ((TaskResultListener) cb.context).onTaskResult(this);

                        else if ((cb.context != null) && (cb.context instanceof TaskResultListener))
                            ((TaskResultListener) cb.context).onTaskResult(this);
                    }
                    else
                    {
                        int safeResource;
                        Throwable t = e.getT();

                        if (t instanceof ConnectException)
                            safeResource = R.string.connect_exception;
                        else if (t instanceof SocketTimeoutException) {

                            // retry up to 5 times

                            if (cb.retryOnTimeout && cb.retryCount < 5)
                            {
                                ++cb.retryCount;
                                cb.execute(RequestTask.this, true);
                                return;
                            }

                            else
                                safeResource = R.string.socket_timeout_exception;
                        } else if (t instanceof EOFException)
                            safeResource = R.string.empty_functions;
                        else
                            safeResource = R.string.other_exception;

                        String msg = getContext().getResources().getString(safeResource);
                        android.widget.Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();


                        if ((cb.context != null) && (cb.context instanceof TaskResultListener))
                            ((TaskResultListener) cb.context).onTaskResult(this);
                    }
                }
            }
        }
        else
        {
            ((RequestCallback) listener).handleResult(this);
        }

    }

    public void setResult(T result) {
        this.result = result;
    }


    public void setListener(ResultHandler listener) {
        this.listener = listener;
    }
}
