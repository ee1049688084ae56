/*
 * Stands in for the platform JobScheduler implementation so that enqueuing a job runs it at once.
 * enqueue loads the job's service class, creates the service through Robolectric, and calls its
 * onHandleWork with the work item's intent on the calling thread, so the work has finished before
 * enqueue returns.
 */
package eu.quatelor.x_mobileapp;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import java.lang.reflect.Method;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/** Host code: runs JobIntentService work at once, as Android's job scheduler would; Robolectric only records it. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowJobSchedulerRunner extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    @Implementation
    @Override
    @SuppressWarnings("unchecked")
    public int enqueue(JobInfo job, JobWorkItem work) {
        try {
            Class<?> cls = Class.forName(job.getService().getClassName());
            // Building through Robolectric runs the service's onCreate before any work reaches it.
            Service service = Robolectric.buildService((Class<Service>) cls).create().get();
            // getDeclaredMethod searches only the job's own class, so onHandleWork must be
            // declared there rather than inherited.
            Method onHandleWork = cls.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, work.getIntent());
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an unchecked exception in the test that enqueued the
            // work.
            throw new IllegalStateException(e);
        }
        return JobScheduler.RESULT_SUCCESS;
    }
}
