/*
 * Holds the result of a security-info request: result code and text, one question with its answer,
 * PIN expiry days, and a list of questions, all mapped from JSON by their Gson keys. It is
 * Parcelable so it can travel in an Intent or Bundle, and writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSecurityInfoResponse implements Parcelable {

	@SerializedName("ResultCode") public String resultCode;
	@SerializedName("ResultText") public String resultText;
	@SerializedName("Question") public String question;					// A question
	@SerializedName("Answer") public String answer;						// The answer
	/**
	 * Kept as the text the server sent; this class never parses it into a number.
	 */
	@SerializedName("PinExpireDays") public String pinExpireDays;
	@SerializedName("Questions") public List<String> mQuestions;			// List of questions to answer
	
	public GetSecurityInfoResponse(){
		mQuestions = new ArrayList<String>();
	}

	public String getAnswer() {
		return answer;
	}

	public String getPinExpireDays() {
		return pinExpireDays;
	}

	public String getQuestion() {
		return question;
	}

	public List<String> getQuestions() {
		return mQuestions;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultText() {
		return resultText;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setPinExpireDays(String pinExpireDays) {
		this.pinExpireDays = pinExpireDays;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestions(List<String> questions) {
		mQuestions = questions;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public int describeContents() {
		return 0;
	}

	
	/**
	 * The order is resultCode, resultText, question, answer, pinExpireDays, then the list. The
	 * Parcel constructor reads in exactly this order, so a new field has to go at the same
	 * position in both.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(resultCode);
		out.writeString(resultText);
		out.writeString(question);
		out.writeString(answer);
		out.writeString(pinExpireDays);
		out.writeStringList(mQuestions);
	}

	public GetSecurityInfoResponse(Parcel in){
		resultCode = in.readString();
		resultText = in.readString();
		question = in.readString();
		answer = in.readString();
		pinExpireDays = in.readString();
		// A null list written by writeStringList comes back as null here, not as an empty list.
		mQuestions = in.createStringArrayList();
	}
	
	public static final Parcelable.Creator<GetSecurityInfoResponse> CREATOR = new Parcelable.Creator<GetSecurityInfoResponse>() {
      public GetSecurityInfoResponse createFromParcel(Parcel in) {
          return new GetSecurityInfoResponse(in);
      }
  
      public GetSecurityInfoResponse[] newArray(int size) {
          return new GetSecurityInfoResponse[size];
      }
	};
}
