// Stand-in for the app's REST server "AppRestService", used by the tests and the start: the in-memory
// state (accounts, sessions, objects, captchas), seeded from apprest-standin.json, and the answer to
// each endpoint. Field names follow the @SerializedName of eu.dorrivik.service2.{model,request,response}.
package apprest.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

final class StandInState {

    static final class Answer {
        final int status;
        final String body;
        String setCookie;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String COOKIE = "AppRestSession";
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int FAILURES_BEFORE_CAPTCHA = 3;

    /** HTTP method of each endpoint answered (AppRest); any other endpoint answers 404. */
    private static final Map<String, String> METHODS = new HashMap<>();

    static {
        for (String entry : ("POST Login,POST Logout,POST RegisterRequest,POST Register,POST ResetPasswordRequest,"
                + "POST ResetPassword,POST ChangePassword,POST ResetCredentials,POST SetCredentials,GET CheckCredentials,"
                + "GET GetSecurityInfo,GET GetSecurityQuestion,POST SetSecurityQuestion,GET GetMarketingPushEnabled,"
                + "POST SetMarketingPushEnabled,POST RegisterPushIdentifier,POST GetPushNotifications,"
                + "POST AcceptPushNotifications,GET GetObjects,GET GetObjectsSearch,GET GetObjectDetails,"
                + "GET GetObjectOverview,POST CancelAlarm,GET GetObjectStates,GET GetObjectSchedules,"
                + "POST SetObjectScheduleTime,GET GetObjectTestState,POST SetObjectTestState,GET GetObjectTestZones,"
                + "GET GetObjectLog,GET GetObjectContactsList,GET GetObjectContactListsWithOptions,POST SetObjectContacts,"
                + "POST SetObjectContactMember,POST InviteObjectContactMember,POST InviteObjectContactMemberRevoke,"
                + "GET GetObjectContactHolidayInfos,POST SetObjectContactHolidayInfos,POST SetObjectAddress").split(",")) {
            String[] methodAndName = entry.split(" ");
            METHODS.put(methodAndName[1], methodAndName[0]);
        }
    }

    private final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();        // session id -> account e-mail
    private final Set<String> waitingForCredentials = new HashSet<>();   // sessions answered WantCredentials
    private final Map<String, Integer> failures = new HashMap<>();       // "login:"/"password:" + e-mail -> failed tries
    private final Map<String, String> captchas = new HashMap<>();        // "login:"/"password:"/"credentials:" + e-mail -> text asked
    private final Set<String> openCaptchas = new HashSet<>();            // handed out by RegisterRequest/ResetPasswordRequest
    private final Random random = new Random();
    private int nextId = 10000;
    String lastCaptcha;

    StandInState(Reader seed) {
        data = GSON.fromJson(seed, JsonObject.class);
    }

    Answer answer(String method, String endpoint, Map<String, String> query, String cookie, String demoType, String body) {
        String expected = METHODS.get(endpoint);
        if (expected == null) {
            return error(404, "UnknownEndpoint", "No such endpoint: " + endpoint);
        }
        if (!expected.equals(method)) {
            return error(405, "MethodNotAllowed", endpoint + " takes " + expected);
        }
        JsonObject in;
        try {
            JsonElement parsed = body.trim().isEmpty() ? null : GSON.fromJson(body, JsonElement.class);
            in = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return error(400, "BadRequest", "The body is not JSON: " + e.getMessage());
        }
        // GET calls carry their fields in the query, POST calls in the body: read both the same way.
        for (Map.Entry<String, String> q : query.entrySet()) {
            if (!in.has(q.getKey())) {
                in.addProperty(q.getKey(), q.getValue());
            }
        }
        try {
            return dispatch(endpoint, in, sessionId(cookie), demoType);
        } catch (RuntimeException e) {
            return error(500, "ServerError", e.toString());
        }
    }

    private Answer dispatch(String endpoint, JsonObject in, String sid, String demoType) {
        switch (endpoint) {
            case "Login":
                return login(in);
            case "Logout":
                sessions.remove(sid);
                waitingForCredentials.remove(sid);
                return empty();
            case "RegisterRequest":
            case "ResetPasswordRequest": {
                JsonObject r = result("Ok", "");
                r.addProperty("CaptchaImage", openCaptchaImage());
                return ok(r);
            }
            case "Register":
                return register(in);
            case "ResetPassword":
                return resetPassword(in);
            default:
                break;
        }

        JsonObject account = null;
        if (demoType != null) {
            account = demoAccount(demoType);
        } else if (sid != null && sessions.containsKey(sid)) {
            account = account(sessions.get(sid));
        }
        if (account == null) {
            return error(401, "LoginAgain", "Your session has ended. Please log in again.");
        }
        if (demoType == null && waitingForCredentials.contains(sid) && !endpoint.endsWith("Credentials")) {
            JsonObject type = wantedCredentialType(account);
            if (type != null) {
                return wantCredentials(account, type);
            }
            waitingForCredentials.remove(sid);
        }
        String email = s(account, "Email");

        switch (endpoint) {
            case "ChangePassword":
                return changePassword(account, in);
            case "ResetCredentials": {
                JsonObject type = byKey(arr(account, "CredentialTypes"), "Type", s(in, "Type"));
                if (type == null) {
                    return error(404, "UnknownCredentialType", "This account has no " + s(in, "Type") + " credentials.");
                }
                for (JsonObject c : objs(arr(type, "Credentials"))) {
                    c.addProperty("Value", "");
                }
                return empty();
            }
            case "SetCredentials":
                return setCredentials(account, in, sid);
            case "CheckCredentials": {
                JsonObject r = result("Ok", "");
                r.addProperty("mHasValidCredentails", wantedCredentialType(account) == null);
                return ok(r);
            }
            case "GetSecurityInfo": {
                JsonObject r = result("Ok", "");
                r.addProperty("Question", s(account, "SecurityQuestion"));
                r.addProperty("Answer", s(account, "SecurityAnswer"));
                r.addProperty("PinExpireDays", s(account, "PinExpireDays"));
                r.add("Questions", arr(data, "SecurityQuestions"));
                return ok(r);
            }
            case "GetSecurityQuestion": {
                JsonObject r = result("Ok", "");
                r.addProperty("Question", s(account, "SecurityQuestion"));
                r.addProperty("Answer", s(account, "SecurityAnswer"));
                return ok(r);
            }
            case "SetSecurityQuestion":
                if (nz(s(in, "Question")).trim().isEmpty() || nz(s(in, "Answer")).trim().isEmpty()) {
                    return error(400, "ValidationError", "Choose a question and give an answer.");
                }
                account.addProperty("SecurityQuestion", s(in, "Question"));
                account.addProperty("SecurityAnswer", s(in, "Answer"));
                return ok(result("Ok", "Your security question has been saved."));
            case "GetMarketingPushEnabled": {
                JsonObject r = result("Ok", "");
                r.addProperty("MarketingPushEnabled", bool(account, "MarketingPush"));
                r.addProperty("MarkertingPushEnabled", bool(account, "MarketingPush"));
                return ok(r);
            }
            case "SetMarketingPushEnabled":
                account.addProperty("MarketingPush", bool(in, "MarketingPushEnabled"));
                return ok(result("Ok", ""));
            case "RegisterPushIdentifier":
                if (nz(s(in, "PushIdentifier")).isEmpty()) {
                    return error(400, "ValidationError", "No push identifier given.");
                }
                addPushIdentifier(account, in);
                return empty();
            case "GetPushNotifications": {
                JsonArray unread = new JsonArray();
                for (JsonObject n : objs(arr(account, "Notifications"))) {
                    if (num(n, "R", 0) == 0) {
                        unread.add(n);
                    }
                }
                JsonObject r = new JsonObject();
                r.add("notifications", unread);
                return ok(r);
            }
            case "AcceptPushNotifications": {
                long last = num(in, "LastNotification", 0);
                for (JsonObject n : objs(arr(account, "Notifications"))) {
                    if (num(n, "R", 0) == 0 && num(n, "C", 0) <= last) {
                        n.addProperty("R", now());
                    }
                }
                return empty();
            }
            case "GetObjects":
                return ok(objects(account, s(in, "AuthTypes"), null, 0));
            case "GetObjectsSearch":
                return ok(objects(account, s(in, "AuthTypes"), nz(s(in, "Search")), (int) num(in, "PageSize", 0)));
            default:
                break;
        }

        JsonObject object = findObject(account, s(in, "AuthType"), s(in, "AuthRef"), s(in, "Reference"));
        if (object == null) {
            return error(404, "ObjectNotFound", "No object " + s(in, "Reference") + " (" + s(in, "AuthType") + " "
                    + s(in, "AuthRef") + ") for this account.");
        }
        switch (endpoint) {
            case "GetObjectDetails": {
                JsonObject d = obj(object, "Details").deepCopy();
                d.addProperty("Reference", s(object, "Reference"));
                d.addProperty("Name", s(object, "Name"));
                return ok(d);
            }
            case "GetObjectOverview":
                return ok(overview(object));
            case "CancelAlarm":
                return cancelAlarm(object, in, email);
            case "GetObjectStates":
                return ok(arr(object, "States"));
            case "GetObjectSchedules":
                return ok(arr(object, "Schedules"));
            case "SetObjectScheduleTime":
                return setScheduleTime(object, in);
            case "GetObjectTestState": {
                JsonObject t = obj(object, "TestState");
                arr(t, "AlarmGroups");
                arr(t, "Devices");
                arr(t, "Times");
                return ok(t);
            }
            case "SetObjectTestState":
                return setTestState(object, in, email);
            case "GetObjectTestZones":
                return ok(testZones(object, num(in, "From", 0)));
            case "GetObjectLog":
                return log(object, in);
            case "GetObjectContactsList":
                return ok(contactsList(object));
            case "GetObjectContactListsWithOptions":
                return ok(contactListsWithOptions(object, nz(s(in, "Options"))));
            case "SetObjectContacts":
                return setContacts(object, in, email);
            case "SetObjectContactMember":
                return setContactMember(object, in);
            case "InviteObjectContactMember":
            case "InviteObjectContactMemberRevoke":
                return invite(object, in, endpoint.endsWith("Revoke"));
            case "GetObjectContactHolidayInfos":
                return ok(arr(obj(object, "Holidays"), nz(s(in, "PersonId"))));
            case "SetObjectContactHolidayInfos":
                return setHolidays(object, in);
            case "SetObjectAddress":
                return setAddress(object, in, email);
            default:
                return error(404, "UnknownEndpoint", "No such endpoint: " + endpoint);
        }
    }

    // ---- accounts and sessions -------------------------------------------------------------

    private Answer login(JsonObject in) {
        String email = nz(s(in, "Email")).trim().toLowerCase(Locale.ROOT);
        String key = "login:" + email;
        JsonObject account = account(email);
        String asked = captchas.get(key);
        if (asked != null && !asked.equalsIgnoreCase(nz(s(in, "Captcha")).trim())) {
            return captchaError(403, "CaptchaRequired", "The characters do not match the picture.", captchaImage(key));
        }
        if (account == null || s(account, "Password") == null || !s(account, "Password").equals(s(in, "Password"))) {
            int failed = failures.merge(key, 1, Integer::sum);
            if (failed >= FAILURES_BEFORE_CAPTCHA) {
                return captchaError(403, "CaptchaRequired", "Too many failed attempts. Enter the characters shown in the picture.", captchaImage(key));
            }
            return error(401, "UsernameOrPasswordNotValid", "The e-mail address or password is not valid.");
        }
        failures.remove(key);
        captchas.remove(key);
        JsonObject info = obj(in, "Info");
        if (!nz(s(info, "PushIdentifier")).isEmpty()) {
            addPushIdentifier(account, info);
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, email);
        JsonObject wanted = wantedCredentialType(account);
        Answer answer;
        if (wanted != null) {
            waitingForCredentials.add(sid);
            answer = wantCredentials(account, wanted);
        } else {
            answer = empty();
        }
        answer.setCookie = COOKIE + "=" + sid + "; Path=/";
        return answer;
    }

    private Answer register(JsonObject in) {
        if (!openCaptchas.remove(nz(s(in, "Captcha")).trim().toUpperCase(Locale.ROOT))) {
            return captchaError(403, "CaptchaRequired", "The characters do not match the picture.", openCaptchaImage());
        }
        String email = nz(s(in, "Email")).trim();
        if (!email.contains("@")) {
            return error(400, "ValidationError", "Enter a valid e-mail address.");
        }
        if (account(email) != null) {
            return error(409, "UserExists", "An account with this e-mail address already exists.");
        }
        if (nz(s(in, "Password")).length() < 8) {
            return error(401, "PasswordNotAllowed", "The password must have at least 8 characters.");
        }
        JsonObject account = new JsonObject();
        account.addProperty("Email", email);
        account.addProperty("Password", s(in, "Password"));
        account.addProperty("MarketingPush", false);
        account.add("ServiceObjects", new JsonArray());
        arr(data, "Accounts").add(account);
        return empty();
    }

    private Answer resetPassword(JsonObject in) {
        if (!openCaptchas.remove(nz(s(in, "Captcha")).trim().toUpperCase(Locale.ROOT))) {
            return captchaError(403, "CaptchaRequired", "The characters do not match the picture.", openCaptchaImage());
        }
        JsonObject account = account(s(in, "Email"));
        if (account != null) {
            account.addProperty("PasswordResetRequested", true);
        }
        return empty();
    }

    private Answer changePassword(JsonObject account, JsonObject in) {
        String key = "password:" + s(account, "Email").toLowerCase(Locale.ROOT);
        String asked = captchas.get(key);
        if (asked != null && !asked.equalsIgnoreCase(nz(s(in, "Captcha")).trim())) {
            JsonObject r = result("CaptchaRequired", "The characters do not match the picture.");
            r.addProperty("CaptchaImage", captchaImage(key));
            return ok(r);
        }
        String current = s(account, "Password");
        if (current == null || !current.equals(s(in, "OldPassword"))) {
            JsonObject r = result("OldPasswordWrong", "The current password is not correct.");
            if (failures.merge(key, 1, Integer::sum) >= FAILURES_BEFORE_CAPTCHA) {
                r.addProperty("CaptchaImage", captchaImage(key));
            }
            return ok(r);
        }
        failures.remove(key);
        captchas.remove(key);
        String wanted = nz(s(in, "NewPassword"));
        if (wanted.length() < 8 || wanted.equals(current)) {
            return ok(result("PasswordNotAllowed", "The new password must have at least 8 characters and differ from the current one."));
        }
        account.addProperty("Password", wanted);
        return ok(result("Ok", "Your password has been changed."));
    }

    /** The first required credential type of the account that still has an empty value, or null. */
    private JsonObject wantedCredentialType(JsonObject account) {
        for (JsonObject type : objs(arr(account, "CredentialTypes"))) {
            if (bool(type, "Required")) {
                for (JsonObject c : objs(arr(type, "Credentials"))) {
                    if (nz(s(c, "Value")).isEmpty()) {
                        return type;
                    }
                }
            }
        }
        return null;
    }

    private Answer wantCredentials(JsonObject account, JsonObject type) {
        JsonObject ct = new JsonObject();
        ct.addProperty("Type", s(type, "Type"));
        ct.addProperty("TypeText", s(type, "TypeText"));
        JsonArray credentials = new JsonArray();
        for (JsonObject c : objs(arr(type, "Credentials"))) {
            JsonObject asked = new JsonObject();
            asked.addProperty("Key", s(c, "Key"));
            asked.addProperty("KeyText", s(c, "KeyText"));
            asked.addProperty("Value", "");
            credentials.add(asked);
        }
        ct.add("Credentials", credentials);
        JsonObject body = errorBody("WantCredentials", "This account needs your " + s(type, "TypeText") + " details.");
        body.add("CredentialType", ct);
        body.addProperty("CaptchaImage", captchaImage("credentials:" + s(account, "Email").toLowerCase(Locale.ROOT)));
        return new Answer(403, GSON.toJson(body));
    }

    private Answer setCredentials(JsonObject account, JsonObject in, String sid) {
        JsonObject type = byKey(arr(account, "CredentialTypes"), "Type", s(in, "Type"));
        if (type == null) {
            return error(404, "UnknownCredentialType", "This account has no " + s(in, "Type") + " credentials.");
        }
        String key = "credentials:" + s(account, "Email").toLowerCase(Locale.ROOT);
        String asked = captchas.get(key);
        if (asked != null && !asked.equalsIgnoreCase(nz(s(in, "Captcha")).trim())) {
            return captchaError(403, "CaptchaRequired", "The characters do not match the picture.", captchaImage(key));
        }
        Map<String, String> values = new HashMap<>();
        for (JsonObject sent : objs(arr(in, "Credentials"))) {
            values.put(s(sent, "Key"), s(sent, "Value"));
        }
        for (JsonObject c : objs(arr(type, "Credentials"))) {
            if (nz(values.get(s(c, "Key"))).trim().isEmpty()) {
                return error(400, "ValidationError", "Fill in " + s(c, "KeyText") + ".");
            }
        }
        for (JsonObject c : objs(arr(type, "Credentials"))) {
            c.addProperty("Value", values.get(s(c, "Key")));
        }
        captchas.remove(key);
        waitingForCredentials.remove(sid);
        return empty();
    }

    private void addPushIdentifier(JsonObject account, JsonObject from) {
        JsonArray ids = arr(account, "PushIdentifiers");
        if (byKey(ids, "PushIdentifier", s(from, "PushIdentifier")) == null) {
            JsonObject id = new JsonObject();
            for (String k : Arrays.asList("PushIdentifier", "DeviceName", "MobileType", "AppType", "ComSet")) {
                if (s(from, k) != null) {
                    id.addProperty(k, s(from, k));
                }
            }
            ids.add(id);
        }
    }

    private JsonObject account(String email) {
        for (JsonObject a : objs(arr(data, "Accounts"))) {
            if (email != null && email.trim().equalsIgnoreCase(s(a, "Email"))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject demoAccount(String demoType) {
        return byKey(arr(data, "Accounts"), "DemoType", demoType);
    }

    private static String sessionId(String cookieHeader) {
        for (String part : nz(cookieHeader).split(";")) {
            String[] nameValue = part.trim().split("=", 2);
            if (nameValue.length == 2 && nameValue[0].equals(COOKIE)) {
                return nameValue[1];
            }
        }
        return null;
    }

    // ---- object lists -------------------------------------------------------------------------

    private JsonArray objects(JsonObject account, String authTypes, String search, int pageSize) {
        List<String> types = new ArrayList<>();
        for (String t : nz(authTypes).split(",")) {
            if (!t.trim().isEmpty()) {
                types.add(t.trim());
            }
        }
        String needle = nz(search).trim().toLowerCase(Locale.ROOT);
        int left = pageSize > 0 ? pageSize : Integer.MAX_VALUE;
        JsonArray out = new JsonArray();
        for (JsonObject group : objs(arr(account, "ServiceObjects"))) {
            if (!types.isEmpty() && !types.contains(s(group, "Type"))) {
                continue;
            }
            JsonArray alarmObjects = new JsonArray();
            for (JsonObject o : objs(arr(group, "Objects"))) {
                if (left > 0 && matches(o, needle)) {
                    alarmObjects.add(alarmObject(o));
                    left--;
                }
            }
            if (search != null && alarmObjects.size() == 0) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("Type", s(group, "Type"));
            g.addProperty("Reference", s(group, "Reference"));
            g.addProperty("Name", s(group, "Name"));
            g.addProperty("TotalCount", alarmObjects.size());
            g.add("AlarmObjects", alarmObjects);
            out.add(g);
        }
        return out;
    }

    private static boolean matches(JsonObject o, String needle) {
        JsonObject d = obj(o, "Details");
        String text = (s(o, "Name") + " " + s(o, "Reference") + " " + s(d, "Name1") + " " + s(d, "Address") + " "
                + s(d, "PostalCode") + " " + s(d, "City")).toLowerCase(Locale.ROOT);
        return needle.isEmpty() || text.contains(needle);
    }

    /** The list entry of an object: R reference, N name, S number of active alarms, P, I address lines. */
    private static JsonObject alarmObject(JsonObject o) {
        JsonObject d = obj(o, "Details");
        JsonObject a = new JsonObject();
        a.addProperty("R", s(o, "Reference"));
        a.addProperty("N", s(o, "Name"));
        a.addProperty("S", arr(o, "Alarms").size());
        a.add("P", arr(o, "P"));
        JsonArray info = new JsonArray();
        info.add(nz(s(d, "Address")));
        info.add((nz(s(d, "PostalCode")) + " " + nz(s(d, "City"))).trim());
        a.add("I", info);
        return a;
    }

    private static JsonObject findObject(JsonObject account, String authType, String authRef, String reference) {
        for (JsonObject group : objs(arr(account, "ServiceObjects"))) {
            if ((authType == null || authType.equals(s(group, "Type")))
                    && (nz(authRef).isEmpty() || authRef.equals(s(group, "Reference")))) {
                JsonObject o = byKey(arr(group, "Objects"), "Reference", reference);
                if (o != null) {
                    return o;
                }
            }
        }
        return null;
    }

    // ---- one object ---------------------------------------------------------------------------

    private static boolean has(JsonObject object, String function) {
        for (JsonElement f : arr(obj(object, "Details"), "Functions")) {
            if (f.getAsString().equals(function)) {
                return true;
            }
        }
        return false;
    }

    private static int inTestCount(JsonObject object) {
        int count = 0;
        for (String list : Arrays.asList("AlarmGroups", "Devices")) {
            for (JsonObject item : objs(arr(obj(object, "TestState"), list))) {
                count += bool(item, "InTest") ? 1 : 0;
            }
        }
        return count;
    }

    private static JsonObject overview(JsonObject object) {
        JsonObject o = obj(object, "Overview").deepCopy();
        JsonArray alarms = new JsonArray();
        for (JsonObject alarm : objs(arr(object, "Alarms"))) {
            JsonObject a = alarm.deepCopy();
            a.remove("Cancellable");
            alarms.add(a);
        }
        o.add("Alarms", alarms);
        o.addProperty("AlarmCount", alarms.size());
        JsonArray schedules = arr(object, "Schedules");
        o.addProperty("ScheduleCount", schedules.size());
        if (schedules.size() > 0) {
            JsonObject first = schedules.get(0).getAsJsonObject();
            JsonObject schedule = new JsonObject();
            schedule.addProperty("Id", s(first, "Id"));
            schedule.addProperty("Name", s(first, "Name"));
            schedule.addProperty("StartTime", num(first, "StartTime", 0));
            schedule.addProperty("Endtime", num(first, "EndTime", 0));
            schedule.addProperty("Mark", s(first, "Mark"));
            o.add("Schedule", schedule);
        }
        o.addProperty("TestStateNum", inTestCount(object));
        return o;
    }

    private Answer cancelAlarm(JsonObject object, JsonObject in, String email) {
        JsonObject alarm = byKey(arr(object, "Alarms"), "Id", s(in, "AlarmId"));
        if (alarm == null) {
            return error(404, "AlarmNotFound", "The alarm " + s(in, "AlarmId") + " is no longer active.");
        }
        if (!has(object, "CancelAlarm") || !bool(alarm, "Cancellable")) {
            return error(403, "Not Allowed", "This alarm cannot be cancelled in the app. Please call the alarm centre.");
        }
        if (bool(alarm, "ParkedCall")) {
            return ok(result("1", "The alarm centre is on a call about this alarm. Please call the alarm centre."));
        }
        arr(object, "Alarms").remove(alarm);
        addLogLine(object, email, "Alarm cancelled: " + s(alarm, "Problem"));
        return ok(result("0", "The alarm has been cancelled."));
    }

    private static Answer setScheduleTime(JsonObject object, JsonObject in) {
        JsonObject schedule = byKey(arr(object, "Schedules"), "Id", s(in, "Id"));
        if (schedule == null) {
            return ok(result("NotFound", "There is no schedule " + s(in, "Id") + "."));
        }
        if (!bool(schedule, "Updateable")) {
            return ok(result("NotAllowed", "This schedule cannot be changed."));
        }
        long start = num(in, "StartTime", num(schedule, "StartTime", 0));
        long end = num(in, "EndTime", num(schedule, "EndTime", 0));
        if (end <= start) {
            return ok(result("ValidationError", "The end time must be after the start time."));
        }
        schedule.addProperty("StartTime", start);
        schedule.addProperty("EndTime", end);
        JsonObject changed = new JsonObject();
        for (String k : Arrays.asList("Id", "Name", "Type", "StartTime", "EndTime")) {
            changed.add(k, schedule.get(k));
        }
        changed.add("Dates", new JsonArray());
        JsonObject r = result("Ok", "The schedule has been changed.");
        r.add("ObjectSchedule", changed);
        return ok(r);
    }

    private Answer setTestState(JsonObject object, JsonObject in, String email) {
        if (!has(object, "Teststate")) {
            return ok(result("NoPerm", "You may not change the test state of this object."));
        }
        JsonObject testState = obj(object, "TestState");
        for (String list : Arrays.asList("AlarmGroups", "Devices")) {
            for (JsonObject setting : objs(arr(in, list))) {
                if (byKey(arr(testState, list), "Id", s(setting, "Id")) == null) {
                    return ok(result("NotFound", "There is no " + list + " item " + s(setting, "Id") + "."));
                }
            }
        }
        for (String list : Arrays.asList("AlarmGroups", "Devices")) {
            for (JsonObject setting : objs(arr(in, list))) {
                byKey(arr(testState, list), "Id", s(setting, "Id")).addProperty("InTest", bool(setting, "InTest"));
            }
        }
        long period = num(in, "Period", 0);
        boolean inTest = inTestCount(object) > 0;
        addLogLine(object, email, inTest ? "Test mode set for " + period + " minutes" : "Test mode ended");
        return ok(result("Ok", inTest ? "The object is in test for " + period + " minutes." : "The test has ended."));
    }

    private static JsonObject testZones(JsonObject object, long from) {
        if (!has(object, "Teststate")) {
            return result("NoPerm", "You may not view the zone test of this object.");
        }
        if (!object.has("TestZones")) {
            return result("NotFound", "This object has no zones to test.");
        }
        if (inTestCount(object) == 0) {
            return result("NotInTest", "The object is not in test.");
        }
        JsonArray zones = new JsonArray();
        for (JsonObject zone : objs(arr(object, "TestZones"))) {
            if (from == 0 || num(zone, "Time", 0) >= from) {
                JsonObject z = zone.deepCopy();
                z.remove("Time");
                zones.add(z);
            }
        }
        JsonObject r = result("Ok", "");
        r.addProperty("FromTime", now());
        r.add("Zones", zones);
        return r;
    }

    /** A zone of an object reports an event now, as its alarm panel would during a walk test. */
    void reportZone(String reference, String zoneId, String event) {
        for (JsonObject account : objs(arr(data, "Accounts"))) {
            for (JsonObject group : objs(arr(account, "ServiceObjects"))) {
                JsonObject object = byKey(arr(group, "Objects"), "Reference", reference);
                JsonObject zone = object == null ? null : byKey(arr(object, "TestZones"), "ZoneId", zoneId);
                if (zone != null) {
                    zone.addProperty("Event", event);
                    zone.addProperty("Time", now());
                }
            }
        }
    }

    /** NumLines lines, newest first: the newest ones, or those after (Forward=forward) or before FromId. */
    private static Answer log(JsonObject object, JsonObject in) {
        List<JsonObject> lines = objs(arr(object, "Log"));
        lines.sort(Comparator.comparingLong(l -> num(l, "Order", 0)));
        int count = (int) num(in, "NumLines", 70);
        String fromId = s(in, "FromId");
        int from;
        int to;
        if (nz(fromId).isEmpty()) {
            to = lines.size();
            from = Math.max(0, to - count);
        } else {
            JsonObject anchor = byKey(arr(object, "Log"), "Id", fromId);
            if (anchor == null) {
                return error(404, "LogLineNotFound", "There is no log line " + fromId + ".");
            }
            int i = lines.indexOf(anchor);
            if ("forward".equals(s(in, "Forward"))) {
                from = i + 1;
                to = Math.min(lines.size(), from + count);
            } else {
                to = i;
                from = Math.max(0, to - count);
            }
        }
        JsonArray out = new JsonArray();
        for (int k = to - 1; k >= from; k--) {
            out.add(lines.get(k));
        }
        return ok(out);
    }

    private void addLogLine(JsonObject object, String source, String text) {
        long order = 0;
        for (JsonObject line : objs(arr(object, "Log"))) {
            order = Math.max(order, num(line, "Order", 0));
        }
        JsonObject line = new JsonObject();
        line.addProperty("Id", "L-" + nextId++);
        line.addProperty("Order", order + 1);
        line.addProperty("TimeStamp", now());
        line.addProperty("Source", source);
        line.addProperty("LogText", text);
        line.add("Details", new JsonArray());
        arr(object, "Log").add(line);
    }

    private Answer setAddress(JsonObject object, JsonObject in, String email) {
        String[][] required = {{"Name", "The name is required."}, {"Address", "The address is required."},
                {"PostalCode", "The postal code is required."}, {"City", "The city is required."}};
        for (String[] field : required) {
            if (nz(s(in, field[0])).trim().isEmpty()) {
                return ok(result("ValidationError", field[1]));
            }
        }
        object.addProperty("Name", s(in, "Name"));
        JsonObject details = obj(object, "Details");
        details.addProperty("Address", s(in, "Address"));
        details.addProperty("PostalCode", s(in, "PostalCode"));
        details.addProperty("City", s(in, "City"));
        addLogLine(object, email, "Name and address changed");
        return ok(result("Ok", "The address has been saved."));
    }

    // ---- contacts -----------------------------------------------------------------------------

    /** A list entry with the member's names and the numbers of the phones it points at. */
    private static JsonObject entryWithNames(JsonObject object, JsonObject entry) {
        JsonObject c = entry.deepCopy();
        JsonObject member = byKey(arr(object, "Members"), "Id", s(entry, "Id"));
        if (member != null) {
            c.addProperty("FirstName", s(member, "FirstName"));
            c.addProperty("LastName", s(member, "LastName"));
            JsonObject sms = byKey(arr(member, "Phones"), "Id", s(entry, "PhoneSmsId"));
            JsonObject voice = byKey(arr(member, "Phones"), "Id", s(entry, "PhoneVoiceId"));
            if (sms != null) {
                c.addProperty("PhoneSmsNumber", s(sms, "Dial"));
            }
            if (voice != null) {
                c.addProperty("PhoneVoiceNumber", s(voice, "Dial"));
            }
        }
        return c;
    }

    private static List<JsonObject> sortedEntries(JsonObject list) {
        List<JsonObject> entries = objs(arr(list, "ContactList"));
        entries.sort(Comparator.comparingLong(e -> num(e, "Sort", 0)));
        return entries;
    }

    private static JsonArray contactsList(JsonObject object) {
        JsonArray out = new JsonArray();
        for (JsonObject list : objs(arr(object, "ContactLists"))) {
            JsonObject l = new JsonObject();
            l.addProperty("Id", s(list, "Id"));
            l.addProperty("Name", s(list, "Name"));
            l.addProperty("RotateDays", s(list, "RotateDays"));
            JsonArray entries = new JsonArray();
            for (JsonObject entry : sortedEntries(list)) {
                entries.add(entryWithNames(object, entry));
            }
            l.add("ContactList", entries);
            out.add(l);
        }
        return out;
    }

    private static JsonObject contactListsWithOptions(JsonObject object, String options) {
        JsonArray lists = new JsonArray();
        for (JsonObject list : objs(arr(object, "ContactLists"))) {
            JsonObject l = new JsonObject();
            l.addProperty("Id", s(list, "Id"));
            l.addProperty("Name", s(list, "Name"));
            l.addProperty("Main", bool(list, "Main"));
            l.addProperty("RotateDays", s(list, "RotateDays"));
            JsonArray entries = new JsonArray();
            for (JsonObject entry : sortedEntries(list)) {
                JsonObject full = entryWithNames(object, entry);
                JsonObject e = new JsonObject();
                for (String k : Arrays.asList("Type", "Id", "FirstName", "LastName", "Selected", "Sort", "Email", "Push", "Sms", "Voice")) {
                    if (full.has(k)) {
                        e.add(k, full.get(k));
                    }
                }
                entries.add(e);
            }
            l.add("ContactList", entries);
            lists.add(l);
        }
        JsonArray contacts = new JsonArray();
        for (JsonObject member : objs(arr(object, "Members"))) {
            JsonObject m = member.deepCopy();
            if (!options.contains("phones")) {
                m.remove("Phones");
            }
            contacts.add(m);
        }
        JsonObject r = new JsonObject();
        r.add("ContactLists", lists);
        r.add("Contacts", contacts);
        return r;
    }

    private Answer setContacts(JsonObject object, JsonObject in, String email) {
        if (!has(object, "Contactlist-edit")) {
            return error(403, "NoAuthorization", "You may not change the contact lists of this object.");
        }
        for (JsonObject sent : objs(arr(in, "ContactList"))) {
            for (JsonObject entry : objs(arr(sent, "ContactList"))) {
                if (byKey(arr(object, "Members"), "Id", s(entry, "Id")) == null) {
                    return error(400, "ValidationError", "There is no contact " + s(entry, "Id") + ".");
                }
            }
        }
        for (JsonObject sent : objs(arr(in, "ContactList"))) {
            JsonObject list = byKey(arr(object, "ContactLists"), "Id", s(sent, "Id"));
            if (list == null) {
                list = new JsonObject();
                list.addProperty("Id", s(sent, "Id") != null ? s(sent, "Id") : "CL-" + nextId++);
                list.addProperty("Main", false);
                arr(object, "ContactLists").add(list);
            }
            for (String k : Arrays.asList("Name", "RotateDays")) {
                if (s(sent, k) != null) {
                    list.addProperty(k, s(sent, k));
                }
            }
            JsonArray entries = new JsonArray();
            for (JsonObject entry : objs(arr(sent, "ContactList"))) {
                JsonObject e = entry.deepCopy();
                for (String derived : Arrays.asList("FirstName", "LastName", "PhoneSmsNumber", "PhoneVoiceNumber")) {
                    e.remove(derived);
                }
                entries.add(e);
            }
            list.add("ContactList", entries);
        }
        addLogLine(object, email, "Contact lists changed");
        return ok(result("Ok", "The contact lists have been saved."));
    }

    private Answer setContactMember(JsonObject object, JsonObject in) {
        if (!has(object, "Contactlist-edit")) {
            return error(403, "NoAuthorization", "You may not change the contacts of this object.");
        }
        JsonArray members = arr(object, "Members");
        String action = s(in, "Act");
        JsonObject member;
        if ("C".equals(action)) {
            member = new JsonObject();
            member.addProperty("Id", "P" + nextId++);
            member.addProperty("Type", s(in, "Type") != null ? s(in, "Type") : "person");
            members.add(member);
        } else {
            member = byKey(members, "Id", s(in, "Id"));
            if (member == null) {
                return error(404, "ContactNotFound", "There is no contact " + s(in, "Id") + ".");
            }
        }
        if ("D".equals(action)) {
            members.remove(member);
            for (JsonObject list : objs(arr(object, "ContactLists"))) {
                JsonObject entry;
                while ((entry = byKey(arr(list, "ContactList"), "Id", s(member, "Id"))) != null) {
                    arr(list, "ContactList").remove(entry);
                }
            }
            obj(object, "Holidays").remove(s(member, "Id"));
            return ok(result("Ok", "The contact has been removed."));
        }
        if (!"C".equals(action) && !"U".equals(action)) {
            return ok(result("Ok", ""));
        }
        for (String k : Arrays.asList("FirstName", "Middle", "Surname", "LastName", "Gender", "RI", "FID", "RID")) {
            if (in.has(k)) {
                member.add(k, in.get(k));
            }
        }
        JsonObject details = obj(in, "Details");
        applyActions(arr(member, "Addresses"), arr(details, "Address"), "AD", null);
        applyActions(arr(member, "Emails"), arr(details, "Emails"), "E", null);
        applyActions(arr(member, "Phones"), arr(details, "Phones"), "T", s(member, "Id"));
        return ok(result("Ok", "C".equals(action) ? "The contact has been added." : "The contact has been saved."));
    }

    /** Applies the C(reate)/U(pdate)/D(elete) actions sent for a member's addresses, e-mails or phones. */
    private void applyActions(JsonArray stored, JsonArray actions, String idPrefix, String contactId) {
        for (JsonObject sent : objs(actions)) {
            String action = s(sent, "Action");
            JsonObject item = byKey(stored, "Id", s(sent, "Id"));
            JsonObject values = sent.deepCopy();
            values.remove("Action");
            if ("C".equals(action)) {
                values.addProperty("Id", idPrefix + nextId++);
                if (contactId != null) {
                    values.addProperty("ContactId", contactId);
                }
                stored.add(values);
            } else if (item != null && "D".equals(action)) {
                stored.remove(item);
            } else if (item != null && "U".equals(action)) {
                for (String k : values.keySet()) {
                    item.add(k, values.get(k));
                }
            }
        }
    }

    private static Answer invite(JsonObject object, JsonObject in, boolean revoke) {
        if (!has(object, "Contactlist-edit")) {
            return error(403, "NoAuthorization", "You may not invite contacts of this object.");
        }
        JsonObject member = byKey(arr(object, "Members"), "Id", s(in, "ContactId"));
        if (member == null) {
            return error(404, "ContactNotFound", "There is no contact " + s(in, "ContactId") + ".");
        }
        if (revoke) {
            member.remove("IS");
            return ok(result("Ok", "The invitation has been withdrawn."));
        }
        if (nz(s(in, "ContactEmail")).trim().isEmpty()) {
            return error(400, "ValidationError", "An e-mail address is needed for the invitation.");
        }
        member.addProperty("IS", "pending");
        return ok(result("Ok", "The invitation has been sent."));
    }

    private Answer setHolidays(JsonObject object, JsonObject in) {
        if (!has(object, "Holiday")) {
            return error(403, "NoAuthorization", "You may not change absences for this object.");
        }
        JsonArray holidays = new JsonArray();
        for (JsonObject sent : objs(arr(in, "HolidayInfos"))) {
            if (num(sent, "EndTime", 0) < num(sent, "StartTime", 0)) {
                return error(400, "ValidationError", "The end of an absence must be after its start.");
            }
            JsonObject h = new JsonObject();
            h.addProperty("Id", nz(s(sent, "Id")).isEmpty() ? "H-" + nextId++ : s(sent, "Id"));
            h.addProperty("StartTime", num(sent, "StartTime", 0));
            h.addProperty("EndTime", num(sent, "EndTime", 0));
            holidays.add(h);
        }
        obj(object, "Holidays").add(nz(s(in, "PersonId")), holidays);
        return ok(result("Ok", "The absences have been saved."));
    }

    // ---- captcha ------------------------------------------------------------------------------

    private String newCaptcha() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        lastCaptcha = text.toString();
        return lastCaptcha;
    }

    /** A new captcha asked for the given purpose ("login:" + e-mail ...); returns its image. */
    private String captchaImage(String key) {
        String text = newCaptcha();
        captchas.put(key, text);
        return png(text);
    }

    /** A new captcha for Register/ResetPassword, which carry no session or e-mail beforehand. */
    private String openCaptchaImage() {
        String text = newCaptcha();
        openCaptchas.add(text);
        return png(text);
    }

    /** Base64 PNG with the captcha text in dark blue on pale yellow. */
    private static String png(String text) {
        BufferedImage image = new BufferedImage(160, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFF3C4));
        g.fillRect(0, 0, 160, 50);
        g.setColor(new Color(0x1A237E));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 32));
        g.drawString(text, 14, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- answers and JSON helpers -------------------------------------------------------------

    private static Answer ok(JsonElement body) {
        return new Answer(200, GSON.toJson(body));
    }

    private static Answer empty() {
        return new Answer(200, null);
    }

    private static JsonObject result(String code, String text) {
        JsonObject r = new JsonObject();
        r.addProperty("ResultCode", code);
        r.addProperty("ResultText", text);
        return r;
    }

    private static JsonObject errorBody(String code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", code);
        error.addProperty("ErrorText", text);
        JsonObject body = new JsonObject();
        body.add("Error", error);
        return body;
    }

    private static Answer error(int status, String code, String text) {
        return new Answer(status, GSON.toJson(errorBody(code, text)));
    }

    private static Answer captchaError(int status, String code, String text, String captchaImage) {
        JsonObject body = errorBody(code, text);
        body.addProperty("CaptchaImage", captchaImage);
        return new Answer(status, GSON.toJson(body));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsLong();
        } catch (RuntimeException notANumber) {
            return fallback;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** The array under key, created (empty) when missing, so changes to it stay in the state. */
    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The object under key, created (empty) when missing. */
    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject created = new JsonObject();
            o.add(key, created);
            return created;
        }
        return e.getAsJsonObject();
    }

    private static List<JsonObject> objs(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonObject o : objs(array)) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }
}
