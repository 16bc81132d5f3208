/*
 * Opens a purchase link's URL in an external viewer through an ACTION_VIEW intent, but only for
 * http and https schemes, and reports any thrown failure through onFail.
 */
package app.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import logging.Logger

internal suspend fun openPurchaseLink(
  link: PurchaseLink,
  c: Context,
  isLoading: MutableState<Boolean>,
  onFail: () -> Unit
) {
  try {
    // A link that is not a PurchaseLinkImpl throws here, and the catch below handles it by calling
    // onFail.
    val uri = Uri.parse((link as PurchaseLinkImpl).url)
    val scheme = uri.scheme
    if (scheme != "https" && scheme != "http") {
      isLoading.value = true
      return
    }
    val intent = Intent(Intent.ACTION_VIEW, uri)
    c.startActivity(intent)
    isLoading.value = true
  } catch (e: Exception) {
    Logger.e("SLTE-Purchase", "打开支付页面失败: ${Logger.sanitize(e.message ?: "Unknown")}")
    onFail()
  }
}
