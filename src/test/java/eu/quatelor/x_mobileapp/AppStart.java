/*
 * A manual entry point, run only by name. It starts an AppRestStandIn server and boots the app
 * from its launcher screen. It then waits for the login screen that the launcher starts, fills in
 * the server field and prints the screen's visible views. The finally block stops the server even
 * if booting fails.
 */
package eu.quatelor.x_mobileapp;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apprest.standin.AppRestStandIn;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the REST stand-in on a free 127.0.0.1 port, boots the app under Robolectric
 * from its launcher as a phone would, points the login screen's server field at the stand-in and
 * prints what the screen shows. Run only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRestStandIn server = AppRestStandIn.start(0);
        try {
            System.out.println("REST stand-in: " + server.url());
            // setup() runs the launcher screen, which starts the login screen; Host.open waits for
            // that intent and builds the screen from it.
            Robolectric.buildActivity(DepartmentSelectorActivity.class).setup();
            LoginActivity login = Host.open(LoginActivity.class);
            // the server field, as a user would fill it in
            ((EditText) login.findViewById(R.id.editUrl)).setText(server.url());
            print(login);
        } finally {
            server.stop();
        }
    }

    /** The screen's title and each visible text view, field and button, with its text or hint. */
    static void print(AppCompatActivity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + ", title: " + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and fields are TextViews too, so they print here with no recursion into
            // them; an empty one prints its hint instead.
            String shown = text.getText().length() > 0 ? "\"" + text.getText() + "\"" : "(empty, hint \"" + text.getHint() + "\")";
            System.out.println(indent + view.getClass().getSimpleName() + " " + shown);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the printed list stays flat whatever the
                // layout depth.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
