/*
 * Handles scheduled jobs by uploading events through the shared Locpush instance when the job's
 * type is 0; any other type does nothing.
 */
package com.landevan.locpush;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.NonNull;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AndroidJobService extends JobService {
    
    @Override
    public boolean onStartJob(@NonNull JobParameters jobParameters) {
        // Bundle.getInt returns 0 when the key is absent, so a job scheduled without this extra
        // also uploads.
        int jobType = jobParameters.getExtras().getInt("job_type");
        if (jobType == 0) {
            ((LocpushPlatformToolsImpl) Locpush.with(this)).uploadEvents();
        }
        // Returning false tells the scheduler the work finished on return, so it does not wait for
        // a later completion call.
        return false;
    }
    
    @Override
    public boolean onStopJob(@NonNull JobParameters jobParameters) {
        return true;
    }
}
