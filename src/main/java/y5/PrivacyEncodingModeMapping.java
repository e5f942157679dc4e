/*
 * Lookup table that turns a PrivacyEncodingMode ordinal into a small case number.
 */
package y5;

import com.inmobi.cmp.core.model.portalconfig.PrivacyEncodingMode;

public abstract class PrivacyEncodingModeMapping {
    /** Maps each PrivacyEncodingMode ordinal to its switch case number. */
    public static final int[] $SwitchMap$com$inmobi$cmp$core$model$portalconfig$PrivacyEncodingMode;

    static {
        // The array is sized to all enum constants. Constants other than TCF and GPP keep the
        // default 0, which matches neither 1 nor 2.
        int[] mapping = new int[PrivacyEncodingMode.values().length];
        mapping[PrivacyEncodingMode.TCF.ordinal()] = 1;
        mapping[PrivacyEncodingMode.GPP.ordinal()] = 2;
        $SwitchMap$com$inmobi$cmp$core$model$portalconfig$PrivacyEncodingMode = mapping;
    }
}
