/*
 * Pairs a function id with its text, mapped by Gson from "Id" and "Function" and carried in a
 * Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Function implements Parcelable {
    @SerializedName("Function")
    public String mFunction;
    @SerializedName("Id")
    public String mId;

    public Function(){
    }

    /**
     * The Parcel order is id, then function text, the reverse of the field declarations.
     * writeToParcel uses the same order, so the two methods must change together.
     */
    public Function(Parcel in){
        mId = in.readString();
        mFunction = in.readString();
    }

    public static final Parcelable.Creator<Function> CREATOR
            = new Parcelable.Creator<Function>(){
        @Override
        public Function createFromParcel(Parcel in){
            return new Function(in);
        }

        @Override
        public Function[] newArray(int size){
            return new Function[size];
        }
    };

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(mId);
        dest.writeString(mFunction);
    }

    public String getId(){
        return mId;
    }

    public String getFunction() {
        return mFunction;
    }

    public void setId(String id){
        mId = id;
    }

    public void setFunction(String function) {
        mFunction = function;
    }
}
