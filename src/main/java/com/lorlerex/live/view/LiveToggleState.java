/*
 * Live state that records a single enabled flag.
 */
package com.lorlerex.live.view;

public final class LiveToggleState extends LiveState {
    public final boolean enabled;

    public LiveToggleState(boolean enabled) {
        this.enabled = enabled;
    }

}
