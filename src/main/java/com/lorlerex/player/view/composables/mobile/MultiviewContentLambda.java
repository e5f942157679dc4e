/*
 * Captures the full argument list of MobileMultiviewComposables.playerControls and replays it when
 * invoked with a Composer. That list covers the modifier, the player, the live flag, the play
 * type, the preview thumbnail result, several popup and display flags, callbacks and chat content.
 * invoke copies every field into a local, unboxes and discards the incoming mask, and passes on
 * the two saved masks. The first mask gets its lowest bit set and the second is left unchanged,
 * and each goes through updateChangedFlags. Nothing is computed or checked here; the values travel
 * unchanged from construction to the composable.
 */
package com.lorlerex.player.view.composables.mobile;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.PlayType;
import com.lorlerex.common.data.models.PreviewThumbnailResult;
import com.lorlerex.common.exoplayer.BasePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiviewContentLambda implements Function2 {
    public final Modifier.Companion modifierTag;
    public final BasePlayer basePlayer;
    public final boolean isLive;
    public final PlayType playType;
    public final boolean showPlayerControls;
    public final PreviewThumbnailResult previewThumbnailResult;
    public final boolean showReplayPopUp;
    public final boolean isRefreshing;
    public final boolean showErrorPopup;
    public final boolean thumbnail;
    public final boolean paywall;
    public final Function0 onTabSelected;
    public final Function1 onShowControls;
    /**
     * Composable slot handed to playerControls as-is; it is never invoked here.
     */
    public final Function2 chatContent;
    public final Function1 onFocusControlChild;
    public final Function0 onCancel;
    public final Function0 onChildrenFocused;
    /**
     * First changed mask, sent to playerControls right after the Composer with bit 0 forced on.
     */
    public final int changedFlags;
    /**
     * Second changed mask, forwarded through updateChangedFlags without ORing in 1, so a value
     * such as 6 stays 6 going into that call.
     */
    public final int changedFlagsExtra;

    /**
     * Parameter order mirrors playerControls exactly. Several neighbours share a type (nine
     * booleans, several Function0 and Function1), so a swap here still compiles and silently
     * feeds the wrong slot.
     */
    public MultiviewContentLambda(Modifier.Companion modifierTag, BasePlayer basePlayer, boolean isLive, PlayType playType, boolean showPlayerControls, PreviewThumbnailResult previewThumbnailResult, boolean showReplayPopUp, boolean isRefreshing, boolean showErrorPopup, boolean thumbnail, boolean paywall, Function0 onTabSelected, Function1 onShowControls, Function2 chatContent, Function1 onFocusControlChild, Function0 onCancel, Function0 onChildrenFocused, int changedFlags, int changedFlagsExtra) {
        // The constructor only assigns fields and performs no null checks, so a null player or
        // callback surfaces, if at all, inside playerControls.
        this.modifierTag = modifierTag;
        this.basePlayer = basePlayer;
        this.isLive = isLive;
        this.playType = playType;
        this.showPlayerControls = showPlayerControls;
        this.previewThumbnailResult = previewThumbnailResult;
        this.showReplayPopUp = showReplayPopUp;
        this.isRefreshing = isRefreshing;
        this.showErrorPopup = showErrorPopup;
        this.thumbnail = thumbnail;
        this.paywall = paywall;
        this.onTabSelected = onTabSelected;
        this.onShowControls = onShowControls;
        this.chatContent = chatContent;
        this.onFocusControlChild = onFocusControlChild;
        this.onCancel = onCancel;
        this.onChildrenFocused = onChildrenFocused;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast assumes the first argument is a Composer; anything else throws
        // ClassCastException here.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier.Companion modifierTag = this.modifierTag;
        BasePlayer basePlayer = this.basePlayer;
        boolean isLive = this.isLive;
        PlayType playType = this.playType;
        boolean showPlayerControls = this.showPlayerControls;
        PreviewThumbnailResult previewThumbnailResult = this.previewThumbnailResult;
        boolean showReplayPopUp = this.showReplayPopUp;
        boolean isRefreshing = this.isRefreshing;
        boolean showErrorPopup = this.showErrorPopup;
        boolean thumbnail = this.thumbnail;
        boolean paywall = this.paywall;
        Function0 onTabSelected = this.onTabSelected;
        Function1 onShowControls = this.onShowControls;
        Function2 chatContent = this.chatContent;
        Function1 onFocusControlChild = this.onFocusControlChild;
        Function0 onCancel = this.onCancel;
        Function0 onChildrenFocused = this.onChildrenFocused;
        // Each local is passed in the position it was declared in. This call and the constructor
        // must therefore be edited together whenever playerControls gains or reorders a parameter.
        MobileMultiviewComposables.playerControls(modifierTag, basePlayer, isLive, playType, showPlayerControls, previewThumbnailResult, showReplayPopUp, isRefreshing, showErrorPopup, thumbnail, paywall, onTabSelected, onShowControls, chatContent, onFocusControlChild, onCancel, onChildrenFocused, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra));
        return Unit.INSTANCE;
    }
}
