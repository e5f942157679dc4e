/*
 * Holds the screen's single navigation argument, which fromBundle reads from a Bundle.
 */
package com.norrifen.subscriptions.presentation.purchases

import android.os.Bundle

import androidx.navigation.NavArgs

@Suppress("unused")
data class MyPurchasesFragmentArgs(
    val isForActivePurchases: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyPurchasesFragmentArgs {
            bundle.classLoader = MyPurchasesFragmentArgs::class.java.classLoader
            val isForActivePurchases: Boolean
            // A missing key yields false, the same as the constructor default, so callers that
            // omit the flag get the non-active range.
            if (bundle.containsKey("isForActivePurchases")) {
                isForActivePurchases = bundle.getBoolean("isForActivePurchases")
            } else {
                isForActivePurchases = false
            }

            return MyPurchasesFragmentArgs(isForActivePurchases)
        }
    }
}
