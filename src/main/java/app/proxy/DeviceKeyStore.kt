package app.proxy

import android.content.Context
import android.util.Base64
import java.security.KeyPairGenerator

/** The device's own key pair, made once and kept in private preferences. */
class DeviceKeyStore(context: Context) {
    private val prefs = context.getSharedPreferences("slte_device_key", Context.MODE_PRIVATE)

    /** The encoded public key. */
    @Synchronized
    fun publicKey(): ByteArray {
        prefs.getString("public", null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        prefs.edit()
            .putString("public", Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP))
            .putString("private", Base64.encodeToString(pair.private.encoded, Base64.NO_WRAP))
            .apply()
        return pair.public.encoded
    }
}
