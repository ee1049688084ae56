/*
 * Configures the client app. It fixes the endpoint's server URL, app type and auth type, supplies
 * every value AppConfig leaves throwing, and narrows the object list to a fixed set of sections in
 * a fixed order. The endpoint is a static field, so all instances and the inherited setServerUrl
 * and setAppType share and change the same Endpoint.
 */
package app.core;

import app.common.ContactCategory;
import app.common.ObjectRecord;
import app.model.sort.SortOrder;
import eu.quatelor.x_mobileapp.model.endpoints.Endpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tailored for client application
 */
public class ClientAppConfig extends AppConfig {

    public static Endpoint endpoint;

    /**
     * Each construction replaces the shared endpoint with a fresh one. Any server URL or app type
     * set earlier through setServerUrl or setAppType is dropped.
     */
    public ClientAppConfig() {
        endpoint = new Endpoint();
        endpoint.ServerURL = "https://api.example/AppRestService/";
        endpoint.AppType = "MyClientPortal";
        endpoint.AuthType = "Direct,Groups";
    }

    @Override
    public Endpoint getEndpoint() { return endpoint; }

    @Override
    public String getAppType() { return endpoint.AppType; }

    @Override
    public String getServerUrl() { return endpoint.ServerURL; }

    @Override
    public SortOrder getSortOrder() {
        return SortOrder.FixedNewAtBottom;
    }

    @Override
    public List filterItems(List items) {
        // One slot per ClientSection, indexed by ordinal. The output follows enum order, not input
        // order, and a later record with the same name overwrites an earlier one.
        ObjectRecord[] list = new ObjectRecord[ClientSection.values().length];
        for (Object item : items) {
            ObjectRecord record = (ObjectRecord) item;
            ClientSection section;
            try {
                // recordName must not be null: valueOf throws NullPointerException for null, and
                // only IllegalArgumentException is caught.
                section = ClientSection.valueOf(record.recordName);
            } catch (IllegalArgumentException e) {
                // sections this app does not show are skipped
                section = null;
            }
            if (section != null) list[section.ordinal()] = record;
        }
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would not allow
        // removeAll. Example: records named Contacts, Foo and Alarms give [Alarms, Contacts]; an
        // empty input gives an empty list.
        List<ObjectRecord> records = new ArrayList<>(Arrays.asList(list));
        records.removeAll(Collections.singleton(null));
        return records;
    }

    @Override
    public ContactCategory getUserRole() { return ContactCategory.CLIENT; }

    @Override
    public boolean isCaptchaRequired() { return true; }

    @Override
    public boolean isContactsVisible() { return true; }

    @Override
    public boolean isOvertimeVisible() { return true; }

    @Override
    public boolean isSwipeEnabled() { return true; }

    @Override
    public boolean isRegistrationAllowed() { return false; }

    @Override
    public boolean isAlarmsVisible() { return true; }

    @Override
    public boolean isLogLinesVisible() { return false; }

    @Override
    public boolean isReadOnly() { return true; }

    @Override
    public boolean isAdminMode() { return true; }

    @Override
    public boolean isSingleSignOn() { return true; }

    @Override
    public boolean isMaintenanceMode() { return false; }

    @Override
    public String getCustomerCode() { return "003200000000"; }

    /**
     * The highest alarm type: AlarmObjectDetailsTask drops none of the object's functions.
     */
    @Override
    public ContactCategory getAlarmType() { return ContactCategory.SAS; }

    @Override
    public String getArcPhoneNumber() { return "+3220000000"; }

    enum ClientSection {
        ViewStates,
        Alarms,
        Overtime,
        Contacts,
        LogLines,
        Teststate,
    }
}
