/*
 * Holds the City, Street and Zipcode strings of a postal code lookup reply, mapped by Gson. It is
 * not Parcelable, so it is filled only by Gson or the setters.
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.SerializedName;

public class GetAddressFromPostalCodeReponse {

    @SerializedName("City")
    public String mCity;
    @SerializedName("Street")
    public String mStreet;
    @SerializedName("Zipcode")
    public String mZipcode;

    public String getCity() {
        return mCity;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getZipcode() {
        return mZipcode;
    }

    public void setCity(String City) {
        this.mCity = City;
    }

    public void setStreet(String Street) {
        this.mStreet = Street;
    }

    public void setZipcode(String Zipcode) {
        this.mZipcode = Zipcode;
    }
}
