/*
 * Extends the result fields with the "Id" string that Gson maps, read through getId.
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.SerializedName;

public class CreateAppRestResult extends AppRestResult {

    @SerializedName("Id")
    public String mId;

    public String getId() {
        return mId;
    }

    public void setId(String Id) {
        this.mId = Id;
    }
}
