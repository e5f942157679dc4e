package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.data.models.ui.RestrictionsItemUI;
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.DispatchingLambda;

import coroutinesinternal.DispatcherSource;
import coroutinesscheduling.SchedulerDispatcher;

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
        // Fields are copied to locals; the launched block receives these same three references.
        VideoController controller = this.controller;
        RestrictionsItemUI restrictionsItem = this.restrictionsItem;
        DispatchingLambda callback = this.callback;
        // Only starting the coroutine is guarded: any Exception it throws is printed and
        // swallowed, so run() never throws one. Errors still propagate.
        try {
            kotlinx.coroutines.X_2 scope = kotlinx.coroutines.X_2.a;
            SchedulerDispatcher scheduler = kotlinx.coroutines.J_2.a;
            kotlinx.coroutines.A_2.y(scope, DispatcherSource.dispatcher, null,
                    new VideoController$checkForAdditionalRestrictions$2$1(controller, restrictionsItem, callback, null), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
