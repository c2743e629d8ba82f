/*
 * Hashes the UTF-8 bytes of the text and prints each of the 16 digest bytes as two hex digits,
 * giving 32 characters.
 */
package security

import java.security.MessageDigest

/**
 * Checksums that a web page can recompute to check the caller.
 */
object Checksums {
    /** MD5 of the text as 32 lower-case hex digits. */
    fun compute(text: String): String {
        val hash = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return hash.joinToString("") { "%02x".format(it) }
    }
}
