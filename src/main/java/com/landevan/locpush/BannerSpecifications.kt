/*
 * Reads the banner id, area code and URL from a banner's string map when constructed; both action
 * data and rich page URL return that URL.
 */
package com.landevan.locpush

import java.util.HashMap

internal class BannerSpecifications(
        map: HashMap<String, String>
) : LocpushSpecifications(map) {

    val bannerId: Int = unwrapInteger(map, "banner_id")

    val areaCode: String = unwrapString(map, "area_code")

    val url: String = unwrapString(map, "url")

    override val actionData: String
        get() = url

    override val richPageUrl: String
        get() = url

    companion object
}
