/*
 * Holds lists of picture URL strings grouped by image role, filled from JSON through Jackson
 * property names. It also offers a few derived "best" URLs whose scheme-and-host prefix is
 * rewritten to the EPG base URL. Parcelable is implemented by hand: writeToParcel emits the
 * twenty-one string lists and then the NamedParameter list in a fixed order, and CREATOR reads
 * them back in that same order into the constructor. Any change to field order must be mirrored in
 * both places.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcel
import android.os.Parcelable
import com.lorlerex.common.data.utils.EpgUrlInterceptor
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property defaults to null, so a JSON object missing a key yields null for that list rather
 * than an empty one.
 */
data class Picture constructor(
        @JsonProperty("deflates")
        val deflates: List<String>? = null,
        @JsonProperty("posters")
        val posters: List<String>? = null,
        @JsonProperty("stills")
        val stills: List<String>? = null,
        @JsonProperty("icons")
        val icons: List<String>? = null,
        @JsonProperty("titles")
        val titles: List<String>? = null,
        @JsonProperty("ads")
        val ads: List<String>? = null,
        @JsonProperty("drafts")
        val drafts: List<String>? = null,
        @JsonProperty("backgrounds")
        val backgrounds: List<String>? = null,
        @JsonProperty("channelPics")
        val channelPics: List<String>? = null,
        @JsonProperty("channelBlackWhites")
        val channelBlackWhites: List<String>? = null,
        @JsonProperty("channelNamePics")
        val channelNamePics: List<String>? = null,
        @JsonProperty("secondarys")
        val secondarys: List<String>? = null,
        @JsonProperty("logoBrightBgs")
        val logoBrightBgs: List<String>? = null,
        @JsonProperty("logoDarkBgs")
        val logoDarkBgs: List<String>? = null,
        @JsonProperty("mainWides")
        val mainWides: List<String>? = null,
        @JsonProperty("previews")
        val previews: List<String>? = null,
        @JsonProperty("secondaryWides")
        val secondaryWides: List<String>? = null,
        @JsonProperty("instantRestartLogos")
        val instantRestartLogos: List<String>? = null,
        @JsonProperty("channelFallbackWides")
        val channelFallbackWides: List<String>? = null,
        @JsonProperty("others")
        val others: List<String>? = null,
        @JsonProperty("hcsSlaveAddrs")
        val hcsSlaveAddrs: List<String>? = null,
        @JsonProperty("extensionFields")
        val extensionFields: List<NamedParameter>? = null
) : Parcelable {

    // The host part of each picture URL is swapped for the EPG base URL.
    val bestIconPicture
        get() = icons?.firstOrNull()?.replace(BASE_URL_REGEX, EpgUrlInterceptor.EPG_BASE_URL)
    // Like the icon getter, this takes only the first entry, and an empty or null list gives null.
    val bestPosterPicture
        get() = posters?.firstOrNull()?.replace(BASE_URL_REGEX, EpgUrlInterceptor.EPG_BASE_URL)
    val bestBackgroundPicture
        get() = backgrounds?.firstOrNull()?.replace(BASE_URL_REGEX, EpgUrlInterceptor.EPG_BASE_URL)
    // Besides being read directly, this value is the fallback for bestThumbnailPicture when
    // posters has fewer than two entries; for example, a single-poster list gives getOrNull(1) ==
    // null and lands here.
    val bestAdPicture
        get() = ads?.firstOrNull()?.replace(BASE_URL_REGEX, EpgUrlInterceptor.EPG_BASE_URL)

    // Uses the second poster, falling back to the ad picture.
    val bestThumbnailPicture
        get() = posters?.getOrNull(1)?.replace(BASE_URL_REGEX, EpgUrlInterceptor.EPG_BASE_URL)
                ?: bestAdPicture

    // Parcel writes a null list with a length marker of -1, which createStringArrayList turns back
    // into null, so null and empty lists stay distinct across the round trip.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(deflates)
        dest.writeStringList(posters)
        dest.writeStringList(stills)
        dest.writeStringList(icons)
        dest.writeStringList(titles)
        dest.writeStringList(ads)
        dest.writeStringList(drafts)
        dest.writeStringList(backgrounds)
        dest.writeStringList(channelPics)
        dest.writeStringList(channelBlackWhites)
        dest.writeStringList(channelNamePics)
        dest.writeStringList(secondarys)
        dest.writeStringList(logoBrightBgs)
        dest.writeStringList(logoDarkBgs)
        dest.writeStringList(mainWides)
        dest.writeStringList(previews)
        dest.writeStringList(secondaryWides)
        dest.writeStringList(instantRestartLogos)
        dest.writeStringList(channelFallbackWides)
        dest.writeStringList(others)
        dest.writeStringList(hcsSlaveAddrs)
        // A presence flag is written first, and 0 means null. For a non-null list of two entries
        // the stream holds 1, 2, then each field's own payload. An empty list writes 1, 0 and
        // reads back as an empty list, not null.
        if (extensionFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extensionFields.size)
            for (field in extensionFields) {
                // Fields are written without a class name, so the reader must call
                // NamedParameter's creator directly rather than readParcelable.
                field.writeToParcel(dest, flags)
            }
        }
    }

    // Zero signals that the flattened contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The lazy quantifier stops at the first slash after the scheme, so for a URL made of
         * scheme, host and path, only the scheme, the host and that slash match. Regex.replace
         * substitutes every match, so a second scheme embedded later in the string would also be
         * rewritten. Strings without a scheme are returned unchanged.
         */
        @JvmStatic
        val BASE_URL_REGEX = Regex("https?://.+?/")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Picture> {
            override fun createFromParcel(parcel: Parcel): Picture {
                // Arguments are positional and must follow the writeToParcel order exactly; a
                // mismatch shifts every later list onto the wrong property.
                return Picture(
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) null else mutableListOf<NamedParameter>().apply {
                            // The count read here is the size written after the presence flag, and
                            // the loop consumes exactly that many entries.
                            repeat(parcel.readInt()) {
                                add(kotlinx.parcelize.parcelableCreator<NamedParameter>().createFromParcel(parcel))
                            }
                        }
                )
            }

            // Parcel uses this when building typed arrays of Picture, and every slot starts as
            // null.
            override fun newArray(size: Int) = arrayOfNulls<Picture>(size)
        }
    }
}
