/*
 * Passes the stored source and name to owner.impl.update, then writes the no-exception reply
 * header.
 */
package remote

import android.os.Parcel
import app.proxy.serializer.SourceKind

class ParamReplyWriter(private val owner: ProxyManagerStub, private val source: SourceKind, private val name: String) {
    suspend operator fun invoke(parcel: Parcel) {
        owner.impl.update(source, name)

        parcel.writeNoException()
    }
}
