/*
 * Captures the arguments of a details screen composable call so that Compose can run it again as a
 * (Composer, Int) lambda. The first constructor stores a caller-chosen kind, and kinds 0 to 3 each
 * call one of four screen composables that take the same argument list. The second constructor
 * fixes kind to 4, which forwards the stored values and the incoming int to
 * ComposableLambdaImpl.i. Fields are plain Object and are cast back in invoke to the types each
 * branch expects; their names follow the first constructor's layout.
 */
package com.lorlerex.details.view.composables;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.appset.TypeUtils;
import app.util.CodecHelpers;

import com.lorlerex.details.view.composables.tablet.antenna.ComposableSingletonsB;

import screens.AdPlayerEvents;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    /**
     * This selects the branch in invoke. The first constructor stores the caller's value, and any
     * value outside 0 to 3 reaches the default branch.
     */
    public final int kind;
    public final Object state;
    public final Object items;
    public final Object primaryAction;
    public final Object secondaryAction;
    public final Object header;
    public final Object footer;
    public final Object onRetry;
    public final Object trailing;
    public final Object onDismiss;
    public final Object onItemClick;
    /**
     * This is the Compose changed mask captured from the original call. invoke ORs in 1 before
     * updateChangedFlags, so for example 6 becomes 7.
     */
    public final int changedFlags;

    /**
     * Arguments follow the shared parameter order of the four screen composables. The int i is the
     * changed mask, and kind2 picks which composable invoke calls.
     */
    public ComposableContentLambda(State state2, ArrayList arrayList, Function1 nodeFactory, Function1 valueCallback, Function2 function2, Function1 valueCallback2, Function1 valueCallback3, Function2 function22, Function1 valueCallback4, Function0 nodeFactory2, int i, int kind2) {
        this.kind = kind2;
        this.state = state2;
        this.items = arrayList;
        this.primaryAction = nodeFactory;
        this.secondaryAction = valueCallback;
        this.header = function2;
        this.footer = valueCallback2;
        this.onRetry = valueCallback3;
        this.trailing = function22;
        this.onDismiss = valueCallback4;
        this.onItemClick = nodeFactory2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 3 read only the Composer from obj, ignore obj2, and return Unit. The default
        // case also passes obj2 on as an int and returns whatever ComposableLambdaImpl.i returns.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                TypeUtils.DetailsScreenMobile((State) this.state, (ArrayList) this.items, (Function1) this.primaryAction, (Function1) this.secondaryAction, (Function2) this.header, (Function1) this.footer, (Function1) this.onRetry, (Function2) this.trailing, (Function1) this.onDismiss, (Function0) this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                CodecHelpers.DetailsScreen((State) this.state, (ArrayList) this.items, (Function1) this.primaryAction, (Function1) this.secondaryAction, (Function2) this.header, (Function1) this.footer, (Function1) this.onRetry, (Function2) this.trailing, (Function1) this.onDismiss, (Function0) this.onItemClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ComposableSingletonsB.DetailsScreenTabletAntenna((State) this.state, (ArrayList) this.items, (Function1) this.primaryAction, (Function1) this.secondaryAction, (Function2) this.header, (Function1) this.footer, (Function1) this.onRetry, (Function2) this.trailing, (Function1) this.onDismiss, (Function0) this.onItemClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                AdPlayerEvents.DetailsContent((State) this.state, (ArrayList) this.items, (Function1) this.primaryAction, (Function1) this.secondaryAction, (Function2) this.header, (Function1) this.footer, (Function1) this.onRetry, (Function2) this.trailing, (Function1) this.onDismiss, (Function0) this.onItemClick, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                // Unboxing throws NullPointerException when obj2 is null, and the cast throws
                // ClassCastException when obj2 is not an Integer.
                int intValue = (Integer) obj2;
                // Values go out in the second constructor's parameter order, so footer, onRetry
                // and onDismiss come before header and trailing, unlike the order in the four
                // screen calls above.
                return ComposableLambdaImpl.i((ComposableLambdaImpl) this.state, this.items, this.primaryAction, this.secondaryAction, this.footer, this.onRetry, this.onDismiss, this.header, this.trailing, this.onItemClick, this.changedFlags, composer5, intValue);
        }
    }

    /**
     * Kind is always 4 here, so invoke takes the default branch, whose cast requires state to hold
     * the ComposableLambdaImpl passed in.
     */
    public ComposableContentLambda(ComposableLambdaImpl lambda, Object items, Object primaryAction, Object secondaryAction, Object footer, Object onRetry, Object onDismiss, Object header, Object trailing, Object onItemClick, int changedFlags) {
        this.kind = 4;
        this.state = lambda;
        this.items = items;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.footer = footer;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.header = header;
        this.trailing = trailing;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }
}
