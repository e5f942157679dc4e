/*
 * Restart block for ChannelItem. It holds every argument of an earlier ChannelItem call and, when
 * invoked with a Composer, calls ChannelItem again with the same modifier, channel, logo size,
 * image request builder and both callbacks. Only the flags differ: the stored changed value gets
 * its lowest bit set and is passed through updateChangedFlags.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.ChannelSimple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import coil.request.ImageRequest;

public final class ChannelLogoContent implements Function2 {
    public final Modifier.Companion modifierCompanion;
    public final ChannelSimple channel;
    public final float logoSize;
    public final ImageRequest.Builder imageRequest;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final int changed;

    public ChannelLogoContent(Modifier.Companion modifierCompanion, ChannelSimple channel, float logoSize, ImageRequest.Builder imageRequest, Function0 onClick, Function1 onSelect, int changed) {
        this.modifierCompanion = modifierCompanion;
        this.channel = channel;
        this.logoSize = logoSize;
        this.imageRequest = imageRequest;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ChannelColumnKt.ChannelItem(modifierCompanion, channel, logoSize, imageRequest, onClick, onSelect, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
