/*
 * Tink PRF over HMAC: each compute gets a new Mac for the key's algorithm, initialises it with the
 * key and returns the first outputLength bytes of the tag. The subclass only swaps in HmacSHA512.
 */
package y5

import com.google.crypto.tink.prf.Prf
import java.security.GeneralSecurityException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** HMAC PRF over the key; asking for more bytes than the MAC gives throws. */
open class HmacPrf(key: ByteArray, algorithm: String = "HmacSHA256") : Prf {
    private val key = SecretKeySpec(key, algorithm)

    @Throws(GeneralSecurityException::class)
    override fun compute(input: ByteArray, outputLength: Int): ByteArray {
        val mac = Mac.getInstance(key.algorithm)
        // Example: HmacSHA256 gives 32 bytes, so 32 is allowed and 33 throws before the key is
        // used.
        if (outputLength > mac.macLength) throw GeneralSecurityException("outputLength too large, max is ${mac.macLength}")
        mac.init(key)
        return mac.doFinal(input).copyOf(outputLength)
    }
}

/** The PRF for longer inputs. */
class HmacSha512Prf(key: ByteArray) : HmacPrf(key, "HmacSHA512")
