/*
 * Restart lambda that re-invokes DialogKt.PlayerCuePointRectangleButton with nine captured values
 * and rebuilds only the changed mask, from $$changed1.
 */
package com.lorlerex.player.view.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$dirty1;
    public final int $$dirty2;
    public final int $BookmarksButton;
    public final String $QrCodeScannerButton;
    public final Function0 $RefreshButton;
    public final Modifier $UnlockComponent;
    public final Integer $UnlockScreen;

    /**
     * The modifier comes first and the string second, but the fields are set in a different order;
     * i to i3 fill $$dirty1, $$dirty2 and $$changed, i4 becomes the mask used on recomposition and
     * i5 becomes $BookmarksButton.
     */
    public TextFieldContent(Modifier modifier, String str, Integer num, int i, int i2, int i3, Function0 actionCallback, int i4, int i5) {
        this.$QrCodeScannerButton = str;
        this.$UnlockComponent = modifier;
        this.$UnlockScreen = num;
        this.$$dirty1 = i;
        this.$$dirty2 = i2;
        this.$$changed = i3;
        this.$RefreshButton = actionCallback;
        this.$$changed1 = i4;
        this.$BookmarksButton = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only $$changed1 gets the low bit and updateChangedFlags; $$changed, $$dirty1, $$dirty2
        // and $BookmarksButton are forwarded as stored, the last one after the rebuilt mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
        String str = this.$QrCodeScannerButton;
        DialogKt.PlayerCuePointRectangleButton(this.$UnlockComponent, str, this.$UnlockScreen, this.$$dirty1, this.$$dirty2, this.$$changed, this.$RefreshButton, composer, updateChangedFlags, this.$BookmarksButton);
        return Unit.INSTANCE;
    }
}
