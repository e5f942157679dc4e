/*
 * Holds one device record whose fields map by name to JSON properties through Jackson, carries it
 * between Android components through a Parcel, and converts it into a DeviceInfoUI for display.
 * writeToParcel and CREATOR.createFromParcel must list the fields in the same order and use the
 * same null-flag scheme, because a Parcel is read positionally and one mismatch shifts every later
 * field. toDeviceInfoUI builds its name and icon from deviceModel.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.fasterxml.jackson.annotation.JsonProperty
import cy.com.cyta.cytavisiongo.R
import org.threeten.bp.ZonedDateTime

data class Device(
    @JsonProperty("ID")
    val ID: String,

    @JsonProperty("name")
    val name: String? = null,

    @JsonProperty("deviceType")
    val deviceType: String,

    @JsonProperty("deviceModel")
    val deviceModel: String? = null,

    @JsonProperty("status")
    val status: Int? = null,

    @JsonProperty("onlineState")
    val onlineState: Int? = null,

    @JsonProperty("physicalDeviceID")
    val physicalDeviceID: String? = null,

    @JsonProperty("lastOfflineTime")
    val lastOfflineTime: ZonedDateTime? = null,

    @JsonProperty("channelNamespace")
    val channelNamespace: String? = null,

    @JsonProperty("deviceToken")
    val deviceToken: String? = null,

    @JsonProperty("terminalVendor")
    val terminalVendor: String? = null,

    @JsonProperty("videoCodec")
    val videoCodec: String? = null,

    @JsonProperty("definition")
    val definition: String? = null,

    @JsonProperty("fps")
    val fps: Float? = null,

    ) : Parcelable {

    // Nullable numbers are preceded by an int flag telling whether a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // ID and deviceType are read back with !!, so they must never be written as null.
        dest.writeString(ID)
        dest.writeString(name)
        dest.writeString(deviceType)
        dest.writeString(deviceModel)
        // A null status writes only 0, while status 3 writes 1 and then 3; the reader relies on
        // this to know whether a second int follows.
        status.also { if (it == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(it)} }
        onlineState.also { if (it == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(it)} }
        dest.writeString(physicalDeviceID)
        // The timestamp goes through Java serialization, and createFromParcel casts it back to
        // ZonedDateTime.
        dest.writeSerializable(lastOfflineTime)
        dest.writeString(channelNamespace)
        dest.writeString(deviceToken)
        dest.writeString(terminalVendor)
        dest.writeString(videoCodec)
        dest.writeString(definition)
        // The float keeps the same int-flag prefix as the Int fields, so its reader checks the
        // flag before calling readFloat.
        fps.also { if (it == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeFloat(it)} }
    }

    override fun describeContents(): Int = 0

    /**
     * A non-null name wins even when it is empty; only a null name falls back to the model table,
     * where an unknown or null model gives an empty string. With a null name and model
     * "iPad_PlayReady_HW", the result is "iPad".
     */
    private fun getDeviceInfoUiName():String = name ?: when(deviceModel){
        "AndroidPhone_PlayReady_HW","AndroidPhone_Widevine_Irdeto"-> "Android Phone"
        "AndroidPad_PlayReady_HW","AndroidPad_Widevine_Irdeto"-> "Android Tablet"
        "iPhone_PlayReady_HW" -> "iPhone"
        "iPad_PlayReady_HW" -> "iPad"
        "androidTV" -> "Android TV"
        "LGTV" -> "LGTV"
        "SamsungTV" -> "Samsung-TV"
        "PC"->"PC"
        else -> ""
    }

    /**
     * The icon ignores name, and a null or unlisted model falls through to the Android icon.
     */
    private fun getDeviceInfoUiTypeIcon():Int = when(deviceModel){
        "LGTV","SamsungTV","androidTV" -> R.drawable.ic_tv
        "iPhone_PlayReady_HW","iPad_PlayReady_HW" ->R.drawable.ic_apple
        "PC" -> R.drawable.ic_laptop
        else -> R.drawable.ic_android
    }

        /**
         * onlineState is passed through unchanged and may be null.
         */
        fun toDeviceInfoUI() = DeviceInfoUI(
        id = ID,
        typeIcon = getDeviceInfoUiTypeIcon(),
        name = getDeviceInfoUiName(),
        onlineState = onlineState

    )
    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // The arguments are read positionally in exactly the order writeToParcel writes them.
            return Device(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
