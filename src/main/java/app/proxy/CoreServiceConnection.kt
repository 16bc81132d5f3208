/*
 * Connects Android's bind callbacks to the shared KernelManager. A successful connection stores
 * the remote interface, clears any pending rebind state and launches follow-up work on the
 * manager's scope. A disconnection, a dead binding and a null binding all go through
 * KernelManager.onConnectionLost, each with its own reason string.
 */
package app.proxy

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.log.Logger
import kotlinx.coroutines.launch
import remote.RemoteService
import remote.RemoteServiceProxy

/**
 * 内核服务连接回调。同进程时直接使用 binder 本身，否则包一层代理。
 */
internal class CoreServiceConnection(
  private val service: KernelManager,
) : ServiceConnection {
  override fun onServiceConnected(name: ComponentName?, service: IBinder) {
    val local = service as? RemoteService ?: RemoteServiceProxy(service)
    Logger.debug("SLTE-Kernel", "onServiceConnected: $name")
    this.service.bound = true
    // The rebind job is cancelled and the attempt counter is reset, so RebindLoop stops retrying
    // once a connection exists.
    this.service.rebindJob?.cancel(null)
    this.service.rebindJob = null
    this.service.rebindAttempts = 0
    this.service.remote = local
    this.service.scope.launch(block = ServiceConnectedBlock(this.service))
    // The counter is incremented before the launch, so the block receives this connection's own
    // generation number.
    val generation = ++this.service.connectionGeneration
    this.service.scope.launch(block = ConnectionGenerationBlock(this.service, generation))
  }

  override fun onServiceDisconnected(name: ComponentName?) {
    KernelManager.onConnectionLost(service, "onServiceDisconnected: $name")
  }

  override fun onBindingDied(name: ComponentName?) {
    KernelManager.onConnectionLost(service, "onBindingDied: $name")
  }

  override fun onNullBinding(name: ComponentName?) {
    KernelManager.onConnectionLost(service, "onNullBinding: $name")
  }
}
