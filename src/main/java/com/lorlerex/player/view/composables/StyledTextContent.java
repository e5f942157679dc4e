/*
 * Restart lambda that re-runs DialogComposables.DialogText with a captured modifier, string, int,
 * two longs and a font family, plus the changed and default masks. Every classId value leads to
 * the same call with the same arguments, so classId does not change the result.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $onDone;
    public final long $onDonwload;
    public final long $onDismiss;
    public final Modifier $onDelete;
    public final String $onStreamingQualityChanged;
    // Selects the branch taken in invoke
    public final int classId;

    /**
     * Parameter order differs from the call's: the first int becomes $onDone, the next two become
     * the masks and the fourth becomes classId, while j goes to $onDismiss and j2 to $onDonwload.
     */
    public StyledTextContent(int i, int i2, int i3, int i4, long j, long j2, Modifier modifier, FontFamily fontFamily, String str) {
        this.$$changed = i2;
        this.$$default = i3;
        this.$onDone = i;
        this.$onDismiss = j;
        this.$onDonwload = j2;
        this.$onDelete = modifier;
        this.$QrCodeScannerButton = fontFamily;
        this.$onStreamingQualityChanged = str;
        this.classId = i4;
    }

    /**
     * Declared after the constructor but still assigned there, which Java allows.
     */
    public final FontFamily $QrCodeScannerButton;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // $$default is passed unchanged after the rebuilt mask, while $$changed has its
                // low bit set first.
                DialogComposables.DialogText(this.$onDelete, this.$onStreamingQualityChanged, this.$onDone, this.$onDismiss, this.$QrCodeScannerButton, this.$onDonwload, composer, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DialogComposables.DialogText(this.$onDelete, this.$onStreamingQualityChanged, this.$onDone, this.$onDismiss, this.$QrCodeScannerButton, this.$onDonwload, composer2, updateChangedFlags2, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
