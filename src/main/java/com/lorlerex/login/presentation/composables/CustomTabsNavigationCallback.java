/*
 * Reports a Custom Tab being hidden: on TAB_HIDDEN it passes false to the supplied callback and
 * clears the success flag in GlobalState, and every other navigation event is ignored.
 */
package com.lorlerex.login.presentation.composables;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import app.crash.GlobalState;
import kotlin.jvm.functions.Function1;


public final class CustomTabsNavigationCallback extends CustomTabsCallback {
    public final Function1 onResult;

    public CustomTabsNavigationCallback(final Function1 valueCallback) {
        this.onResult = valueCallback;
    }

    @Override
    public final void onNavigationEvent(final int navigationEvent, final Bundle extras) {
        if (navigationEvent == TAB_HIDDEN) {
            this.onResult.invoke(false);
            GlobalState.setSuccessFlag(false);
        }
    }
}
