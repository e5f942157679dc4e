/*
 * Opens the specification's action data as a URI with ACTION_VIEW.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class WebAction implements Action {
    public final Context context;
    public final LocpushSpecifications specifications;

    public WebAction(Context context, LocpushSpecifications specifications) {
        this.context = context;
        this.specifications = specifications;
    }

    @Override
    public final void trigger() {
        String uri = this.specifications.getActionData();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK is required when an activity is started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (Exception e) {
            Logger.Companion.e("WebAction", e);
        }
    }
}
