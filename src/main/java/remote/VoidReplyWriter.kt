/*
 * Calls owner.impl.commit, then writes the no-exception reply header.
 */
package remote

import android.os.Parcel

class VoidReplyWriter(private val owner: ProxyManagerStub) {
    suspend operator fun invoke(parcel: Parcel) {
        owner.impl.commit()

        parcel.writeNoException()
    }
}
