// Stand in for OkHttp's socket adapters under the names the app.ssl files use, each pointed at the real
// class in okhttp3.internal.platform.android: InviteInfoDto = SocketAdapter, ForgotPasswordRequest =
// ConscryptSocketAdapter, LegacyStubAdapter = BouncyCastleSocketAdapter, CommissionRecordDto = AndroidSocketAdapter.
package app.ssl

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

interface InviteInfoDto : SocketAdapter

class ForgotPasswordRequest : InviteInfoDto, SocketAdapter by ConscryptSocketAdapter()

class LegacyStubAdapter : InviteInfoDto, SocketAdapter by BouncyCastleSocketAdapter()

@Suppress("UNCHECKED_CAST")
open class CommissionRecordDto(sslSocketClass: Class<*>) :
    AndroidSocketAdapter(sslSocketClass as Class<in SSLSocket>), InviteInfoDto
