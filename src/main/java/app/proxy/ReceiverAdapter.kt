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
        // kind fixes the target's type; a mismatched pair throws ClassCastException on the first
        // broadcast.
        val s = target as SyncState
        when (intent?.action) {
          ProfileActions.ACTION_ENABLED -> s.enabledState.value = true
          ProfileActions.ACTION_DISABLED -> s.enabledState.value = false
          ProfileActions.ACTION_UPDATED -> {
            // Each update broadcast yields a new counter value, even when nothing else changed.
            val cur = s.updateCounter.value
            s.updateCounter.value = cur + 1
          }
        }
      }
      1 -> {
        val consumer = target as n9.f_2<Intent>
        // A null context or intent passes the consumer to n9.m_2.b instead of delivering.
        if (context != null && intent != null) consumer.f(intent)
        else n9.m_2.b(consumer)
      }
      2 -> {
        val cb = target as f2.p_2
        cb.a.execute(T6.h_2(10, this, context))
      }
      3 -> {
        val stateHolder = target as D6.g_2
        stateHolder.q()
      }
      else -> {
        // Sticky broadcasts replayed at registration are skipped; only live ones reach the
        // callback.
        if (!isInitialStickyBroadcast()) {
          val cb = target as l2.f_2
          val filtered = l2.c_2.b(context, intent, cb.i, cb.h)
          cb.a(filtered)
        }
      }
    }
  }
}
