/*
 * Adapts one shared MSPA section base to a single US state chosen by the constructor's variant,
 * and every override switches on that variant. The variant picks the section id and name, selects
 * one of two field-name tables, and decides how known-child consent is stored. Consent setters
 * write the value into the section through setFieldValue or setFieldValues, then mirror the same
 * numbers into regulationData, which must be a USRegulationData. Variant 0 reaches the base only
 * through the California-only setters, and variants 1 to 4 only through the non-California ones.
 */
package app.telberia

import app.model.MspaField
import app.sydalor.FragmentAccessibilityBinding
import com.inmobi.cmp.core.model.mspa.USRegulationData

class UsStateSection(
    @JvmField val variant: Int,
) : FragmentAccessibilityBinding(24) {
    private fun setFlagQ(value: Boolean) {}

    private fun setFlagR(value: Boolean) {}

    private fun setFlagS(value: Boolean) {}

    private fun setFlagT(value: Boolean) {}

    private fun setFlagU(value: Boolean) {}

    private fun setFlagV(value: Boolean) {}

    private fun setFlagW(value: Boolean) {}

    private fun setFlagX(value: Boolean) {}

    private fun setFlagY(value: Boolean) {}

    private fun setFlagZ(value: Boolean) {}

    private fun setFlagA0(value: Boolean) {}

    private fun setFlagB0(value: Boolean) {}

    private fun setFlagC0(value: Boolean) {}

    private fun setFlagD0(value: Boolean) {}

    private fun setFlagE0(value: Boolean) {}

    /**
     * Any variant outside 0 to 3, including negative ones, gets section 9, and sectionName gives
     * it "usvav1" the same way.
     */
    override fun sectionId(): Int = when (variant) {
        0 -> 8  // CA
        1 -> 10 // CO
        2 -> 12 // CT
        3 -> 11 // UT
        else -> 9 // VA
    }

    override fun sectionName(): String = when (variant) {
        0 -> "uscav1"
        1 -> "uscov1"
        2 -> "usctv1"
        3 -> "usutv1"
        else -> "usvav1"
    }

    // Maps a field to its name by ordinal; fields the state does not use map to "".
    override fun fieldName(field: MspaField): String = when (variant) {
        // Variant 0 uses its own table and every other variant shares the second one. For example,
        // ordinal 0 gives "SharingNotice" everywhere except variant 0, where it gives "", and
        // ordinal 11 gives "PersonalDataConsents" only under variant 0.
        0 -> when (field.ordinal) {
            1 -> "SaleOptOutNotice"
            2 -> "SharingOptOutNotice"
            5 -> "SensitiveDataLimitUseNotice"
            6 -> "SaleOptOut"
            7 -> "SharingOptOut"
            9 -> "SensitiveDataProcessing"
            10 -> "KnownChildSensitiveDataConsents"
            11 -> "PersonalDataConsents"
            12 -> "MspaCoveredTransaction"
            13 -> "MspaOptOutOptionMode"
            14 -> "MspaServiceProviderMode"
            else -> ""
        }
        else -> when (field.ordinal) {
            0 -> "SharingNotice"
            1 -> "SaleOptOutNotice"
            3 -> "TargetedAdvertisingOptOutNotice"
            6 -> "SaleOptOut"
            8 -> "TargetedAdvertisingOptOut"
            9 -> "SensitiveDataProcessing"
            10 -> "KnownChildSensitiveDataConsents"
            12 -> "MspaCoveredTransaction"
            13 -> "MspaOptOutOptionMode"
            14 -> "MspaServiceProviderMode"
            else -> ""
        }
    }

    /**
     * True is stored as 1 and false as 2. Variant 2 writes a list of three equal entries, so false
     * gives [2, 2, 2]. Variants 1, 3 and 4 write one value and mirror it as a one-element list, so
     * true gives 1 and [1]. Variant 0 and any other value hand the whole call to the base.
     */
    override fun setKnownChildConsent(field: MspaField, value: Boolean) {
        when (variant) {
            1 -> {
                val child = if (value) 1 else 2
                // The field is set before regulationData is updated, and the cast throws
                // ClassCastException if regulationData is not a USRegulationData.
                setFieldValue(field, child)
                (regulationData as USRegulationData).setKnownChildSensitiveDataConsents(listOf(child))
            }
            2 -> {
                val defaultValue = if (value) listOf(1, 1, 1) else listOf(2, 2, 2)
                setFieldValues(field, defaultValue)
                (regulationData as USRegulationData).setKnownChildSensitiveDataConsents(defaultValue)
            }
            3 -> {
                val child = if (value) 1 else 2
                setFieldValue(field, child)
                (regulationData as USRegulationData).setKnownChildSensitiveDataConsents(listOf(child))
            }
            4 -> {
                val child = if (value) 1 else 2
                setFieldValue(field, child)
                (regulationData as USRegulationData).setKnownChildSensitiveDataConsents(listOf(child))
            }
            else -> super.setKnownChildConsent(field, value)
        }
    }

    /**
     * Variants 1 to 4 drop the value, while 0 and any variant above 4 pass it to the base.
     */
    override fun setCaliforniaOnlyOption(value: Boolean) {
        when (variant) {
            1, 2, 3, 4 -> {} // only variant 0 handles this option
            else -> super.setCaliforniaOnlyOption(value)
        }
    }

    /**
     * Accepts the value for every variant and stores nothing.
     */
    override fun setUnsupportedOption(value: Boolean) {
        when (variant) {
            else -> {}
        }
    }

    /**
     * Mirrors setCaliforniaOnlyOption: variant 0 drops the value and every other variant passes it
     * to the base.
     */
    override fun setNonCaliforniaOption(value: Boolean) {
        when (variant) {
            0 -> {}
            else -> super.setNonCaliforniaOption(value)
        }
    }

    override fun setCaliforniaOnlyNotice(value: Boolean) {
        when (variant) {
            1, 2, 3, 4 -> {} // only variant 0 handles this notice
            else -> super.setCaliforniaOnlyNotice(value)
        }
    }

    /**
     * Variant 0 drops the value and every other variant passes it to the base.
     */
    override fun setNonCaliforniaNotice(value: Boolean) {
        when (variant) {
            0 -> {}
            else -> super.setNonCaliforniaNotice(value)
        }
    }
}
