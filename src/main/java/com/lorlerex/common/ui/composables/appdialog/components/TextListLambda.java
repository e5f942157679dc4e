/*
 * Restart body for GlobalDialogList: it keeps the items, selected index, enabled flag, text color,
 * font size, font family and an item content function, and re-runs the list with them when Compose
 * restarts the scope.
 */
package com.lorlerex.common.ui.composables.appdialog.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextListLambda implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final int selectedIndex;
    public final boolean enabled;
    public final int textColor;
    public final long fontSize;
    public final FontFamily fontFamily;
    public final Function2 content;
    public final int changed;

    public TextListLambda(Modifier modifier, List items, int selectedIndex, boolean enabled, int textColor,
            long fontSize, FontFamily fontFamily, Function2 content, int changed) {
        this.modifier = modifier;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting the lowest bit marks the restarted call as forced; the incoming changed argument
        // is only unboxed and its value is dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FontFamily fontFamily = this.fontFamily;
        Function2 content = this.content;
        // content is a Function2 passed through unchanged, so how each item draws is decided by
        // whoever built this object.
        GlobalDialogListKt.GlobalDialogList(modifier, items, this.selectedIndex, enabled, textColor, fontSize,
                fontFamily, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
