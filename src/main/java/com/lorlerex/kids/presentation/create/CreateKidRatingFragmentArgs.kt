/*
 * Rebuilds the single required profileName argument from a Bundle, failing with
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.lorlerex.kids.presentation.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateKidRatingFragmentArgs(
    val profileName: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateKidRatingFragmentArgs {
            bundle.classLoader = CreateKidRatingFragmentArgs::class.java.classLoader
            val __profileName : String?
            if (bundle.containsKey("profileName")) {
                __profileName = bundle.getString("profileName")
                // A key that is present but holds null is rejected with its own message, separate
                // from the missing-key case below.
                if (__profileName == null) {
                    throw IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileName\" is missing and does not have an android:defaultValue")
            }
            return CreateKidRatingFragmentArgs(__profileName)
        }
    }
}
