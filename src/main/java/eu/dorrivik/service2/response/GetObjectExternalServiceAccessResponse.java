/*
 * Holds the reply that grants access to an external service for an object: result code and text, a
 * session id, a user id, and a nested Server with an address and four ports. Gson fills both
 * classes from the annotated JSON keys. As a Parcelable, the outer fields go in the order code,
 * text, session id, user id, then the Server, and the Parcel constructor reads them back in that
 * same order. This holds even though the Server field is declared before the user id. Server in
 * turn writes its address and then its HTTP, HTTPS, motion and RTSP ports.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetObjectExternalServiceAccessResponse implements Parcelable {
	
	@SerializedName("ResultCode")
	public String mResultCode;

	@SerializedName("ResultText")
	public String mResultText;

	@SerializedName("SessionId")
	public String mSessionId;
	
	@SerializedName("Server")
	public Server mServer = new Server();
	
	@SerializedName("UserId")
	public String mUserId;
	

	public static final Parcelable.Creator<GetObjectExternalServiceAccessResponse> CREATOR = new Parcelable.Creator<GetObjectExternalServiceAccessResponse>() {
		@Override
		public GetObjectExternalServiceAccessResponse createFromParcel(Parcel source) {
			return new GetObjectExternalServiceAccessResponse(source);
		}

		@Override
		public GetObjectExternalServiceAccessResponse[] newArray(int size) {
			return new GetObjectExternalServiceAccessResponse[size];
		}
	};

	public GetObjectExternalServiceAccessResponse() {

	}

	public GetObjectExternalServiceAccessResponse(Parcel source) {
		this.mResultCode = source.readString();
		this.mResultText = source.readString();
		this.mSessionId = source.readString();
		// Read before the Server because writeToParcel writes the user id first; swapping these
		// two lines would misread the parcel.
		this.mUserId = source.readString();
		// Server's class loader lets readParcelable locate Server.CREATOR.
		this.mServer = source.readParcelable(Server.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getResultCode() {
		return mResultCode;
	}

	public String getResultText() {
		return mResultText;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public String getUserId() {
		return mUserId;
	}

	public Server getServer() {
		return mServer;
	}

	public void setResultCode(String resultCode) {
		this.mResultCode = resultCode;
	}

	public void setResultText(String resultText) {
		this.mResultText = resultText;
	}

	public void setSessionId(String sessionId) {
		this.mSessionId = sessionId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public void setServer(Server server) {
		this.mServer = server;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mResultCode);
		dest.writeString(mResultText);
		dest.writeString(mSessionId);
		dest.writeString(mUserId);
		dest.writeParcelable(mServer, flags);
	}

	/**
	 * Address and port numbers of the server named in the access reply, keyed "ServerIp",
	 * "HttpPort", "HttpsPort", "MotionPort" and "RtspPort".
	 */
	public static class Server implements Parcelable {
		
		@SerializedName("ServerIp")
		public String mServerIp;

		/**
		 * Ports are plain ints, so a key missing from the JSON leaves the port at 0.
		 */
		@SerializedName("HttpPort")
		public int mHttpPort;

		@SerializedName("HttpsPort")
		public int mHttpsPort;

		@SerializedName("MotionPort")
		public int mMotionPort;
		
		@SerializedName("RtspPort")
		public int mRtspPort;

		public static final Parcelable.Creator<Server> CREATOR = new Parcelable.Creator<Server>() {
			@Override
			public Server createFromParcel(Parcel source) {
				return new Server(source);
			}

			@Override
			public Server[] newArray(int size) {
				return new Server[size];
			}
		};

		public Server() {
		}
		
		public Server(Parcel parcel) {
			// Reads the address and the four ports in exactly the order writeToParcel writes them.
			// The ints are all the same width, so any shift in order would silently assign each
			// port to the wrong field.
			this.mServerIp = parcel.readString();
			this.mHttpPort = parcel.readInt();
			this.mHttpsPort = parcel.readInt();
			this.mMotionPort = parcel.readInt();
			this.mRtspPort = parcel.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getServerIp() {
			return mServerIp;
		}

		public int getHttpPort() {
			return mHttpPort;
		}

		public int getHttpsPort() {
			return mHttpsPort;
		}

		public int getMotionPort() {
			return mMotionPort;
		}
		
		public int getRtspPort() {
			return mRtspPort;
		}

		public void setServerIp(String serverIp) {
			this.mServerIp = serverIp;
		}

		public void setHttpPort(int httpPort) {
			this.mHttpPort = httpPort;
		}

		public void setHttpsPort(int httpsPort) {
			this.mHttpsPort = httpsPort;
		}

		public void setMotionPort(int motionPort) {
			this.mMotionPort = motionPort;
		}
		
		public void setRtspPort(int rtspPort) {
			this.mRtspPort = rtspPort;
		}


		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mServerIp);
			dest.writeInt(mHttpPort);
			dest.writeInt(mHttpsPort);
			dest.writeInt(mMotionPort);
			dest.writeInt(mRtspPort);
		}
		
	}

}
