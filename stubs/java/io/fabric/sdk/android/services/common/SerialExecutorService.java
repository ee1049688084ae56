/*
 * Stand-in for the crash-reporting SDK's serial executor (served by no registry): only what
 * SettingsController calls. Runs tasks one at a time on a single thread.
 */
package io.fabric.sdk.android.services.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutorService extends ThreadPoolExecutor {
    public SerialExecutorService() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
