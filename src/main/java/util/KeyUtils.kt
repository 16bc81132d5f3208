package util

import java.security.MessageDigest

object KeyUtils {
    /** The profile name for a device key: "SLTE-" and the first 16 hex digits of the key's SHA-256. */
    @JvmStatic
    fun toProfileName(publicKey: ByteArray): String =
        "SLTE-" + MessageDigest.getInstance("SHA-256").digest(publicKey).take(8).joinToString("") { "%02x".format(it) }
}
