/*
 * Static helpers that let Robolectric tests act as both device and user. idleUntil pumps the main
 * looper until a condition holds. started() and open() consume the app's queue of started intents
 * to find and build the next screen. loginScreen, logIn and openDetails chain these steps into
 * navigation, while texts, selectMenuItem and alertDialog read or drive the UI. Because started()
 * discards intents for other classes, the order of calls between tests' steps matters.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import apprest.standin.AppRestStandIn;
import eu.quatelor.seris.client.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers that act as the phone's host: wait for the app's work, and open the screens it starts. */
public final class Host {
    /**
     * The private constructor prevents instances; every member is static.
     */
    private Host() {
    }

    /** Runs the main looper (where the app's REST callbacks arrive) until the condition holds, for at most 30 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // System.nanoTime is monotonic, so changes to the wall clock do not move the deadline.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            // Runs every task posted to the main looper so far; the condition is checked after
            // each pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition fails, so a condition that holds on
            // the last pass still passes; fail throws an AssertionError.
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for the app");
            }
            try {
                // The 10 ms pause gives work on other threads time to post results before the next
                // pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Boots the app from its launcher as a phone would and returns the login screen it opens, with the
     * server field pointed at the given REST server, as a user would type it.
     */
    public static LoginActivity loginScreen(AppRestStandIn server) {
        Robolectric.buildActivity(DepartmentSelectorActivity.class).setup();
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editUrl)).setText(server.url());
        return login;
    }

    /** Types the e-mail and password on the login screen and presses the login button. */
    public static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.editUser)).setText(email);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.buttonLogon).performClick();
    }

    /** Builds the options menu the screen shows, checks the item is visible in it and selects it, as a tap on it would. */
    public static void selectMenuItem(Activity activity, int itemId) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(itemId);
        // A missing or hidden item fails the test instead of being selected.
        assertTrue("menu item not shown", item != null && item.isVisible());
        activity.onOptionsItemSelected(item);
    }

    /** Waits until the app shows an alert dialog other than its progress dialog, and returns it. */
    public static AlertDialog alertDialog() {
        // ProgressDialog is an AlertDialog subclass and would otherwise match, so it is excluded,
        // and the dialog must also be showing.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The activity the app started last, if any, as an Intent (consumed). */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity of the given class, then creates, starts and resumes it as Android would. */
    public static <T extends Activity> T open(Class<T> type) {
        // The waited-for intent is passed to buildActivity so the screen sees its extras.
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        assertNotNull(activity);
        return activity;
    }

    /** Waits until the app starts an activity of the given class and returns the Intent, without opening the screen. */
    public static Intent started(Class<? extends Activity> type) {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent = nextStarted();
            // Intents for other classes are drained and lost, so a later started() call for one of
            // them would wait until it times out.
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = nextStarted();
            }
            found[0] = intent;
            return intent != null;
        });
        assertEquals(type.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** Logs anna in, taps the object with the given reference on the objects screen and returns the details screen it opens. */
    public static eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity openDetails(AppRestStandIn server, String reference) {
        logIn(loginScreen(server), "anna@example.org", "Anna-Pass1");
        eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity objects = open(eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity.class);
        android.widget.ListView[] lists = {null};
        int[] row = {-1};
        idleUntil(() -> {
            // Looks through every fragment and keeps the list view of the last
            // AlarmObjectsFragment found; the list may be absent until the looper has run.
            for (Object tab : objects.getSupportFragmentManager().getFragments()) {
                lists[0] = tab instanceof app.alarm.objects.AlarmObjectsFragment ? ((app.alarm.objects.AlarmObjectsFragment) tab).listView : lists[0];
            }
            android.widget.ListView list = lists[0];
            // Each adapter item is a cursor positioned at row i; the last row whose ref column
            // matches is kept.
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                android.database.Cursor c = (android.database.Cursor) list.getAdapter().getItem(i);
                row[0] = reference.equals(c.getString(c.getColumnIndex("ref"))) ? i : row[0];
            }
            return row[0] >= 0;
        });
        // Clicking by position with a null view mimics a tap on that row; the click starts the
        // details screen that open() then waits for.
        lists[0].performItemClick(null, row[0], 0);
        return open(eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity.class);
    }

    /** Taps the details screen's function row with the given name ("Alarms", "Overtime", ...). */
    public static void tapFunction(eu.quatelor.x_mobileapp.ui.object.detail.AlarmObjectDetailsActivity details, String name) {
        android.widget.ListView rows = details.findViewById(R.id.listView);
        // The position clicked is the index in functions, so the functions list and the rows must
        // be in the same order.
        for (int i = 0; i < details.functions.size(); i++) {
            if (name.equals(details.functions.get(i).recordName)) {
                rows.performItemClick(null, i, 0);
                return;
            }
        }
        fail("no function row " + name);
    }

    /** The texts of the shown text views (buttons too) in a view, in layout order, joined by "|". */
    public static String texts(android.view.View view) {
        // An invisible view yields "" and, with it, no separator.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return "";
        }
        // TextViews, buttons and fields included, return their own text without looking at any
        // children.
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup skips the loop and yields "".
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String text = texts(((android.view.ViewGroup) view).getChildAt(i));
            // A separator is added only between non-empty texts; for children "A", "" and "B" the
            // result is "A|B".
            out.append(out.length() > 0 && !text.isEmpty() ? "|" : "").append(text);
        }
        return out.toString();
    }
}
