/*
 * Turns a holiday-list response into a HolidayResult tagged with the key given at construction,
 * stores the list through HolidaySaver and posts the result on the default EventBus. Error bodies
 * are converted by AppRestService.getErrorResult, and failed calls post code -1 with the
 * throwable.
 */
package app.rest.callbacks;

import app.database.sync.HolidaySaver;
import app.response.parcel.HolidayResult;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HolidaysLoadCallback implements Callback<List<HolidayInfo>> {

    public final ContactIntentService service;
    public final String key;

    public HolidaysLoadCallback(ContactIntentService service, String key) {

        this.service = service;
        this.key = key;
    }

    @Override
    public void onResponse(Call<List<HolidayInfo>> call, Response<List<HolidayInfo>> response) {

        HolidayResult result;
        if (response.errorBody() != null)
        {
            result = AppRestService.getErrorResult(HolidayResult.class, response);
        }
        else
        {
            result =new HolidayResult(response.code(), response.message());
            // With a null body, holidays keeps whatever the HolidayResult constructor set, and
            // that value is what gets saved below.
            if(response.body() != null) // the body can be null
                result.holidays = new ArrayList<HolidayInfo>(response.body());
            result.holidayName = key;

            // Saved before the post, so storage is already updated when subscribers react.
            new HolidaySaver(service.getBaseContext()).saveHolidays(result.holidays);
        }

        // raise event
        EventBus.getDefault().post(result);

    }

    @Override
    public void onFailure(Call<List<HolidayInfo>> call, Throwable t) {

        HolidayResult result = new HolidayResult(-1, t);

        // raise event
        EventBus.getDefault().post(result);

    }
}
