package config

import com.lorlerex.common.BaseFlavor

/**
 * Build-time settings of the app (what a BuildConfig holds): the flavor, the features it shows and
 * the server addresses.
 *
 * Server addresses: when the setting [BACKEND_URL_PROPERTY] is set (the start command and the tests
 * point it at the local backend on 127.0.0.1), every server address of the app is that address;
 * otherwise each is the address the code names. Read it through [serverUrl].
 */
object AppConfig {
    const val BACKEND_URL_PROPERTY = "app.backend.url"

    /** [default] unless the setting [BACKEND_URL_PROPERTY] gives one address for every server. */
    @JvmStatic
    fun serverUrl(default: String): String =
        System.getProperty(BACKEND_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: default

    /** The ad server. */
    val BASE_URL: String
        get() = serverUrl("https://ads.example/")

    /** Seconds between mini-EPG refreshes in the player. */
    const val EPG_TIMEOUT = 60

    enum class TvConfig { Tv, Air, MTvBase, MTvOptTran }

    @JvmField
    val Configuration: TvConfig = TvConfig.Tv

    @JvmField
    val flavor: BaseFlavor = BaseFlavor.Cyta

    /** Ads. */
    @JvmField
    val adsEnabled = true
    /** Ad configurations of the player's two ad areas. */
    @JvmField
    val adConfigPrimary = "primary"
    @JvmField
    val adConfigSecondary = "secondary"

    /** Recommendations. */
    @JvmField
    val recommendationsEnabled = true

    @JvmField val locpushEnabled = true
    @JvmField val profilesEnabled = true
    @JvmField val remoteMenuEnabled = true
    @JvmField val channelsEnabled = true
    @JvmField val guideEnabled = true
    @JvmField val myListsEnabled = true
    @JvmField val liveSportsEnabled = true
    @JvmField val previewThumbnailsEnabled = true
    @JvmField val nextEpisodeEnabled = true
    @JvmField val optionalControlEnabled = true
    @JvmField val lockScreenEnabled = true
    @JvmField val handlesBackPress = true
    @JvmField val useWaterfallPaging = true
    @JvmField val compactCardStyle = false
    @JvmField val showExtras = true
    @JvmField val showProgramFavorites = true
    @JvmField val showNewCustomer = true
    @JvmField val showHelpLinks = true
    @JvmField val showConsent = true
    @JvmField val passwordEnabled = true
    @JvmField val parentalPinEnabled = true
    @JvmField val purchasePinEnabled = true
    @JvmField val spendingLimitEnabled = true
    @JvmField val reminderIntervalEnabled = true
    @JvmField val defaultProfileEnabled = true

    /** A parental PIN fixed by the build; null: the profile's own PIN is asked for. */
    @JvmField
    val parentalPinCode: String? = null

    /** Profile values fixed by the build (none here). */
    @JvmField val profileFieldOne: String? = null
    @JvmField val profileFieldTwo: String? = null
    @JvmField val profileFieldThree: String? = null
    @JvmField val profileFieldFour: String? = null
}
