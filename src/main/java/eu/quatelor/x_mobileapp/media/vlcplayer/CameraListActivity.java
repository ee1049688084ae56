/*
 * Builds one text row per camera name from the CameraListResult model and shows the rows with the
 * platform simple_list_item_1 layout. With no model the list stays empty.
 */
package eu.quatelor.x_mobileapp.media.vlcplayer;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.base.BaseActivity;
import app.response.parcel.CameraListResult;

import eu.dorrivik.service2.model.ObjectCamera;
import eu.quatelor.seris.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the object's cameras, passed as the "model" CameraListResult.
 */
public class CameraListActivity extends BaseActivity {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The layout is inflated first so that findViewById can find cameraList below.
        inflateContentWithTitleRes(R.layout.camera_list, R.string.title_cameras);
        List<String> names = new ArrayList<String>();
        if (model != null) {
            // Example: two cameras named A and B give the rows A and B, in result order.
            for (ObjectCamera camera : ((CameraListResult) model).cameras) {
                names.add(camera.getName());
            }
        }
        ((ListView) findViewById(R.id.cameraList)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
