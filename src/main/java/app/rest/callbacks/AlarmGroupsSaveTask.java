/*
 * Replaces the stored alarm data with a list of service objects and then announces it. While
 * holding PermissionIntentService.lock, run() opens a database and, in one transaction, calls the
 * DAO's deleteAll. It then inserts one row per alarm object and one alarmgroup row per service
 * object, commits and closes. Only after that is the list attached to the result and posted on the
 * default EventBus.
 */
package app.rest.callbacks;

import android.content.ContentValues;
import android.text.TextUtils;

import app.database.AlarmDao;
import app.database.AlarmObjectRow;
import app.database.DatabaseHolder;
import app.response.parcel.ServiceObjectListResult;

import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AlarmGroupsSaveTask implements Runnable {

    public final ServiceObjectListResult result;

    public AlarmGroupsSaveTask(PermissionIntentService service, List serviceObjects, ServiceObjectListResult result) {
        this.service = service;
        this.serviceObjects = serviceObjects;
        this.result = result;
    }

    public final PermissionIntentService service;
    /**
     * This is a raw list that run() casts to List<ServiceObject>, so an element of any other type
     * throws ClassCastException inside the loop.
     */
    public final List serviceObjects;

    @Override
    public void run() {
        synchronized (PermissionIntentService.lock) {
            DatabaseHolder dbHelper = new DatabaseHolder(service.getBaseContext());
            AlarmDao dao = new AlarmDao(service.getBaseContext(), dbHelper);
            dbHelper.open();
            dbHelper.db.beginTransaction();

            dao.deleteAll();

            // Group ids are list positions counted from 1, not values from the server. With three
            // service objects the groups get 1, 2 and 3, and each alarm row takes the id of its
            // group.
            int groupId = 0;
            for (ServiceObject serviceObject : (List<ServiceObject>) serviceObjects) {
                groupId++;
                String groupName = serviceObject.getName();
                String groupRef = serviceObject.getReference();
                String groupType = serviceObject.getType();
                int totalAlarms = serviceObject.getTotalCount();

                for (AlarmObject alarmObject : serviceObject.getAlarmObjects()) {
                    AlarmObjectRow dbAlarm = new AlarmObjectRow();
                    dbAlarm.groupId = groupId;
                    dbAlarm.ref = alarmObject.getReference();
                    dbAlarm.name = alarmObject.getName();
                    dbAlarm.alarmCount = alarmObject.getSessions();
                    // Promotion values are joined with single spaces and info with a comma and a
                    // space, so ["a","b"] becomes "a b" or "a, b". A null list stays null in the
                    // row.
                    dbAlarm.promotions = alarmObject.getPromValue() != null ? TextUtils.join(" ", alarmObject.getPromValue()) : null;
                    dbAlarm.info = alarmObject.getInfo() != null ? TextUtils.join(", ", alarmObject.getInfo()) : null;
                    dao.insert(dbAlarm);
                }

                ContentValues grpRecord = new ContentValues();
                grpRecord.put("group_id", groupId);
                grpRecord.put("group_type", groupType);
                grpRecord.put("group_ref", groupRef);
                grpRecord.put("group_name", groupName);
                grpRecord.put("total_count", totalAlarms);
                dao.db.insert("alarmgroup", null, grpRecord);
            }

            dbHelper.db.setTransactionSuccessful();
            dbHelper.db.endTransaction();
            dbHelper.close();

            // Posting comes after the commit and close, so subscribers get the event only once the
            // new rows are in place.
            result.serviceObjects = serviceObjects;
            EventBus.getDefault().post(result);
        }
    }
}
