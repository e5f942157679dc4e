package com.landevan.locpush;

import android.content.Context;

/**
 * Holds the application context together with the API holder.
 */
public final class AppComponents {

    public final Context context;
    public final RepositoryHolder api;

    /**
     * Plain holder; both references are stored as given.
     */
    public AppComponents(Context context, RepositoryHolder api) {
        this.context = context;
        this.api = api;
    }
}
