/*
 * A response that carries the user's security question and its answer on top of the result fields
 * inherited from AppRestResult. Gson fills the two strings from "Question" and "Answer". It
 * round-trips through a Parcel with the superclass data first, then the two strings.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetSecurityQuestionResponse extends AppRestResult {

	@SerializedName("Question") public String mQuestion;
	@SerializedName("Answer") public String mAnswer;

	/**
	 * Leaves both strings null. showSecurityQuestion treats a null or empty question or answer as
	 * no question set and opens the question screen.
	 */
	public GetSecurityQuestionResponse(){
	}
	

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the inherited result fields, then question and answer. The Parcel constructor reads them
	 * back in the same order.
	 */
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(mQuestion);
		out.writeString(mAnswer);
	}

	public GetSecurityQuestionResponse(Parcel in){
		super(in);
		mQuestion = in.readString();
		mAnswer = in.readString();
	}
	
	/**
	 * Android looks up this static field by name to rebuild the object, for example when it is
	 * read back from the Intent extra.
	 */
	public static final Parcelable.Creator<GetSecurityQuestionResponse> CREATOR = new Parcelable.Creator<GetSecurityQuestionResponse>() {
      public GetSecurityQuestionResponse createFromParcel(Parcel in) {
          return new GetSecurityQuestionResponse(in);
      }
  
      public GetSecurityQuestionResponse[] newArray(int size) {
          return new GetSecurityQuestionResponse[size];
      }
	};


	public String getAnswer() {
		return mAnswer;
	}


	public String getQuestion() {
		return mQuestion;
	}


	public void setAnswer(String mAnswer) {
		this.mAnswer = mAnswer;
	}


	public void setQuestion(String mQuestion) {
		this.mQuestion = mQuestion;
	}
	
}
