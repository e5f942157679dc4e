/*
 * Singleton one-argument function that ignores its argument and always returns null.
 */
package com.lorlerex.profile.presentation.composables

import kotlin.jvm.internal.Lambda

object ChannelsDefaultKeyLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
