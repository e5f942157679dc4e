/*
 * Rebuilds the details screen's navigation argument from a Bundle, and vodId stays null when the
 * key is absent.
 */
package com.lorlerex.details.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailsFragmentArgs(val vodId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
            bundle.classLoader = DetailsFragmentArgs::class.java.classLoader
            // A missing key gives null.
            val vodId = if (bundle.containsKey("vodId")) bundle.getString("vodId") else null
            return DetailsFragmentArgs(vodId)
        }
    }
}
