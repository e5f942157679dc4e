package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's context and its version name, as the push library reports them to its server.
 */
public final class AppVersionProvider {
    public final Context context;
    public final int kind;

    public AppVersionProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The version name of the installed app, or "" when the package manager does not know it. */
    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getApplicationVersion() {
        return getAppVersion();
    }
}
