/*
 * Holds a configuration as one mutable value: premium properties, core config, non-IAB vendor
 * info, three label sets and a timestamp. Every constructor parameter has a default, so
 * PortalConfig() builds an empty instance that can be filled in later through the var properties.
 * equals, hashCode and toString all cover the same seven properties in the same order.
 */
package app.consent

import app.common.util.CommonUtils
import app.labels.CoreUiLabels
import app.labels.MobileUiLabels
import app.labels.PremiumUiLabels

public class PortalConfig(
    public var premiumProperties: PremiumProperties = PremiumProperties(ArrayList(), ArrayList(), ArrayList()),
    public var coreConfig: CoreConfig = CoreConfig(
        "", emptyList(), emptyList(), "", "", "", "", emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(), false,
        "", "", "", true, "", emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(), 0, "", false,
        "", "", "", 2, null, "", "", false, "",
        false, emptyList(), emptyList(), "", emptyList(), false, false, "", "",
        ChannelRepositoryImpl(), ComposableSingletonsB(), IndexedLambda(), TranslationUrls("", "", "")
    ),
    public var nonIabVendorsInfo: NonIabVendorsInfo = NonIabVendorsInfo("", "", emptyList()),
    public var coreUiLabels: CoreUiLabels = CoreUiLabels(),
    public var premiumUiLabels: PremiumUiLabels = PremiumUiLabels(),
    public var currentTimeStamp: Long = 0
) {
    /**
     * This is created for each instance and cannot be set, yet it is part of equality, so two
     * configs are equal only if their MobileUiLabels also compare equal.
     */
    public val mobileUiLabels: MobileUiLabels = MobileUiLabels()

    /**
     * Stops at the first property that differs. currentTimeStamp is compared too, so two configs
     * with identical content but different timestamps are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortalConfig) return false
        if (premiumProperties != other.premiumProperties) return false
        if (coreConfig != other.coreConfig) return false
        if (nonIabVendorsInfo != other.nonIabVendorsInfo) return false
        if (coreUiLabels != other.coreUiLabels) return false
        if (mobileUiLabels != other.mobileUiLabels) return false
        if (premiumUiLabels != other.premiumUiLabels) return false
        return currentTimeStamp == other.currentTimeStamp
    }

    /**
     * Folds the same properties as equals, using multiplier 31. Reassigning a var while the object
     * is in a hash-based set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = premiumProperties.hashCode()
        result = result * 31 + coreConfig.hashCode()
        result = result * 31 + nonIabVendorsInfo.hashCode()
        result = result * 31 + coreUiLabels.hashCode()
        result = result * 31 + mobileUiLabels.hashCode()
        result = result * 31 + premiumUiLabels.hashCode()
        result = result * 31 + currentTimeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return CommonUtils.newStringBuilder("PortalConfig(premiumProperties=").append(premiumProperties).append(", coreConfig=")
            .append(coreConfig).append(", nonIabVendorsInfo=").append(nonIabVendorsInfo).append(", coreUiLabels=")
            .append(coreUiLabels).append(", mobileUiLabels=").append(mobileUiLabels).append(", premiumUiLabels=")
            .append(premiumUiLabels).append(", currentTimeStamp=").append(currentTimeStamp).append(')').toString()
    }
}
