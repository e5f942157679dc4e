/*
 * Runs queued jobs on the IntentService worker thread. The job type extra defaults to 0, so an
 * intent without it still uploads the pending events through the SDK instance.
 */
package com.landevan.locpush;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class JobService extends IntentService {

  public JobService() {
    super("JobService");
  }

  @Override
  public void onHandleIntent(@Nullable Intent intent) {
    // Job type 0 uploads the pending events
    if (intent != null && intent.getIntExtra("com.landevan.locpush.JOB_TYPE", 0) == 0) {
        ((LocpushPlatformToolsImpl) Locpush.with(this)).uploadEvents();
    }
  }
}
