/*
 * Captures the arguments of one ExpandingText call so that Compose can call it again when its
 * scope restarts. The constructor stores a modifier, text, two mutable states, a long value, an
 * int and the caller's changed flags. invoke later receives the Composer and replays the same call
 * with those saved values. The kind field picks a switch branch, and both branches make the
 * identical call, so any kind value gives the same result.
 */
package app.details.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextComposable implements Function2 {
    public final int kind;
    public final long color;
    /**
     * Changed flags from the original call; invoke sets their lowest bit before reusing them.
     */
    public final int flags;
    public final int index;
    public final AnnotatedString text;
    public final MutableState state1;
    public final Modifier.Companion modifier;
    public final MutableState state;

    public AnnotatedTextComposable(Modifier.Companion modifier, AnnotatedString text, MutableState state, MutableState state1, long j, int i, int i2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.state = state;
        this.state1 = state1;
        this.color = j;
        this.index = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The incoming Integer is unboxed only to enforce its type and is then
                    // dropped. The stored flags, with bit 0 forced on and passed through
                    // updateChangedFlags, are what reach ExpandingText; for example, stored 4
                    // becomes 5 before that step.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    long j = this.color;
                    int i = this.index;
                    Modifier.Companion modifier = this.modifier;
                    AnnotatedString annotatedString = this.text;
                    MutableState mutableState = this.state;
                    DetailsTabsKt.ExpandingText(modifier, annotatedString, mutableState, this.state1, j, i, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    long j = this.color;
                    int i = this.index;
                    Modifier.Companion modifier = this.modifier;
                    AnnotatedString annotatedString = this.text;
                    MutableState mutableState = this.state;
                    DetailsTabsKt.ExpandingText(modifier, annotatedString, mutableState, this.state1, j, i, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
