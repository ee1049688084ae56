/*
 * Starts no screen of its own: it records the opening with the session, opens LoginActivity and
 * closes itself at once. The presenter field is built with this activity, but onCreate never calls
 * it.
 */
package eu.quatelor.x_mobileapp.ui.general.departments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import app.ui.general.listeners.departments.DepartmentCallback;
import app.ui.general.listeners.departments.DepartmentSelectorListener;

/**
 * <p></p>
 * <b>Description</b><br>
 * Department Selector helper class. It forwards directly to the login screen. <br>
 * <p>
 */
public class DepartmentSelectorActivity extends AppCompatActivity {

    public final DepartmentCallback presenter = new DepartmentSelectorListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_department_selector);
        XmobileApplication.session.onDepartmentSelectorOpened();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing here takes this activity off the back stack, so pressing Back on the login
        // screen does not come back to this screen.
        finish();
    }
}
