package x5

import java.security.GeneralSecurityException

/** Prf: b computes outputLength bytes for the input. */
interface c_2 {
    @Throws(GeneralSecurityException::class)
    fun b(input: ByteArray, outputLength: Int): ByteArray
}
