package app.proxy

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The profile database. It opens in the background as soon as the store is made; until then
 * [database] is null, and callers either await [initialize] or give up for this round.
 */
class ProxyStore(val context: Context) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    var database: ProxyDatabase? = null
        private set

    val initialized: Boolean
        get() = database != null

    private val lock = Mutex()

    init {
        scope.launch { initialize() }
    }

    suspend fun initialize() {
        lock.withLock {
            if (database == null) {
                database = withContext(Dispatchers.IO) { ProxyDatabase(context.applicationContext ?: context).also { it.open() } }
            }
        }
    }
}
