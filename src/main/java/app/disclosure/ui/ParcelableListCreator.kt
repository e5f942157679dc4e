/*
 * Parcelable creator that rebuilds PartnersDisclosureArgs from a parcel holding one list of
 * DisclosureInfo entries.
 */
package app.disclosure.ui

import android.os.Parcel
import android.os.Parcelable
import app.disclosure.args.PartnersDisclosureArgs
import cmp.DisclosureInfo

class ParcelableListCreator : Parcelable.Creator<PartnersDisclosureArgs> {
    override fun createFromParcel(parcel: Parcel): PartnersDisclosureArgs {
        // Deserialize the data and create a new object
        val list = mutableListOf<DisclosureInfo>()
        // readList fills the given list, rebuilding elements with DisclosureInfo's class loader;
        // the list must be the parcel's first value.
        parcel.readList(list, DisclosureInfo::class.java.classLoader)
        return PartnersDisclosureArgs(disclosureInfoList = list)
    }

    override fun newArray(size: Int): Array<PartnersDisclosureArgs?> {
        return arrayOfNulls(size)
    }
}
