package com.huawei.ott.sdk.dlna.engine;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// basic wrapper class for an AsyncTask that runs on a shared fixed-size thread pool
public abstract class DLNAAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    // TAG String for debugging
    private final static String TAG = "DLNAAsyncTask";

    /**
     * One pool shared by every subclass. At most five tasks run at the same time, and any further
     * tasks wait in the queue.
     */
    private static Executor executorService = Executors.newFixedThreadPool(5);

    private String taskId = "";

    // set internally when executeOnExecutor() is called
    private Params[] params;

    // runs the task on the shared thread pool instead of the default executor
    public void executeOnExecutor(Params... params) {
        // Kept on the task and then passed unchanged to the shared pool.
        this.params = params;
        this.executeOnExecutor(executorService, this.params);
    }
}
