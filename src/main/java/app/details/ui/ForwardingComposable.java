/*
 * Forwards a recomposition call to one of two episode-list composables, chosen by variant: 0 goes
 * to EpisodesMobileContentAntenna, and any other value goes to EpisodesContent. The constructor
 * stores each argument, and invoke hands them on unchanged, in the same order, together with the
 * composer and the stored flags.
 */
package app.details.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;


import episodes.EpisodesContentKt;


import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {
    /** Selects which composable the call is forwarded to. */
    public final int variant;
    public final Function2 content;
    public final boolean enabled;
    public final int flags;
    public final float height;
    public final List items;
    public final State onClick;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function1 state;

    /**
     * Parameter order differs from the field order; the targets receive items, onClick, height,
     * enabled, state, content, onSelect, onDismiss in that order.
     */
    public ForwardingComposable(List items, State onClick, float height, boolean enabled, Function1 state, Function2 content, Function1 onSelect, Function0 onDismiss, int flags, int variant) {
        this.variant = variant;
        this.items = items;
        this.onClick = onClick;
        this.height = height;
        this.enabled = enabled;
        this.state = state;
        this.content = content;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Only 0 is matched explicitly, so every other variant, negative ones included, falls
        // through to the default branch.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                // The lowest bit of the stored flags is set before conversion, which Compose reads
                // as a request to run the target rather than skip it.
                EpisodesMobileKt.EpisodesMobileContentAntenna(this.items, this.onClick, this.height, this.enabled, this.state, this.content, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) $composer;
                ((Integer) $changed).intValue();
                EpisodesContentKt.EpisodesContent(this.items, this.onClick, this.height, this.enabled, this.state, this.content, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
