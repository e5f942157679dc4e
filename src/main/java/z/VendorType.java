/*
 * Kinds of consent entry, covering vendors and purposes, each with a fixed numeric id from 1 to 12
 * in declaration order.
 */
package z;

public enum VendorType {
    IAB_VENDOR(1),
    NON_IAB_VENDOR(2),
    GOOGLE_VENDOR(3),
    PUBLISHER_VENDOR(4),
    PURPOSE(5),
    SPECIAL_PURPOSE(6),
    FEATURES(7),
    SPECIAL_FEATURE(8),
    GOOGLE_BASIC_CONSENT_PURPOSE(9),
    PURPOSE_PARTNER(10),
    MSPA_PURPOSE(11),
    MSPA_SENSITIVE_PURPOSE(12);

    /**
     * The id currently equals ordinal plus one (PURPOSE has ordinal 4 and id 5), but it is stored
     * separately, so reordering the constants leaves each id unchanged.
     */
    public final int id;

    VendorType(int id) {
        this.id = id;
    }
}
