/*
 * Calls owner.impl.refresh with the stored name, then writes the no-exception reply header.
 */
package remote

import android.os.Parcel

class StringReplyWriter(private val owner: ProxyManagerStub, private val name: String) {
    suspend operator fun invoke(parcel: Parcel) {
        owner.impl.refresh(name)

        parcel.writeNoException()
    }
}
