/*
 * Holds one user profile as read from JSON by Jackson, whose JsonProperty keys match the property
 * names, and passes it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must stay exact mirrors: each writes or reads the same fields in the same order
 * with the same encoding, and CREATOR calls that constructor. The profileTypeUI property sorts a
 * profile into Admin, Kid or Common. toProfileItemUi uses that role, and toProfileItem does a
 * simpler Admin check of its own. Both conversions copy a subset of the fields into the smaller
 * models the rest of the app uses.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcel
import android.os.Parcelable
import com.lorlerex.common.data.models.ProfileItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * Every property is nullable and defaults to null, so a Profile can be built from any subset of
 * fields. The data class equals, hashCode and copy cover only these constructor properties, not
 * profileTypeUI.
 */
data class Profile(
    @JsonProperty("ID") val ID: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("profileType") val profileType: Int? = null, // 0 Admin
    @JsonProperty("familyRole") val familyRole: String? = null,
    @JsonProperty("introduce") val introduce: String? = null,
    @JsonProperty("password") val password: String? = null,
    @JsonProperty("loginAccounts") val loginAccounts: List<String>? = null,
    @JsonProperty("quota") val quota: Int? = null,
    @JsonProperty("logoURL") val logoURL: String? = null,
    @JsonProperty("ratingID") val ratingID: String? = null,
    @JsonProperty("ratingName") val ratingName: String? = null,
    @JsonProperty("subjectIDs") val subjectIDs: List<String>? = null,
    @JsonProperty("channelIDs") val channelIDs: List<String>? = null,
    @JsonProperty("VASIDs") val VASIDs: List<String>? = null,
    @JsonProperty("isShowMessage") val isShowMessage: Boolean? = null,
    @JsonProperty("templateName") val templateName: String? = null,
    @JsonProperty("lang") val lang: String? = null,
    @JsonProperty("mobilePhone") val mobilePhone: String? = null,
    @JsonProperty("isReceiveSMS") val isReceiveSMS: Boolean? = null,
    @JsonProperty("isNeedSubscribePIN") val isNeedSubscribePIN: Boolean? = null,
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("isDisplayInfoBar") val isDisplayInfoBar: Boolean? = null,
    @JsonProperty("channelListType") val channelListType: Int? = null,
    @JsonProperty("isSendSMSForReminder") val isSendSMSForReminder: Boolean? = null,
    @JsonProperty("reminderInterval") val reminderInterval: Int? = null,
    @JsonProperty("leadTimeForSendReminder") val leadTimeForSendReminder: Int? = null,
    @JsonProperty("isDefaultProfile") val isDefaultProfile: Boolean? = null,
    @JsonProperty("deviceID") val deviceID: String? = null,
    @JsonProperty("birthday") val birthday: String? = null,
    @JsonProperty("nationality") val nationality: String? = null,
    @JsonProperty("receiveADType") val receiveADType: String? = null,
    @JsonProperty("profilePINEnable") val profilePINEnable: Boolean? = null,
    @JsonProperty("multiscreenEnable") val multiscreenEnable: Int? = null,
    @JsonProperty("purchaseEnable") val purchaseEnable: Boolean? = null,
    @JsonProperty("loginName") val loginName: String? = null,
    @JsonProperty("isOnline") val isOnline: Int? = null,
    @JsonProperty("subscriberID") val subscriberID: String? = null,
    @JsonProperty("location") val location: String? = null,
    @JsonProperty("sign") val sign: String? = null,
    @JsonProperty("createTime") val createTime: ZonedDateTime? = null,
    @JsonProperty("isFilterLevel") val isFilterLevel: Boolean? = null,
    @JsonProperty("hasCollectUserPreference") val hasCollectUserPreference: Boolean? = null,
    @JsonProperty("pushStatus") val pushStatus: Boolean? = null,
    @JsonProperty("profileVersion") val profileVersion: Long? = null,
    @JsonProperty("customFields") val customFields: List<NamedParameter>? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : Parcelable {
    // Arguments are positional and evaluated left to right, so each nullable number or boolean
    // consumes a presence int first and then the value, matching writeToParcel. For example,
    // profileType 1 is read from the ints 1, 1, while a null profileType reads only a single 0.
    // Adding, removing or reordering a property without changing both this list and writeToParcel
    // shifts every later read.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as ZonedDateTime?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else arrayListOf<NamedParameter>().apply { repeat(parcel.readInt()) {add(
            kotlinx.parcelize.parcelableCreator<NamedParameter>().createFromParcel(parcel)
        ) } },
        if (parcel.readInt() == 0) null else arrayListOf<NamedParameter>().apply { repeat(parcel.readInt()) {add(
            kotlinx.parcelize.parcelableCreator<NamedParameter>().createFromParcel(parcel)
        ) } },
    )

    // ID must be non-null or the !! throws NullPointerException. superUser is true only when
    // profileType is exactly 0, so a null profileType gives false. The reminderInterval argument
    // is filled from leadTimeForSendReminder, not from the reminderInterval property.
    fun toProfileItem(): ProfileItem {
        return ProfileItem(
            id = this.ID!!,
            name = this.name,
            profileType = this.profileType,
            logoURL = this.logoURL,
            ratingID = this.ratingID,
            ratingName = this.ratingName,
            loginName = this.loginName,
            superUser = this.profileType == 0,
            spendingLimit = this.quota,
            reminderInterval = this.leadTimeForSendReminder,
            phone = this.mobilePhone
        )
    }

    // Unlike toProfileItem, this accepts a null ID. For a Kid profile every "avatar" substring in
    // logoURL becomes "kids", so ".../avatar/3.png" yields ".../kids/3.png". A null logoURL stays
    // null.
    fun toProfileItemUi(): ProfileItemUI {
        return ProfileItemUI(
            id = this.ID,
            name = this.name,
            loginName = this.loginName,
            avatar = if (this.profileTypeUI == ProfileTypeUI.Kid) this.logoURL?.replace("avatar", "kids") else this.logoURL, // KID: Modify Avatar
            language = this.lang,
            profileType =  this.profileTypeUI,
            hasPin = this.profilePINEnable,
            quota = this.quota,
            ratingName = this.ratingName,
            ratingId = this.ratingID,
            reminderInterval = this.leadTimeForSendReminder,
            phone = this.mobilePhone
        )
    }

    // Computed on every read and declared in the class body, so it is not parcelled, not printed
    // by toString and not part of equality.
    val profileTypeUI: ProfileTypeUI
        get() {
            // A null profileType is not 0, so it falls through to the rating check below.
            return if (this.profileType == 0) {
                ProfileTypeUI.Admin
            } else {
                // The rating and family role are compared as exact strings. For example, ratingID
                // "1" with familyRole "son" gives Kid, while ratingID "3" gives Common whatever
                // the family role is.
                if (ratingID == "0" || ratingID == "1" || ratingID == "2") {
                    if (familyRole == "3" || familyRole == "son") {
                        ProfileTypeUI.Kid
                    } else ProfileTypeUI.Common
                } else ProfileTypeUI.Common
            }
        }

    // Each nullable Int, Long or Boolean is written as a presence flag (0 for null, 1 for present)
    // followed by its value. Strings, string lists and createTime use Parcel's own null handling,
    // so they take no separate flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ID)
        parcel.writeString(name)
        // For example, null writes just 0, and profileType 5 writes 1 and then 5.
        if (profileType == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(profileType)}
        parcel.writeString(familyRole)
        parcel.writeString(introduce)
        parcel.writeString(password)
        // writeStringList records null lists itself, so the constructor's createStringArrayList
        // gets null back for them.
        parcel.writeStringList(loginAccounts)
        if (quota == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(quota)}
        parcel.writeString(logoURL)
        parcel.writeString(ratingID)
        parcel.writeString(ratingName)
        parcel.writeStringList(subjectIDs)
        parcel.writeStringList(channelIDs)
        parcel.writeStringList(VASIDs)
        // Booleans travel as an int after the flag: true is written as 1, 1 and false as 1, 0. The
        // reader turns any non-zero value into true.
        if (isShowMessage == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (isShowMessage) 1 else 0)}
        parcel.writeString(templateName)
        parcel.writeString(lang)
        parcel.writeString(mobilePhone)
        if (isReceiveSMS == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (isReceiveSMS) 1 else 0)}
        if (isNeedSubscribePIN == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (isNeedSubscribePIN) 1 else 0)}
        parcel.writeString(email)
        if (isDisplayInfoBar == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (isDisplayInfoBar) 1 else 0)}
        if (channelListType == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(channelListType)}
        if (isSendSMSForReminder == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (isSendSMSForReminder) 1 else 0)}
        if (reminderInterval == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(reminderInterval)}
        if (leadTimeForSendReminder == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(leadTimeForSendReminder)}
        if (isDefaultProfile == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (isDefaultProfile) 1 else 0)}
        parcel.writeString(deviceID)
        parcel.writeString(birthday)
        parcel.writeString(nationality)
        parcel.writeString(receiveADType)
        if (profilePINEnable == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (profilePINEnable) 1 else 0)}
        if (multiscreenEnable == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(multiscreenEnable)}
        if (purchaseEnable == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (purchaseEnable) 1 else 0)}
        parcel.writeString(loginName)
        if (isOnline == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(isOnline)}
        parcel.writeString(subscriberID)
        parcel.writeString(location)
        parcel.writeString(sign)
        // createTime is written with Java serialization, which threetenbp's ZonedDateTime
        // supports, and the constructor casts the result back.
        parcel.writeSerializable(createTime)
        if (isFilterLevel == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (isFilterLevel) 1 else 0)}
        if (hasCollectUserPreference == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (hasCollectUserPreference) 1 else 0)}
        if (pushStatus == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (pushStatus) 1 else 0)}
        // profileVersion is the only field written as a long. The reader must use readLong here,
        // or the following reads drift.
        if (profileVersion == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeLong(profileVersion)}
        // Each element is written with its own writeToParcel and no class header, after the count.
        // This is why the constructor rebuilds elements directly through NamedParameter's creator
        // rather than with readParcelable. An empty list writes 1 and then 0, which reads back as
        // an empty list, not null.
        if (customFields == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(customFields.size); customFields.forEach({it.writeToParcel(parcel, flags)})}
        if (extensionFields == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(extensionFields.size); extensionFields.forEach({it.writeToParcel(parcel, flags)})}
    }

    // 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Hand-written to list the constructor properties in declaration order. Any property added to
    // the class must be added here too, or it will not appear in the output.
    override fun toString(): String {
        return "Profile(ID=$ID, name=$name, profileType=$profileType, familyRole=$familyRole, introduce=$introduce," +
                " password=$password, loginAccounts=$loginAccounts, quota=$quota, logoURL=$logoURL, ratingID=$ratingID, ratingName=$ratingName," +
                " subjectIDs=$subjectIDs," +
                " channelIDs=$channelIDs, VASIDs=$VASIDs," +
                " isShowMessage=$isShowMessage, templateName=$templateName, lang=$lang, mobilePhone=$mobilePhone," +
                " isReceiveSMS=$isReceiveSMS, isNeedSubscribePIN=$isNeedSubscribePIN, email=$email," +
                " isDisplayInfoBar=$isDisplayInfoBar, channelListType=$channelListType," +
                " isSendSMSForReminder=$isSendSMSForReminder, reminderInterval=$reminderInterval," +
                " leadTimeForSendReminder=$leadTimeForSendReminder, isDefaultProfile=$isDefaultProfile," +
                " deviceID=$deviceID," +
                " birthday=$birthday, nationality=$nationality, receiveADType=$receiveADType," +
                " profilePINEnable=$profilePINEnable, multiscreenEnable=$multiscreenEnable," +
                " purchaseEnable=$purchaseEnable, loginName=$loginName, isOnline=$isOnline," +
                " subscriberID=$subscriberID, location=$location, sign=$sign, createTime=$createTime," +
                " isFilterLevel=$isFilterLevel, hasCollectUserPreference=$hasCollectUserPreference," +
                " pushStatus=$pushStatus, profileVersion=$profileVersion, customFields=$customFields," +
                " extensionFields=$extensionFields)"
    }

    // The companion object is named CREATOR so the Parcelable framework can find the static
    // creator field. createFromParcel simply calls the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
