/*
 * Describes the app's HTTP API as a Retrofit interface: each method maps one relative path,
 * resolved against the Retrofit base URL, to either a GET with query parameters or a POST whose
 * request object is serialized by the configured converter. Every method returns an unstarted
 * Call, which the caller must execute or enqueue. A Call<Void> yields only the response status,
 * never a body. Many paths are overloaded, so one endpoint is reached with different query
 * parameter sets, and Retrofit leaves null @Query values out of the URL. Object-scoped reads
 * identify the object by AuthType and Reference, and most overloads also take AuthRef.
 */
package eu.dorrivik.service2;

import eu.dorrivik.service2.model.Address;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactRole;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.model.Info;
import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.model.ObjectCamerasList;
import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.model.ObjectState;
import eu.dorrivik.service2.model.PostalCode;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.request.AcceptPushNotificationsRequest;
import eu.dorrivik.service2.request.AddInvitedObjectContactMemberRequest;
import eu.dorrivik.service2.request.BaseRequest;
import eu.dorrivik.service2.request.CancelAlarmRequest;
import eu.dorrivik.service2.request.ChangePasswordRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRevokeRequest;
import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.request.RegisterPushIdentifierRequest;
import eu.dorrivik.service2.request.RegisterRequest;
import eu.dorrivik.service2.request.ResetCredentialsRequest;
import eu.dorrivik.service2.request.ResetPasswordRequest;
import eu.dorrivik.service2.request.SaveCameraManagerAccountRequest;
import eu.dorrivik.service2.request.SetCredentialsRequest;
import eu.dorrivik.service2.request.SetMarketingPushEnabledRequest;
import eu.dorrivik.service2.request.SetObjectAddressRequest;
import eu.dorrivik.service2.request.SetObjectContactHolidayInfosRequest;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.dorrivik.service2.request.SetObjectContactPhoneRequest;
import eu.dorrivik.service2.request.SetObjectContactsRequest;
import eu.dorrivik.service2.request.SetObjectExternalServiceRequest;
import eu.dorrivik.service2.request.SetObjectPhoneRequest;
import eu.dorrivik.service2.request.SetObjectScheduleTimeRequest;
import eu.dorrivik.service2.request.SetObjectTestStateRequest;
import eu.dorrivik.service2.request.SetSecurityQuestionRequest;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.dorrivik.service2.response.CreateAppRestResult;
import eu.dorrivik.service2.response.GetCredentialsResponse;
import eu.dorrivik.service2.response.GetExternalServicesResponse;
import eu.dorrivik.service2.response.GetMarketingPushResponse;
import eu.dorrivik.service2.response.GetObjectCameraUrlResponse;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import eu.dorrivik.service2.response.GetObjectContactPhonesResponse;
import eu.dorrivik.service2.response.GetObjectContactTextsResponse;
import eu.dorrivik.service2.response.GetObjectExternalServiceAccessResponse;
import eu.dorrivik.service2.response.GetObjectPhonesResponse;
import eu.dorrivik.service2.response.GetObjectTestStateResponse;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.dorrivik.service2.response.GetPushNotificationsResponse;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;
import eu.dorrivik.service2.response.ViewCameraResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppRest {
    /**
     * Posts the request object as the body; the response body is discarded, so success must be
     * read from the HTTP status.
     */
    @POST("Login")
    Call<Void> Login(@Body LoginRequest request);

    /**
     * Posts with no body and no parameters at all.
     */
    @POST("Logout")
    Call<Void> Logout();

    @POST("Register")
    Call<Void> Register(@Body RegisterRequest request);

    /**
     * Reuses LoginRequest, so it carries the same fields as Login but goes to its own path.
     */
    @POST("Validate")
    Call<Void> Validate(@Body LoginRequest request);

    @POST("RegisterPushIdentifier")
    Call<Void> RegisterPushIdentifier(@Body RegisterPushIdentifierRequest request);

    /**
     * A POST with no body that still returns a typed response.
     */
    @POST("GetPushNotifications")
    Call<GetPushNotificationsResponse> GetPushNotifications();

    @POST("AcceptPushNotifications")
    Call<Void> AcceptPushNotifications(@Body AcceptPushNotificationsRequest request);

    @GET("GetCredentialTypes")
    Call<GetCredentialsResponse> GetCredentialTypes();

    @GET("CheckCredentials")
    Call<CheckCredentialsResponse> CheckCredentials();

    @POST("SetCredentials")
    Call<Void> SetCredentials(@Body SetCredentialsRequest request);

    @POST("ChangePassword")
    Call<ChangePasswordResponse> ChangePassword(@Body ChangePasswordRequest request);

    @POST("ResetCredentials")
    Call<Void> ResetCredentials(@Body ResetCredentialsRequest request);

    /**
     * Every GetObjects overload hits the same path; each adds a different set of query parameters,
     * and Java chooses the overload by argument count and types.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects();

    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(@Query("AuthTypes") String authTypes);

    /**
     * FuId and FuPin travel as query parameters, so both appear in the request URL.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(@Query("AuthTypes") String authTypes, @Query("FuId") String fuId, @Query("FuPin") String fuPin);

    /**
     * The booleans are sent as true or false text, while PageSize is a string, so the caller
     * formats the number.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(@Query("AuthTypes") String authTypes, @Query("Search") String search, @Query("PageSize") String pageSize, @Query("IncludeCity") boolean includeCity, @Query("IncludeMatches") boolean includeMatches);

    /**
     * Combines the FuId/FuPin set and the search set in one request.
     */
    @GET("GetObjects")
    Call<List<ServiceObject>> GetObjects(@Query("AuthTypes") String authTypes, @Query("FuId") String fuId, @Query("FuPin") String fuPin, @Query("Search") String search, @Query("PageSize") String pageSize, @Query("IncludeCity") boolean includeCity, @Query("IncludeMatches") boolean includeMatches);

    @GET("GetObjectsSearch")
    Call<List<ServiceObject>> GetObjectsSearch(@Query("AuthTypes") String authTypes, @Query("Search") String search, @Query("PageSize") String pageSize);

    /**
     * AuthRef sits between AuthType and Reference; passing only two strings selects the overload
     * below, which leaves AuthRef out.
     */
    @GET("GetObjectDetails")
    Call<AlarmObjectDetails> GetObjectDetails(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectDetails")
    Call<AlarmObjectDetails> GetObjectDetails(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Options goes out as a single string value; any structure inside it is the caller's to build.
     */
    @GET("GetObjectDetails")
    Call<AlarmObjectDetails> GetObjectDetails(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("Options") String options);

    @GET("GetObjectOverview")
    Call<AlarmObjectOverview> GetObjectOverview(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectOverview")
    Call<AlarmObjectOverview> GetObjectOverview(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Adds ObjectType to the three identifying parameters, ahead of Options.
     */
    @GET("GetObjectOverview")
    Call<AlarmObjectOverview> GetObjectOverview(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("ObjectType") String objectType, @Query("Options") String options);

    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * Each map entry becomes one extra query parameter; Retrofit rejects a null key or value in
     * the map.
     */
    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @QueryMap Map<String, String> options);

    /**
     * Enum arguments are sent as their toString text and StartDate as a decimal long. Forward
     * carries a LOG_DIRECTION value, not a boolean.
     */
    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("NumLines") int numLines, @Query("FromID") String fromId, @Query("StartDate") long startDate, @Query("Forward") Contants.LOG_DIRECTION dir, @Query("AppType") Contants.APP_TYPE appType, @Query("Filter") String filter);

    /**
     * Differs from the three-string overload by its map type, so the two never clash.
     */
    @GET("GetObjectLog")
    Call<List<LogLine>> GetObjectLog(@Query("AuthType") String authType, @Query("Reference") String reference, @QueryMap Map<String, String> options);

    @GET("GetObjectAddresses")
    Call<List<Address>> GetObjectAddresses(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("Options") String options);

    @GET("GetObjectStates")
    Call<List<ObjectState>> GetObjectStates(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Same path as the overload above, but it adds AuthRef.
     */
    @GET("GetObjectStates")
    Call<List<ObjectState>> GetObjectStates(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectCameras")
    Call<ObjectCamerasList> GetObjectCameras(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectCameras")
    Call<ObjectCamerasList> GetObjectCameras(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Returns AppRestResult, the result type that many write endpoints here share.
     */
    @POST("InviteObjectContactMember")
    Call<AppRestResult> InviteObjectContactMember(@Body InviteObjectContactMemberRequest request);

    @GET("GetObjectCameraUrl")
    Call<GetObjectCameraUrlResponse> GetObjectCameraUrl(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("CameraId") String cameraId);

    /**
     * The query names are sent exactly as written, in lower case, unlike the capitalized names
     * most methods use.
     */
    @GET("ViewCamera")
    Call<ViewCameraResponse> ViewCamera(@Query("authType") String authType, @Query("cameraid") String cameraId, @Query("reference") String reference);

    /**
     * Same path as the two-argument overload, but typed as one ContactList, not a list; the
     * converter must be able to read the payload as whichever type is declared.
     */
    @GET("GetObjectContactLists")
    Call<ContactList> GetObjectContactLists(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectContactLists")
    Call<List<ContactList>> GetObjectContactLists(@Query("AuthType") String authType, @Query("Reference") String reference);

    @GET("GetObjectContactsList")
    Call<List<ContactsList>> GetObjectContactsList(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectContactsList")
    Call<List<ContactsList>> GetObjectContactsList(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * ContactType is an enum sent by its toString text, and ContactId narrows the result to one
     * contact.
     */
    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("ContactType") Contants.CONTACT_TYPE type, @Query("ContactId") String contactId);

    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(@Query("AuthType") String authType, @Query("Reference") String reference, @Query("ContactType") Contants.CONTACT_TYPE type, @Query("ContactId") String contactId);

    /**
     * Leaves out ContactId, so only the contact type filters the members.
     */
    @GET("GetObjectContactMembers")
    Call<List<ContactMember>> GetObjectContactMembers(@Query("AuthType") String authType, @Query("Reference") String reference, @Query("ContactType") Contants.CONTACT_TYPE type);

    @GET("GetObjectContactRoles")
    Call<List<ContactRole>> GetObjectContactRoles(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectContactRoles")
    Call<List<ContactRole>> GetObjectContactRoles(@Query("AuthType") String authType, @Query("Reference") String reference);

    @POST("SaveCameraManagerAccount")
    Call<AppRestResult> SaveCameraManagerAccount(@Body SaveCameraManagerAccountRequest request);

    @GET("GetObjectTestZones")
    Call<GetObjectTestZonesResponse> GetObjectTestZones(@Query("AuthType")String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    /**
     * From is sent as a decimal long.
     */
    @GET("GetObjectTestZones")
    Call<GetObjectTestZonesResponse> GetObjectTestZones(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("From") long from);

    @GET("GetObjectTestZones")
    Call<GetObjectTestZonesResponse> GetObjectTestZones(@Query("AuthType") String authType, @Query("Reference") String reference);

    @GET("GetObjectTestState")
    Call<GetObjectTestStateResponse> GetObjectTestState(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetObjectTestState")
    Call<GetObjectTestStateResponse> GetObjectTestState(@Query("AuthType") String authType, @Query("Reference") String reference);

    /**
     * Writes the test state that GetObjectTestState reads; the result comes back as AppRestResult.
     */
    @POST("SetObjectTestState")
    Call<AppRestResult> SetObjectTestState(@Body SetObjectTestStateRequest request);

    /**
     * Takes the same CancelAlarmRequest type that CancelAlarm posts to its own path.
     */
    @POST("DispatchAlarm")
    Call<AppRestResult> DispatchAlarm(@Body CancelAlarmRequest request);

    /**
     * The postal code is passed as a string, so leading zeros survive.
     */
    @GET("GetAddressFromPostalCode")
    Call<List<PostalCode>> GetAddressFromPostalCode(@Query("PostalCode") String zipCode);

    /**
     * The method is named after its path, and the body is an Info object, as with
     * ResetPasswordRequest.
     */
    @POST("RegisterRequest")
    Call<AppRestResult> RegisterRequest(@Body Info request);

    @POST("ResetPasswordRequest")
    Call<AppRestResult> ResetPasswordRequest(@Body Info request);

    /**
     * Unlike ResetPasswordRequest, this returns Call<Void>, so only the status tells the outcome.
     */
    @POST("ResetPassword")
    Call<Void> ResetPassword(@Body ResetPasswordRequest request);

    /**
     * PersonId picks the contact whose holiday entries are returned.
     */
    @GET("GetObjectContactHolidayInfos")
    Call<List<HolidayInfo>> GetObjectContactHolidayInfos(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("PersonId") String personId);

    @GET("GetObjectContactHolidayInfos")
    Call<List<HolidayInfo>> GetObjectContactHolidayInfos(@Query("AuthType")String authType, @Query("Reference")String reference,  @Query("PersonId")String personId);

    @POST("SetObjectContactHolidayInfos")
    Call<AppRestResult> SetObjectContactHolidayInfos(@Body SetObjectContactHolidayInfosRequest request);

    @POST("SetObjectContactMember")
    Call<AppRestResult> SetObjectContactMember(@Body SetObjectContactMemberRequest request);

    /**
     * The method name drops the Enabled suffix of the path. This overload scopes by object; the
     * next one scopes by app type only.
     */
    @GET("GetMarketingPushEnabled")
    Call<GetMarketingPushResponse> GetMarketingPush( @Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @GET("GetMarketingPushEnabled")
    Call<GetMarketingPushResponse> GetMarketingPush( @Query("AppType") String appType);

    @GET("GetSecurityQuestion")
    Call<GetSecurityQuestionResponse> GetSecurityQuestion();

    /**
     * Sends question and answer as query parameters of a bodyless POST, so both appear in the URL.
     * The overload below sends them in a request body.
     */
    @POST("SetSecurityQuestion")
    Call<AppRestResult> SetSecurityQuestion( @Query("AppType") String appType, @Query("Question") String question, @Query("Answer") String answer);

    @POST("SetSecurityQuestion")
    Call<AppRestResult> SetSecurityQuestion( @Body SetSecurityQuestionRequest request);

    @GET("GetSecurityInfo")
    Call<GetSecurityInfoResponse> GetSecurityInfo( @Query("AppType") String appType);

    @POST("SetMarketingPushEnabled")
    Call<AppRestResult> SetMarketingPush( @Body SetMarketingPushEnabledRequest request);

    /**
     * StartDate is passed as the caller's string, unparsed, and IncludeContent as true or false.
     */
    @GET("GetObjectSchedules")
    Call<List<ObjectSchedule>> GetObjectSchedules(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("IncludeContent") boolean includeContent, @Query("StartDate") String startDate, @Query("ScheduleId") String scheduleId);

    @GET("GetObjectSchedules")
    Call<List<ObjectSchedule>> GetObjectSchedules(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @POST("SetObjectScheduleTime")
    Call<SetObjectScheduleTimeResponse> SetObjectScheduleTime(@Body SetObjectScheduleTimeRequest request);

    /**
     * PHONE_TYPE is sent by its toString text; the two-argument overload below leaves the type
     * filter out.
     */
    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("Reference") String reference, @Query("Type") Contants.PHONE_TYPE type);

    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("Reference") String reference);

    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("Type") Contants.PHONE_TYPE type);

    @GET("GetObjectPhones")
    Call<GetObjectPhonesResponse> GetObjectPhones(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference);

    @POST("SetObjectPhone")
    Call<AppRestResult> SetObjectPhone(@Body SetObjectPhoneRequest request);

    /**
     * A GET that takes customer and device ids as query parameters and returns the body as a
     * String.
     */
    @GET("RegisterMobileDevice")
    Call<String> RegisterMobileDevice(@Query("CustomerId") String customerId, @Query("DeviceId") String deviceId);

    @GET("GetObjectExternalServiceAccess")
    Call<GetObjectExternalServiceAccessResponse> GetObjectExternalServiceAccess(@Query("AuthType") String authType, @Query("Reference") String reference, @Query("ExternalType") String externalType);

    /**
     * Returns only an AppRestResult for the given object and external type.
     */
    @GET("RefreshExternalServicesConfig")
    Call<AppRestResult> RefreshExternalServicesConfig(@Query("AuthType") String authType, @Query("Reference") String reference, @Query("ExternalType") String externalType);

    /**
     * Uses lower-case authType and reference names, sent exactly as written.
     */
    @GET("GetObjectExternalServices")
    Call<GetExternalServicesResponse> GetObjectExternalServices(@Query("authType") String authType, @Query("reference") String reference);

    @POST("SetObjectExternalService")
    Call<AppRestResult> SetObjectExternalService(@Body SetObjectExternalServiceRequest request);

    @GET("GetObjectContactPhones")
    Call<GetObjectContactPhonesResponse> GetObjectContactPhones(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("ContactType") Contants.CONTACT_TYPE type, @Query("ContactId") String contactId);

    /**
     * Types is one string, so the caller must pack any list of types into it.
     */
    @GET("GetObjectContactTexts")
    Call<GetObjectContactTextsResponse> GetObjectContactTexts(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("Types") String types);

    /**
     * The only endpoint here typed to return CreateAppRestResult, not AppRestResult.
     */
    @POST("SetObjectContactPhone")
    Call<CreateAppRestResult> SetObjectContactPhone(@Body SetObjectContactPhoneRequest request);

    @POST("CancelAlarm")
    Call<AppRestResult> CancelAlarm(@Body CancelAlarmRequest request);

    @POST("SetObjectContacts")
    Call<AppRestResult> SetObjectContacts(@Body SetObjectContactsRequest request);

    @POST("AddInvitedObjectContactMember")
    Call<AppRestResult> AddInvitedObjectContactMember(@Body AddInvitedObjectContactMemberRequest request);

    @POST("InviteObjectContactMemberRevoke")
    Call<AppRestResult> InviteObjectContactMemberRevoke(@Body InviteObjectContactMemberRevokeRequest request);

    @POST("SetObjectAddress")
    Call<AppRestResult> SetObjectAddress(@Body SetObjectAddressRequest request);

    /**
     * Posts the bare BaseRequest type, with no endpoint-specific fields.
     */
    @POST("SetObjectExitState")
    Call<AppRestResult> SetObjectExitState(@Body BaseRequest request);

    /**
     * Options is again a single string passed through unchanged.
     */
    @GET("GetObjectContactListsWithOptions")
    Call<GetObjectContactListsWithOptionsResponse> GetObjectContactListsWithOptions(@Query("AuthType") String authType, @Query("AuthRef") String authRef, @Query("Reference") String reference, @Query("Options") String options);

}
