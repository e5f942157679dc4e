/*
 * Wraps an AEAD key length of 16 or 32 bytes for HPKE use. The checking constructor rejects other
 * lengths. The method a then requires the given key to have the stored length before passing the
 * nonce, ciphertext and associated data to a new Y2_2 built from the key. zza and zzb report the
 * length and a matching identifier, and the same stored number also answers flag and property
 * lookups.
 */
package crypto.hpke

import android.content.Context
import app.appset.FlagSource
import com.google.android.gms.internal.pal.Y2_2
import com.google.android.gms.internal.pal.l3_2
import com.google.android.gms.internal.pal.p3_2
import holders.PropertyHolder
import delegates.PropertyReader
import extensions.PlayerExtension
import common.ComposeNodeHelper
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.LinkedHashMap

/**
 * HPKE AEAD for 16- or 32-byte keys; the stored length also serves as a list index and a fixed flag value.
 */
class HpkeAeadAlgorithm : l3_2, PropertyReader<PropertyHolder, Any?>, FlagSource {
    val keyLength: Int

    @Throws(GeneralSecurityException::class)
    override fun a(key: ByteArray, nonce: ByteArray, cipherText: ByteArray, associatedData: ByteArray): ByteArray {
        // For example, an instance built with 16 rejects a 32-byte key with an exception naming
        // 32.
        if (key.size != keyLength) {
            throw InvalidAlgorithmParameterException(
                    ComposeNodeHelper.withPrefix(
                        key.size,
                        "Unexpected key length: "
                    )
            )
        }
        // A new instance is built on every call, so nothing is cached between calls.
        val aead = Y2_2(key, false)
        return aead.a(nonce, cipherText, associatedData)
    }

    override fun zza(): Int {
        return keyLength
    }

    // HPKE AEAD identifier matching the key length.
    @Throws(GeneralSecurityException::class)
    override fun zzb(): ByteArray {
        // A length stored through the unchecked constructors that is neither 16 nor 32 reaches the
        // throwing branch here.
        when (keyLength) {
            16 -> return p3_2.i
            32 -> return p3_2.j
            else -> throw GeneralSecurityException("Could not determine HPKE AEAD ID")
        }
    }

    override fun intFlagValue(context: Context, flagName: String): Int {
        return keyLength
    }

    override fun intFlag(context: Context, flagName: String, dontOverride: Boolean): Int {
        return 0
    }

    override fun getValue(flagSource: PropertyHolder, flag: PlayerExtension): Any? {
        return flagSource.values.get(keyLength)
    }

    // Only 16- and 32-byte keys are supported.
    @Throws(InvalidAlgorithmParameterException::class)
    constructor(keyLength: Int) {
        if (keyLength != 16 && keyLength != 32) {
            throw InvalidAlgorithmParameterException(
                    ComposeNodeHelper.withPrefix(
                        keyLength,
                        "Unsupported key length: "
                    )
            )
        }
        this.keyLength = keyLength
    }

    // Stores the value without checking it.
    constructor(keyLength: Int, flag: Boolean) {
        this.keyLength = keyLength
    }

    /**
     * The two maps are not kept, and only keyLength is stored.
     */
    constructor(keyLength: Int, firstMap: LinkedHashMap<*, *>, secondMap: LinkedHashMap<*, *>) {
        this.keyLength = keyLength
    }
}
