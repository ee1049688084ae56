package app.rest.callbacks;

import app.response.parcel.CodeRestResult;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a contact call as a CodeRestResult. The AppRestResult body is not copied into the
 * result.
 */
public class ContactResultCallback implements Callback<AppRestResult> {

    public ContactResultCallback(ContactIntentService contactIntentService) {
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // -1 marks a failure that has no HTTP status.
        CodeRestResult codeRestResult = new CodeRestResult(-1, throwable);
        EventBus.getDefault().post(codeRestResult);
    }

    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        CodeRestResult codeRestResult;
        // Non-2xx replies are parsed by the shared error helper.
        if (response.errorBody() != null)
            codeRestResult = AppRestService.getErrorResult(CodeRestResult.class, response);
        else
            codeRestResult = new CodeRestResult(response.code(), response.message());
        EventBus.getDefault().post(codeRestResult);
    }
}
