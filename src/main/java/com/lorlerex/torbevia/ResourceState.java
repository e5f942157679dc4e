/*
 * Main state carrying a single string resource ID.
 */
package com.lorlerex.torbevia;

import androidx.annotation.StringRes;

public final class ResourceState extends MainState {
    @StringRes
    public final int resourceId;

    public ResourceState(@StringRes int resourceId) {
        this.resourceId = resourceId;
    }
}
