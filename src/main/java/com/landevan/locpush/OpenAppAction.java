/*
 * Opens the host app by resolving the package's launch intent and using its launcher class to
 * build a fresh explicit intent.
 */
package com.landevan.locpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class OpenAppAction implements Action {
  public final Context context;

  public OpenAppAction(Context context) {
    this.context = context;
  }

  @Override
  public void trigger() {
    Context mContext = context;
    String packageName = mContext.getPackageName();
    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
    Intent intent;
    // With no launch intent or no component, the action does nothing. A launcher class that cannot
    // be loaded is logged and also skipped.
    if (launchIntent != null) {
      ComponentName component = launchIntent.getComponent();
      if (component != null) {
        String fullLauncherName = component.getClassName();
        try {
          intent = new Intent(mContext, Class.forName(fullLauncherName));
        } catch (ClassNotFoundException e) {
          Logger.Companion.e("OpenAction", e);
          return;
        }
      } else {
        intent = null;
      }
    } else {
      return;
    }
    if (intent == null) {
      return;
    }
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.setAction(Intent.ACTION_MAIN);
    // NEW_TASK is needed because the context may not be an Activity. SINGLE_TOP reuses the
    // launcher activity if it is already on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(intent);
  }
}
