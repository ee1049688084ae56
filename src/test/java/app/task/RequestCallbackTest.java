/*
 * Checks how RequestCallback turns failed results into user feedback. Failures are built as
 * LoginResult objects with code 403 and a ServiceError holding an error code and text. Toasts are
 * read through ShadowToast, and Host.nextStarted confirms that no screen was opened. Tasks are
 * wired by setting owner, listener and result before deliver(), which is the order deliver() in
 * this class follows.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.response.parcel.MarketingPushResult;
import app.response.parcel.LoginResult;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetMarketingPushResponse;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.x_mobileapp.Host;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;

import java.net.ConnectException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** How a failed request reaches the user: server error codes to a toast or nothing, and an error without a code. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void userErrorsShowTheServersTextAndScreenErrorsNothing() {
        RequestCallback callback = new RequestCallback(app);
        // A UserLocked error shows the server's text unchanged.
        callback.handleError(app, result("UserLocked", "Your account is locked."));
        assertEquals("Your account is locked.", ShadowToast.getTextOfLatestToast());

        // Resetting here means the count checked below covers only the loop and the
        // RegisterActivity case.
        ShadowToast.reset();
        // None of these codes shows a toast; NoAuthorization is sent with null text, and the rest
        // with text.
        for (String code : new String[] {"NoAuthorization", "PasswordNotAllowed", "CookieExpired", "RegisterAgain", "ResetPasswordAgain", "CaptchaRequired"}) {
            callback.handleError(app, result(code, code.startsWith("No") ? null : "handled by the screen"));
        }
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // UserNotAllowed, delivered on a register screen, also shows nothing and starts no
        // activity.
        new RequestCallback(register).handleError(register, result("UserNotAllowed", "Not allowed."));
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(Host.nextStarted());
    }

    @Test
    public void unknownCodesShowTheServersTextOrServerError() {
        RequestCallback callback = new RequestCallback(app);
        callback.handleError(app, result("Maintenance", "Back at noon."));
        assertEquals("Back at noon.", ShadowToast.getTextOfLatestToast());

        // An empty error text falls back to the generic server-error message.
        callback.handleError(app, result("Maintenance", ""));
        assertEquals("The server reported an error.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorWithoutCodeReachesTheScreenOnce() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RequestTask<AppRestBaseResult> task = new LogoutTask();
        task.owner = new RequestCallback(login);
        task.setListener(task.owner);
        LoginResult noCode = new LoginResult();
        // Code 500 with no ServiceError set is the case without an error code.
        noCode.setCode(500);
        task.setResult(noCode);
        task.deliver();

        assertEquals("Login failed.", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts are shown, and the later one is the login screen's failure text.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void resultsArrivingAfterDetachAreDropped() {
        RequestCallback callback = new RequestCallback(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // After detach, neither the settings result nor the connection failure below may show a
        // toast or start a screen.
        callback.detach();
        MarketingPushResult flag = new MarketingPushResult(200, "OK");
        flag.marketingPushResponse = new GetMarketingPushResponse();
        deliver(new SettingsTask(), callback, flag);
        // Code -1 with a ConnectException is delivered as a failure with no server response.
        deliver(new LogoutTask(), callback, new LoginResult(-1, new ConnectException()));

        assertNull(Host.nextStarted());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static <T extends AppRestBaseResult> void deliver(RequestTask<T> task, RequestCallback callback, T result) {
        task.owner = callback;
        task.setListener(callback);
        task.setResult(result);
        task.deliver();
    }

    /**
     * Every result built here uses code 403 and carries only the error code and text given.
     */
    private static AppRestBaseResult result(String code, String text) {
        ServiceError error = new ServiceError();
        error.setErrorCode(code);
        error.setErrorText(text);
        LoginResult result = new LoginResult();
        result.setCode(403);
        result.setError(error);
        return result;
    }
}
