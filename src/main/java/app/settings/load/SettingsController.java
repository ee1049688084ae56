/*
 * Keeps one shared settings loader. initialize builds a DefaultSettingsProvider once, from the
 * kit, the device info and a SettingsRequest. loadSettings or refreshSettings then fetch
 * SettingsData through that provider and store the result in cachedSettings. The first load
 * attempt releases a one-shot latch, so awaitSettings callers on other threads block until then
 * and read whatever was stored, null included. initialize must run before either load method,
 * because both read settingsProvider without checking it.
 */
package app.settings.load;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.DataController;
import io.fabric.sdk.android.services.common.DeviceInfo;
import io.fabric.sdk.android.services.common.InstallIdProvider;
import io.fabric.sdk.android.services.common.InstallSource;
import io.fabric.sdk.android.services.common.SerialExecutorService;
import io.fabric.sdk.android.services.network.RequestFactory;
import io.fabric.sdk.android.services.settings.DefaultSettingsProvider;
import io.fabric.sdk.android.services.settings.PreferenceStore;
import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;
import io.fabric.sdk.android.services.settings.SettingsData;
import io.fabric.sdk.android.services.settings.SettingsParser;
import io.fabric.sdk.android.services.settings.SettingsProvider;
import io.fabric.sdk.android.services.settings.SettingsRequest;
import io.fabric.sdk.android.services.settings.SettingsWebCall;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class SettingsController {

  /**
   * Holds the result of the latest load or refresh. It is set even when that result is null, so a
   * failed refresh replaces earlier settings.
   */
  public final AtomicReference<SettingsData> cachedSettings;
  public SettingsProvider settingsProvider;
  /**
   * Has a count of one, so the first load attempt opens it whatever its outcome; later countDown
   * calls have no effect on an already open latch.
   */
  public final CountDownLatch loadLatch;
  /**
   * Written only inside the synchronized initialize; once it is true, later initialize calls
   * return at once and ignore all their arguments.
   */
  public boolean initialized;

  // Holds the lazily created shared instance.
  public static class InstanceHolder {
    /**
     * Created when InstanceHolder is first touched; JVM class initialization runs this once, even
     * with concurrent callers.
     */
    public static final SettingsController instance = new SettingsController();
  }

  private SettingsController() {
    this.cachedSettings = new AtomicReference();
    this.loadLatch = new CountDownLatch(1);
    this.initialized = false;
  }

  /**
   * Synchronized so two threads can't both build a provider. A provider already present in the
   * public field is kept, and only the flag is set. Otherwise type2 goes to the web call, while
   * type1 and currentTimeProvider go into the SettingsRequest in those positions.
   */
  public synchronized SettingsController initialize(Kit kit, DeviceInfo appInfo, RequestFactory requestFactory, String currentTimeProvider, String type1, String type2, DataController controller) {
    if (this.initialized) {
      return this;
    }
    if (this.settingsProvider == null) {
      Context context = kit.getContext();
      String installId = new InstallIdProvider().getInstallId(context);
      String packageName = appInfo.getPackageName();
      SerialExecutorService serialExecutorService = new SerialExecutorService();
      SettingsParser settingsParser = new SettingsParser();
      PreferenceStore preferenceStore = new PreferenceStore(kit);
      String buildInstanceId = CommonUtils.getBuildInstanceId(context);
      String settingsUrl = String.format(Locale.US, "https://settings.crashlytics.com/spi/v2/platforms/android/apps/%s/settings", appInfo.appIdentifier);
      SettingsWebCall settingsWebCall = new SettingsWebCall(kit, type2, settingsUrl, requestFactory);
      String deviceId = appInfo.getDeviceId();
      String buildVersion = appInfo.sanitize(Build.VERSION.INCREMENTAL);
      String osVersionString = appInfo.sanitize(Build.VERSION.RELEASE);
      String deviceName = appInfo.getDeviceName();
      // The instance id sent in the request is a hash of the build id, not the raw value.
      String instanceId =  CommonUtils.hashValues(new String[]{CommonUtils.getBuildId(context)});
      // Maps the app's package name to an install source and sends only its numeric id.
      int installSource = InstallSource.fromPackage(packageName).getId();

      SettingsRequest requestInfo = new SettingsRequest(installId, deviceId, buildVersion, osVersionString, deviceName, instanceId, type1, currentTimeProvider, installSource, buildInstanceId);
      this.settingsProvider = new DefaultSettingsProvider(kit, requestInfo, serialExecutorService, settingsParser, preferenceStore, settingsWebCall, controller);
    }
    this.initialized = true;
    return this;
  }

  public boolean loadSettings() {
    synchronized (this) {
      SettingsProvider provider = this.settingsProvider;
        // Uses the provider's default cache behavior, unlike refreshSettings, which skips the
        // cache lookup.
        SettingsData settings = provider.loadSettings();
        this.cachedSettings.set(settings);
        // Released only after the store, so an awaitSettings caller woken here reads this result.
        loadLatch.countDown();
      return settings != null;
    }
  }

  public boolean refreshSettings() {
    synchronized (this) {
      SettingsProvider provider = this.settingsProvider;
        // Bypasses the cache lookup to force a fresh fetch. The result, null or not, overwrites
        // the cached value, and on a first attempt it also opens the latch.
        SettingsData settingsData = provider.loadSettings(SettingsCacheBehavior.SKIP_CACHE_LOOKUP);
        this.cachedSettings.set(settingsData);
        loadLatch.countDown();
      if (settingsData == null) {
        Fabric.getLogger().log("Fabric", Log.ERROR);
      }
      return settingsData != null;
    }
  }

  // Blocks until settings have been loaded at least once.
  public SettingsData awaitSettings() {
    try {
      loadLatch.await();
      return this.cachedSettings.get();
    } catch (InterruptedException error) {
      // Restores the interrupt flag that await cleared, then returns null, the same value a failed
      // load leaves in the cache.
      Thread.currentThread().interrupt();
      Fabric.getLogger().log("Fabric", Log.ERROR);
      return null;
    }
  }
}
