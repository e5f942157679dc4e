/*
 * Builds a snapshot of app settings from a context, an optional zzcl and a timestamp, and stores
 * the application context rather than the caller's context. When the zzcl is present, its fields
 * fill the public fields. Otherwise they keep their Java defaults, and collectionEnabled stays
 * true.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.measurement.zzcl;

public final class AppConfig {
    public final Context appContext;
    public final Long timestamp;
    public zzcl config;
    public String appId;
    public String instanceId;
    public String appName;
    public String appVersion;
    public long firstOpenTime;
    public Boolean dataCollectionDefaultEnabled;
    public boolean collectionEnabled = true;

    public AppConfig(Context context, zzcl config, Long timestamp) {
        z_2.i(context);
        Context applicationContext = context.getApplicationContext();
        z_2.i(applicationContext);
        this.appContext = applicationContext;
        this.timestamp = timestamp;
        if (config != null) {
            this.config = config;
            this.appId = config.f;
            this.appName = config.e;
            this.appVersion = config.d;
            this.collectionEnabled = config.c;
            this.firstOpenTime = config.b;
            this.instanceId = config.h;
            // dataCollectionDefaultEnabled stays null unless this bundle exists; if the bundle
            // exists but lacks the key, the field becomes true.
            Bundle bundle = config.g;
            if (bundle != null) {
                this.dataCollectionDefaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
