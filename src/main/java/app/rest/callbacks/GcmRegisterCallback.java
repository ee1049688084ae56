/*
 * Receives the outcome of a call with no response body and takes no action on success or failure:
 * nothing is stored or posted.
 */
package app.rest.callbacks;

import eu.quatelor.x_mobileapp.services.apprest.GcmRegisterService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GcmRegisterCallback implements Callback<Void> {

    public GcmRegisterCallback(GcmRegisterService service) {

        // do nothing

    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
    }
}
