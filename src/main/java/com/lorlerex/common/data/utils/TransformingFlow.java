/*
 * A Flow whose collect gives the upstream flow a collector chosen by mode, each one wrapping the
 * downstream collector. Modes 0 to 3 use the login, reset-pin, token-info and subscription
 * collectors, and mode 4 uses the first-visible-index mapper. The mode is fixed when the flow is
 * built, so one instance always applies the same transform. Every branch follows the Kotlin
 * coroutine convention: it returns the suspension marker when upstream suspends, and Unit
 * otherwise.
 */
package com.lorlerex.common.data.utils;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import com.lorlerex.common.ui.composables.FirstVisibleIndexMapper;
import kotlin.Unit;

public final class TransformingFlow implements Flow {
    /**
     * Chooses the wrapping collector in collect; it never changes after construction.
     */
    public final int mode;
    public final Flow upstream;

    /**
     * Building the flow starts nothing; each later collect call collects upstream again from the
     * start.
     */
    public TransformingFlow(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    // The mode picks the collector that wraps the downstream collector.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object loginResult = this.upstream.collect(new LoginFlowStateMapper(collector), continuation);
                // Any other result means upstream finished without suspending, so the caller gets
                // Unit rather than upstream's own return value.
                if (loginResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    loginResult = Unit.INSTANCE;
                }
                return loginResult;
            case 1:
                Object resetPinResult = this.upstream.collect(new ResetPinStateCollector(collector), continuation);
                if (resetPinResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resetPinResult = Unit.INSTANCE;
                }
                return resetPinResult;
            case 2:
                Object tokenInfoResult = this.upstream.collect(new TokenInfoCollector(collector), continuation);
                if (tokenInfoResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    tokenInfoResult = Unit.INSTANCE;
                }
                return tokenInfoResult;
            case 3:
                Object subscriptionResult = this.upstream.collect(new UserSubscriptionCollector(collector), continuation);
                if (subscriptionResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    subscriptionResult = Unit.INSTANCE;
                }
                return subscriptionResult;
            case 4:
                Object indexResult = this.upstream.collect(new FirstVisibleIndexMapper(collector), continuation);
                if (indexResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    indexResult = Unit.INSTANCE;
                }
                return indexResult;
            // Every mode outside 0 to 4 ends up here and passes values on unchanged.
            default:
                Object defaultResult = this.upstream.collect(collector, continuation);
                if (defaultResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    defaultResult = Unit.INSTANCE;
                }
                return defaultResult;
        }
    }
}
