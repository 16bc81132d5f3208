// Stand in for OkHttp's platform checks under the names the app.ssl files read, pointed at the real
// okhttp3.internal.platform classes: CouponDto = ConscryptPlatform's isSupported, PlatformSupport =
// BouncyCastlePlatform's isSupported.
package app.login.ui

import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.ConscryptPlatform

object CouponDto {
    @JvmField
    val isSupported: Boolean = ConscryptPlatform.isSupported
}

object PlatformSupport {
    @JvmField
    val isSupported: Boolean = BouncyCastlePlatform.isSupported
}
