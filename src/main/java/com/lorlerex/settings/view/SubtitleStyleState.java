/*
 * Settings state carrying a PlayerSubtitleStyle. It is a sibling of ErrorState under
 * SettingsState.
 */
package com.lorlerex.settings.view;

import com.lorlerex.common.data.models.PlayerSubtitleStyle;

public final class SubtitleStyleState extends SettingsState {
    public final PlayerSubtitleStyle subtitleStyle;

    public SubtitleStyleState(PlayerSubtitleStyle subtitleStyle) {
        this.subtitleStyle = subtitleStyle;
    }
}
