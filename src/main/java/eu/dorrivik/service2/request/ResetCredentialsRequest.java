/*
 * Carries a single string value that Gson writes under the JSON key "Type"; the class is not
 * Parcelable.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class ResetCredentialsRequest  {

    @SerializedName("Type")
    public String mType;

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
