/*
 * Runs the additional restrictions check for one restrictions item as a coroutine on the main
 * dispatcher in GlobalScope. The coroutine is not tied to any lifecycle, and run() returns as soon
 * as it is launched.
 */
package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.data.models.ui.RestrictionsItemUI;
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.DispatchingLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** Starts the additional restrictions check in a coroutine; failures are only logged. */
public final class RestrictionsCheckTask implements Runnable {
    public final VideoController controller;
    public final RestrictionsItemUI restrictionsItem;
    public final DispatchingLambda callback;

    public RestrictionsCheckTask(VideoController videoController, RestrictionsItemUI restrictionsItemUI, DispatchingLambda dispatchingLambda) {
        this.controller = videoController;
        this.restrictionsItem = restrictionsItemUI;
        this.callback = dispatchingLambda;
    }

    @Override
    public final void run() {
        // The fields are copied into locals, and the coroutine lambda captures those locals.
        VideoController controller = this.controller;
        RestrictionsItemUI restrictionsItem = this.restrictionsItem;
        DispatchingLambda callback = this.callback;
        try {
            GlobalScope scope = GlobalScope.INSTANCE;
            // The callback is cast to Function1 inside the coroutine body. A DispatchingLambda
            // that is not a Function1 therefore fails when the coroutine runs, not here.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (s, c) -> controller.checkForAdditionalRestrictionsInternal(restrictionsItem, (kotlin.jvm.functions.Function1) callback, c));
        } catch (Exception e) {
            // Only exceptions thrown while launching reach this catch. An exception inside the
            // coroutine goes to coroutine exception handling instead.
            e.printStackTrace();
        }
    }
}
