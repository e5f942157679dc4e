/*
 * Holds one purchasable product as read from JSON through the Jackson annotations, and can carry
 * it between Android components as a Parcelable. checkIfPurchaseIsAllowed compares this product
 * with products already owned, using the number in the leading part of each ID, and may clear the
 * mutable shouldBeAvailable flag. toProductItemUI turns the product into a UI item, and
 * findPriceObject picks which price object goes with it. writeToParcel and
 * Creator.createFromParcel must read and write the same values in the same order. Each nullable
 * number or object is written as a 0/1 presence int followed by its value.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable
import com.lorlerex.common.data.models.ui.PriceObjectUI
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.fasterxml.jackson.annotation.JsonProperty
import logging.AppLogger
import kotlin.text.Regex
import org.threeten.bp.ZonedDateTime

data class Product(

    @JsonProperty("ID")
    val ID: String,
    //商品ID

    @JsonProperty("name")
    val name: String,
    //业务名称

    @JsonProperty("introduce")
    val introduce: String?,
    //业务描述

    @JsonProperty("price")
    val price: String,
    //价格

    @JsonProperty("startTime")
    val startTime: ZonedDateTime? = null,
    //活动开始时间

    @JsonProperty("endTime")
    val endTime: ZonedDateTime? = null,
    //活动结束时间

    @JsonProperty("productType")
    val productType: Int,
    //产品类型

    @JsonProperty("chargeMode")
    val chargeMode: Int? = null,
    //计费模式

    @JsonProperty("periodLength")
    val periodLength: Int? = null,
    //计费周期长度

    @JsonProperty("isAutoExtend")
    val isAutoExtend: Boolean,
    //是否自动续订

    @JsonProperty("isMain")
    val isMain: Int? = null,
    //是否为主商品, 0:否; 1:是

    @JsonProperty("isSubscribed")
    val isSubscribed: Int,
    //当前商品是否订阅，0:否; 1:是

    @JsonProperty("isAlacarte")
    val isAlacarte: Int? = null,
    //是否单点

    @JsonProperty("isOnlinePurchase")
    val isOnlinePurchase: Boolean,
    //是否可在线购买

    @JsonProperty("rentPeriod")
    val rentPeriod: Int? = null,
    //包月的月份时长

    @JsonProperty("priceObject")
    val priceObject: PriceObject? = null,
    //回看业务模型

    @JsonProperty("priceObjects")
    val priceObjects: List<PriceObject>? = null,
    //包月可供选择的业务模型

    @JsonProperty("selectedPriceObjects")
    val selectedPriceObjects: List<PriceObject>? = null,
    //已购的套餐包的业务模型

    @JsonProperty("chooseNum")
    val chooseNum: Int? = null,
    //包月可选择的个数

    @JsonProperty("residualChooseNum")
    val residualChooseNum: Int? = null,
    //包月的可选择的剩余个数

    @JsonProperty("gstRatio")
    val gstRatio: String? = null,
    //税费

    @JsonProperty("gstCode")
    val gstCode: String? = null,

    @JsonProperty("isEst")
    val isEst: Boolean? = null

) : Parcelable {

    // Starts true and only checkIfPurchaseIsAllowed sets it, and only ever to false. It is
    // declared in the class body, so it is not parcelled, compared, hashed or printed, and a copy
    // rebuilt from a Parcel starts true again.
    var shouldBeAvailable = true


    // Prefers the single priceObject and otherwise takes the first entry of priceObjects. The
    // result is null when both are null or the list is empty, and only ID, type and contentType
    // are copied.
    private fun findPriceObject(): PriceObjectUI? {
        return if(priceObject != null) PriceObjectUI(priceObject.ID, priceObject.type, priceObject.contentType)
        else priceObjects?.firstOrNull()?.let { PriceObjectUI(it.ID, it.type, it.contentType) }
    }

    // Parses the first four characters of ID. For example, "90021234" gives 9002, and a shorter ID
    // such as "12" is parsed whole as 12. An ID that is not numeric is logged and gives -1.
    private fun getCategoryId(): Int {
        return try {
            ID.take(4).toInt()
        } catch(e: Exception) {
            AppLogger.d(e)
            -1
        }
    }

    // Parses the whole ID, so an ID with non-digits, or one past Int range such as "90021234567",
    // is logged and gives -1.
    private fun getIdAsInt(): Int {
        return try {
            ID.toInt()
        } catch (e: Exception) {
            AppLogger.d(e)
            -1
        }
    }

    /**
     * 已拥有的同类商品更高时，当前商品不可购买
     */
    fun checkIfPurchaseIsAllowed(currentlyOwned: List<Product>) {
        try {
            // Main products are ranked by their category prefix. For example, if an owned main
            // product has prefix 2003 and this one has 2001, then 2003 > 2001 and this one becomes
            // unavailable. The flag is never set back to true here.
            if(isMain == 1) {
                currentlyOwned.filter { it.isMain == 1 }.forEach {
                    if(it.getCategoryId() > getCategoryId()) shouldBeAvailable = false
                }
                // Returning here keeps main products out of the 9002 comparison below.
                return
            }

            // Non-main products in category 9002 are ranked by their full ID, and products in
            // other categories are left as they are. Because an unparseable ID becomes -1, any
            // owned ID that parses to a non-negative number outranks it.
            if(getCategoryId() == 9002) {
                currentlyOwned.filter { it.getCategoryId() == 9002 }.forEach {
                    if(it.getIdAsInt() > getIdAsInt()) shouldBeAvailable = false
                }
                return
            }
        } catch(e: Exception) {
            AppLogger.d(e)
        }
    }

    /**
     * 获取该回看套餐包的可用时长
     */
    fun getRecordPackageAvailableHours(): Int {
        // Removes every non-digit and joins what is left. For example, "48 hours" gives 48, but "2
        // x 24 hours" gives 224. If introduce holds no digits, toInt throws NumberFormatException
        // to the caller, while a null introduce returns -1.
        return if(introduce != null) {
            val timeStr =  introduce.replace(Regex("[^0-9]"), "")
            timeStr.toInt()
        } else -1
    }

    fun toProductItemUI(): ProductItemUI {
        // The type is always passed as ProductType.Video, and the Int isSubscribed becomes a
        // Boolean that is true only for 1.
        return ProductItemUI(ID, name, ProductType.Video, null, price, null, introduce, productType, isMain, isSubscribed == 1, findPriceObject())
    }

    // The write order here is the read order in Creator.createFromParcel, so adding or moving a
    // field needs the same change in both places. The times go through writeSerializable and may
    // be null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(name)
        parcel.writeString(introduce)
        parcel.writeString(price)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeInt(productType)
        // For example, chargeMode = 3 writes 1 then 3, and null writes only 0, so the reader reads
        // the value only after a 1.
        if(chargeMode == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(chargeMode.toInt()) }
        if(periodLength == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(periodLength.toInt()) }
        parcel.writeInt(if(isAutoExtend) 1 else 0)
        if(isMain == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(isMain.toInt()) }
        parcel.writeInt(isSubscribed)
        if(isAlacarte == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(isAlacarte.toInt()) }
        parcel.writeInt(if(isOnlinePurchase) 1 else 0)
        if(rentPeriod == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(rentPeriod.toInt()) }
        if(priceObject == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { priceObject.writeToParcel(parcel, flags) }
        // A list is written as a flag, its size, then each PriceObject through its own
        // writeToParcel. An empty list writes 1 then 0 and comes back as an empty list, not as
        // null.
        if(priceObjects == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { priceObjects.size.also { size -> parcel.writeInt(size)
            for(i in 0 until size) priceObjects[i].writeToParcel(parcel, flags)
        } }
        if(selectedPriceObjects == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { selectedPriceObjects.size.also { size -> parcel.writeInt(size)
            for(i in 0 until size) selectedPriceObjects[i].writeToParcel(parcel, flags)
        } }
        if(chooseNum == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(chooseNum.toInt()) }
        if(residualChooseNum == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(residualChooseNum.toInt()) }
        // writeString can carry null, so these two strings need no presence flag.
        parcel.writeString(gstRatio)
        parcel.writeString(gstCode)
        // isEst has three encodings: 0 for null, 1,1 for true and 1,0 for false.
        if(isEst == null) parcel.writeInt(0)
        else parcel.writeInt(1).also { parcel.writeInt(if(isEst) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Hashes the same fields that equals compares, in the same order, with multiplier 31 and 0 for
    // null. The two methods must change together.
    override fun hashCode(): Int {
        var result = ID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (introduce?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + productType
        result = 31 * result + (chargeMode?.hashCode() ?: 0)
        result = 31 * result + (periodLength?.hashCode() ?: 0)
        result = 31 * result + isAutoExtend.hashCode()
        result = 31 * result + (isMain?.hashCode() ?: 0)
        result = 31 * result + isSubscribed
        result = 31 * result + (isAlacarte?.hashCode() ?: 0)
        result = 31 * result + isOnlinePurchase.hashCode()
        result = 31 * result + (rentPeriod?.hashCode() ?: 0)
        result = 31 * result + (priceObject?.hashCode() ?: 0)
        result = 31 * result + (priceObjects?.hashCode() ?: 0)
        result = 31 * result + (selectedPriceObjects?.hashCode() ?: 0)
        result = 31 * result + (chooseNum?.hashCode() ?: 0)
        result = 31 * result + (residualChooseNum?.hashCode() ?: 0)
        result = 31 * result + (gstRatio?.hashCode() ?: 0)
        result = 31 * result + (gstCode?.hashCode() ?: 0)
        result = 31 * result + (isEst?.hashCode() ?: 0)
        return result
    }

    // Compares every constructor field in turn and stops at the first difference.
    // shouldBeAvailable is not compared, so products that differ only in availability are equal.
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        else if(other !is Product) return false
        else {
            when {
                ID != other.ID -> return false
                name != other.name -> return false
                introduce != other.introduce -> return false
                price != other.price -> return false
                startTime != other.startTime -> return false
                endTime != other.endTime -> return false
                productType != other.productType -> return false
                chargeMode != other.chargeMode -> return false
                periodLength != other.periodLength -> return false
                isAutoExtend != other.isAutoExtend -> return false
                isMain != other.isMain -> return false
                isSubscribed != other.isSubscribed -> return false
                isAlacarte != other.isAlacarte -> return false
                isOnlinePurchase != other.isOnlinePurchase -> return false
                rentPeriod != other.rentPeriod -> return false
                priceObject != other.priceObject -> return false
                priceObjects != other.priceObjects -> return false
                selectedPriceObjects != other.selectedPriceObjects -> return false
                chooseNum != other.chooseNum -> return false
                residualChooseNum != other.residualChooseNum -> return false
                gstRatio != other.gstRatio -> return false
                gstCode != other.gstCode -> return false
                isEst != other.isEst -> return false
                else -> return true
            }
        }
    }

    override fun toString(): String {
        return "Product(ID=$ID, name=$name, introduce=$introduce, price=$price, startTime=$startTime, endTime=$endTime, productType=$productType, chargeMode=$chargeMode, periodLength=$periodLength, isAutoExtend=$isAutoExtend, isMain=$isMain, isSubscribed=$isSubscribed, isAlacarte=$isAlacarte, isOnlinePurchase=$isOnlinePurchase, rentPeriod=$rentPeriod, priceObject=$priceObject, priceObjects=$priceObjects, selectedPriceObjects=$selectedPriceObjects, chooseNum=$chooseNum, residualChooseNum=$residualChooseNum, gstRatio=$gstRatio, gstCode=$gstCode, isEst=$isEst)"
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Kotlin evaluates arguments left to right, so each read happens in the order
            // writeToParcel wrote. A presence flag of 0 skips the value read that follows it. The
            // !! on ID, name and price relies on those strings having been written non-null.
            return Product(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readSerializable() as ZonedDateTime?, parcel.readSerializable() as ZonedDateTime?, parcel.readInt(), if(parcel.readInt() == 0) null else parcel.readInt(), if(parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0, if(parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt(), if(parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0, if(parcel.readInt() == 0) null else parcel.readInt(), if(parcel.readInt() == 0) null else PriceObject.CREATOR.createFromParcel(parcel), if(parcel.readInt() == 0) null else {
                // Reads the size, then that many PriceObjects, and returns them as an ArrayList.
                parcel.readInt().run {
                    val array = arrayListOf<PriceObject>()
                    for(i in 0 until this) array.add(PriceObject.CREATOR.createFromParcel(parcel))
                    array
                }
            }, if(parcel.readInt() == 0) null else {
                parcel.readInt().run {
                    val array = arrayListOf<PriceObject>()
                    for(i in 0 until this) array.add(PriceObject.CREATOR.createFromParcel(parcel))
                    array
                }
            }, if(parcel.readInt() == 0) null else parcel.readInt(), if(parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), if(parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }
}
