/*
 * Android service that, on bind, hands out the binder of a ServiceBinder it creates lazily, and
 * releases and drops that binder on unbind. The other lifecycle callbacks only log.
 */
package com.huawei.remoteplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.dmpbase.PlayerLog;

public class RemoteService extends Service {
    private static final String TAG = "RemoteService";
    private ServiceBinder binderConnector;

    public void onCreate() {
        PlayerLog.i(TAG, "onCreate：");
        super.onCreate();
    }

    public void onDestroy() {
        PlayerLog.i(TAG, "onDestroy：");
        super.onDestroy();
    }

    public void onRebind(Intent intent) {
        PlayerLog.i(TAG, "onRebind");
        super.onRebind(intent);
    }

    public IBinder onBind(Intent intent) {
        PlayerLog.i(TAG, "onBind");
        // Created on the first bind and reused by later binds until onUnbind clears it.
        if (this.binderConnector == null) {
            this.binderConnector = new ServiceBinder(this);
        }
        return this.binderConnector.getBinder();
    }

    public boolean onUnbind(Intent intent) {
        PlayerLog.i(TAG, "onUnbind");
        super.onUnbind(intent);
        ServiceBinder serviceBinder = this.binderConnector;
        if (serviceBinder != null) {
            // The binder is released before the reference is cleared, so the next onBind builds a
            // new ServiceBinder.
            serviceBinder.releaseBinder();
            this.binderConnector = null;
        }
        // Returning true asks the system to call onRebind when clients bind again after all have
        // unbound.
        return true;
    }
}
