/*
 * Holds a security question and its answer for a request, keyed for Gson and movable between
 * components as a Parcelable.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SetSecurityQuestionRequest implements Parcelable {

    @SerializedName("Question")
    public String mQuestion;
    @SerializedName("Answer")
    public String mAnswer;

    public String getAnswer() {
        return mAnswer;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setAnswer(String Answer) {
        this.mAnswer = Answer;
    }

    public void setQuestion(String Question) {
        this.mQuestion = Question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The question is written before the answer, and the Parcel constructor depends on this
        // order. Swapping either side would exchange the two values.
        dest.writeString(this.mQuestion);
        dest.writeString(this.mAnswer);
    }

    public SetSecurityQuestionRequest() {
    }

    public SetSecurityQuestionRequest(Parcel in) {
        this.mQuestion = in.readString();
        this.mAnswer = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SetSecurityQuestionRequest> CREATOR = new Parcelable.Creator<SetSecurityQuestionRequest>() {
        @Override
        public SetSecurityQuestionRequest createFromParcel(Parcel source) {
            return new SetSecurityQuestionRequest(source);
        }

        @Override
        public SetSecurityQuestionRequest[] newArray(int size) {
            return new SetSecurityQuestionRequest[size];
        }
    };
}
