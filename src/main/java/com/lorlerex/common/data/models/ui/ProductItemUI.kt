/*
 * A product entry for the UI: its identity, price data, subscription flags and timestamps, with
 * rules that decide whether it can be bought and how its status is shown. checkIfPurchaseIsAllowed
 * compares this product against the products already owned and may clear shouldBeAvailable.
 * subscriptionAvailability reads that flag, and subscriptionTextColor in turn reads
 * subscriptionAvailability, so the check should run before either value is read. writeToParcel and
 * CREATOR exchange every field in the same fixed order, and each nullable value is preceded by a
 * presence flag.
 */
package com.lorlerex.common.data.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ProductType
import com.lorlerex.common.data.models.responses.PaymentMethod
import cy.com.cyta.cytavisiongo.R
import logging.AppLogger
import org.threeten.bp.ZonedDateTime

data class ProductItemUI(
    val id: String,
    val name: String,
    val type: ProductType,
    val extraId: Int? = null,
    val price: String? = null,
    val deliveryMode: String? = null,
    val description: String? = null,
    val productType: Int? = null,
    val isMain: Int? = null,
    val isSubscribed: Boolean? = null,
    val priceObject: PriceObjectUI? = null,
    var shouldBeAvailable: Boolean = true,
    val orderTime: ZonedDateTime? = null,
    val endTime: ZonedDateTime? = null,
    val updatedTime: ZonedDateTime? = null,
    val playable: Playable? = null,
    val rating: Int? = null,
    val purchaseUser: String? = null,
    val paymentMethod: PaymentMethod? = null
) : Parcelable {

    // The category id is encoded in four characters of the product id
    private val categoryId: Int
        get() {
            // For example, "9002153" gives 9002, and a shorter id such as "12" gives 12. If a
            // non-digit appears in those characters, the error is logged and the result is -1,
            // which is lower than any real category.
            return try {
                id.take(4).toInt()
            } catch (e: Exception) {
                AppLogger.d(e)
                -1
            }
        }

    private val idAsInt: Int
        get() {
            // Non-numeric ids, and ids too large for an Int, log the error and give -1.
            return try {
                this.id.toInt()
            } catch (e: Exception) {
                AppLogger.d(e)
                -1
            }
        }


    /**
     * This method only ever sets shouldBeAvailable to false, so a later call with a different list
     * cannot make the product available again. Any exception is logged and swallowed.
     */
    fun checkIfPurchaseIsAllowed(currentlyOwned: List<ProductItemUI>) {
        try {
            if (this.isMain != null && this.isMain == 1) {
                // A main package is unavailable if an owned main package has a higher category
                val temp: MutableList<ProductItemUI> = mutableListOf()
                for (item in currentlyOwned) {
                    if (item.isMain != null && item.isMain == 1) {
                        temp.add(item)
                    }
                }
                if (temp.isNotEmpty()) {
                    for (g in temp) {
                        // For example, if this product is in category 1001, an owned main package
                        // in 1002 blocks it, while one in 1000 or 1001 leaves it available.
                        if (g.categoryId > this.categoryId) {
                            this.shouldBeAvailable = false
                        }
                    }
                }
            } else {
                // In category 9002 a package is unavailable if an owned one has a higher id
                if (this.categoryId == 9002) {
                    val temp: MutableList<ProductItemUI> = mutableListOf()
                    for (item in currentlyOwned) {
                        if (item.categoryId == 9002) {
                            temp.add(item)
                        }
                    }
                    if (temp.isNotEmpty()) {
                        for (g in temp) {
                            // Ids that cannot be parsed count as -1, so an unparsable owned id
                            // never blocks a product whose id parses.
                            if (g.idAsInt > this.idAsInt) {
                                this.shouldBeAvailable = false
                            }
                        }

                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e)
        }
    }


    /**
     * All non-digits are removed and the remaining digits are joined, so "Record 24 hours" gives
     * 24 and "2 x 12" gives 212. If the description contains no digits, toInt throws
     * NumberFormatException to the caller.
     */
    fun getRecordPackageAvailableHours(): Int {
        return if (description != null) {
            description!!.replace("[^0-9]".toRegex(), "").toInt()
        } else {
            -1
        }
    }

    /**
     * A subscribed product always shows as subscribed, whatever shouldBeAvailable says.
     */
    val subscriptionAvailability: Int
        get() = if (isSubscribed == true) {
            R.string.package_subscribed
        } else {
            if (!shouldBeAvailable) R.string.package_not_avalaible else R.string.package_avalaible
        }

    val subscriptionTextColor: Int
        get() = when (subscriptionAvailability) {
            (R.string.package_subscribed) -> {
                R.color.colorAccent
            }
            (R.string.package_avalaible) -> {
                com.brightcove.player.R.color.yellow
            }
            (R.string.package_not_avalaible) -> {
                R.color.rating18Color
            }
            else -> com.brightcove.player.R.color.yellow
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes must match the argument order in createFromParcel exactly. Each nullable
     * field is written as 0, or as 1 followed by its value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeParcelable(type, flags)
        if (extraId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extraId)
        }
        dest.writeString(price)
        dest.writeString(deliveryMode)
        dest.writeString(description)
        if (productType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productType)
        }
        if (isMain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isMain)
        }
        if (isSubscribed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as 1 or 0 after its presence flag.
            dest.writeInt(if (isSubscribed) 1 else 0)
        }
        if (priceObject == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The price object is written inline without a class name, so the reader calls
            // PriceObjectUI.CREATOR directly.
            priceObject.writeToParcel(dest, flags)
        }
        dest.writeInt(if (shouldBeAvailable) 1 else 0)
        // The ZonedDateTime values go through Java serialization, and writeSerializable also
        // accepts null.
        dest.writeSerializable(orderTime)
        dest.writeSerializable(endTime)
        dest.writeSerializable(updatedTime)
        if (playable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playable.writeToParcel(dest, flags)
        }
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rating)
        }
        dest.writeString(purchaseUser)
        if (paymentMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its constant name, and the reader's valueOf throws if that
            // name does not exist.
            dest.writeString(paymentMethod.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductItemUI> {
        override fun createFromParcel(parcel: Parcel): ProductItemUI {
            // Each "readInt() == 0" check consumes the presence flag before the value it guards,
            // so these arguments must keep the same order as the writes.
            return ProductItemUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(ProductItemUI::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PriceObjectUI.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readSerializable() as ZonedDateTime?,
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Playable>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentMethod.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductItemUI?> {
            return arrayOfNulls(size)
        }
    }
}
