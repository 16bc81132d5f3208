/*
 * Routes profile broadcasts to a KernelManager when kind is 0: enable and disable set its enabled
 * state, and update raises its update counter by one. Other kinds and other actions are ignored.
 */
package app.proxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.action.ProfileActions

/**
 * 按 kind 把广播分派给不同目标的 BroadcastReceiver。
 */
internal class ReceiverAdapter(
  private val kind: Int,
  private val target: Any,
) : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    when (kind) {
      0 -> {
        val s = target as KernelManager
        when (intent?.action) {
          ProfileActions.ACTION_ENABLED -> s.enabledState.value = true
          ProfileActions.ACTION_DISABLED -> s.enabledState.value = false
          ProfileActions.ACTION_UPDATED -> {
            // Each update broadcast leaves a new counter value, so repeated updates stay
            // distinguishable.
            val cur = s.updateCounter.value
            s.updateCounter.value = cur + 1
          }
        }
      }
    }
  }
}
