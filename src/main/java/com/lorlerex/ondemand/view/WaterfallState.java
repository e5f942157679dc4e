/*
 * Screen state that holds a WaterfallInfoUI value, stored as given and never replaced.
 */
package com.lorlerex.ondemand.view;

import com.lorlerex.common.data.models.ui.WaterfallInfoUI;

public final class WaterfallState extends ScreenState {

    public final WaterfallInfoUI waterfallInfo;

    public WaterfallState(WaterfallInfoUI waterfallInfo) {
        this.waterfallInfo = waterfallInfo;
    }
}
