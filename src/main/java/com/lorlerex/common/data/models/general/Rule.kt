/*
 * Holds an integer type with a list of string values, readable from JSON and passable between
 * Android components as a Parcelable.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class Rule(
    @JsonProperty("type")
    val type: Int,
    @JsonProperty("values")
    val values: List<String>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStringList(values)
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rule> = object : Parcelable.Creator<Rule> {
            // Reads fields in the order writeToParcel wrote them, int then string list.
            override fun createFromParcel(parcel: Parcel): Rule {
                return Rule(
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                )
            }

            override fun newArray(size: Int): Array<Rule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
