/*
 * Immutable holder for three nullable URL strings, with value equality, hashing and a text form
 * built over all three.
 */
package app.consent

import app.common.util.CommonUtils

public class TranslationUrls(
  public final val common: String?,
  public final val theme: String?,
  public final val all: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslationUrls) return false
        if (common != other.common) return false
        if (theme != other.theme) return false
        if (all != other.all) return false
        return true
    }
    /**
     * A null field hashes as 0, so three nulls give (0*31+0)*31+0 = 0. equals treats two nulls in
     * the same slot as equal.
     */
    override fun hashCode(): Int {
        return ((common?.hashCode() ?: 0) * 31 +
            (theme?.hashCode() ?: 0)) * 31 + (all?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return CommonUtils.newStringBuilder("TranslationUrls(common=").append(common).append(", theme=")
            .append(theme).append(", all=").append(all).append(')').toString()
    }
}
