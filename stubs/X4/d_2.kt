// Stands in for the app's encrypted-preferences factory (EncryptedSharedPreferences over a key in
// the device key store), which R8 merged into X4.d_2. The key store is the host's, so this returns
// the context's plain SharedPreferences of the given name; the key alias is not used.
package X4

import android.content.Context
import android.content.SharedPreferences

object d_2 {
    @JvmStatic
    fun v(context: Context, fileName: String, keyAlias: String): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
