/*
 * Test application that resets process-wide static state before the real application starts. In
 * onCreate it first replaces the app's preference details and config, then clears the default
 * EventBus, and resets the lifecycle dispatcher's flag and the process lifecycle owner's fields to
 * a never-started state. Then it attaches the lifecycle initializer the way the system attaches a
 * provider, and only after that calls the real onCreate, so the app starts with lifecycle tracking
 * wired to this application.
 */
package eu.quatelor.x_mobileapp;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.pm.ProviderInfo;
import app.core.ClientAppConfig;
import app.prefs.AppPreferences;
import app.prefs.ObjectDetails;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import org.greenrobot.eventbus.EventBus;

/**
 * Host code. Robolectric uses this class (Test + the manifest's application class) as the application
 * of every test and of the start. It does what Android does for a fresh process and Robolectric does
 * not: static state starts anew (Robolectric keeps static fields from test to test), Retrofit and
 * OkHttp see an Android VM (so their callbacks come on the main thread), and the lifecycle-extensions
 * initializer, a content provider on a phone, runs before Application.onCreate().
 */
public class TestXmobileApplication extends XmobileApplication {
    static {
        // A static initializer sets the property when this class loads, before onCreate and before
        // the HTTP libraries inspect the platform.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        AppPreferences.details = new ObjectDetails();
        // The instance is not kept; only the constructor's side effects matter here.
        new ClientAppConfig();
        try {
            set(EventBus.class, null, "defaultInstance", null);
            Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            initialized.setAccessible(true);
            // A fresh false flag lets the dispatcher's one-time setup run again for this
            // application.
            initialized.set(null, new AtomicBoolean(false));
            // The counters and sent flags match a process with no started or resumed activity; the
            // new registry drops observers and the state left by the previous test.
            Object owner = ProcessLifecycleOwner.get();
            set(owner.getClass(), owner, "mStartedCounter", 0);
            set(owner.getClass(), owner, "mResumedCounter", 0);
            set(owner.getClass(), owner, "mPauseSent", true);
            set(owner.getClass(), owner, "mStopSent", true);
            set(owner.getClass(), owner, "mRegistry", new LifecycleRegistry(ProcessLifecycleOwner.get()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".lifecycle-trojan";
        // attachInfo on a content provider calls its onCreate, which does the lifecycle setup;
        // this must come before super.onCreate so the app code finds it done.
        new ProcessLifecycleOwnerInitializer().attachInfo(this, info);
        // Runs the application's own startup only after all state above is reset.
        super.onCreate();
    }

    /**
     * Sets a field declared on type itself; pass null as target for a static field.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
