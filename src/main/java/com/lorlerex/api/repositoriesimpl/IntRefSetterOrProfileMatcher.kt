package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.general.Profile
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Variant 0 stores the selected index; any other variant matches a profile by its ID
class IntRefSetterOrProfileMatcher(val selectedIndex: Serializable, val variant: Int) : (Any?) -> Any {
    /**
     * selectedIndex must be a Ref.IntRef for variant 0 and a String otherwise; any mismatched type
     * throws ClassCastException.
     */
    override fun invoke(item: Any?): Any {
        return when (variant) {
            0 -> {
                (selectedIndex as Ref.IntRef).element = item as Int
                Unit
            }

            else -> {
                val profile = item as Profile
                profile.ID == selectedIndex as String
            }
        }
    }
}
