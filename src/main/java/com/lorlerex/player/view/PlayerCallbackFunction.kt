/*
 * Wraps one of two delegates as a single-argument function, and the constructor used picks the
 * behaviour. The handler constructor forwards each argument as an ErrorItemUI. The action
 * constructor runs the action when a SubscriptionStatusItem reports success.
 */
package com.lorlerex.player.view

import app.adapters.PlayableActionFunction
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks

class PlayerCallbackFunction : (Any?) -> Unit {

    // 0: forwards an ErrorItemUI to the handler, 1: runs the action on a successful subscription status
    @JvmField
    val type: Int
    @JvmField
    val delegate: Function<*>

    constructor(delegate: PlayableActionFunction, callbacks: CarouselCallbacks) {
        this.type = 1
        this.delegate = delegate
    }

    constructor(delegate: PlayerEventHandler) {
        this.type = 0
        this.delegate = delegate
    }

    override fun invoke(p1: Any?) {
        when (type) {

            // The argument must be an ErrorItemUI, because the cast throws ClassCastException for
            // any other type.
            0 -> {
                (delegate as PlayerEventHandler).invoke(p1 as ErrorItemUI)
            }

            else -> {
                // Only a non-null success runs the action, and an argument of another type fails
                // the cast.
                if ((p1 as SubscriptionStatusItem).success != null) {
                    (delegate as PlayableActionFunction).invoke()
                }
                if ((p1 as SubscriptionStatusItem).error != null) {
                    (p1 as SubscriptionStatusItem).error
                }
            }
        }
    }
}
