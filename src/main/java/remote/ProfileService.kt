package remote

import app.proxy.serializer.GroupReport
import app.proxy.serializer.OutboundKind
import app.proxy.serializer.ResolveMode

/** The profile the core runs, in outbound terms. */
interface ProfileService {
    /** The group [tag]: the member in use and each member's delay. */
    fun resolve(tag: String, mode: ResolveMode): GroupReport

    /** Health-checks the group [tag]. */
    suspend fun probeGroup(tag: String)

    /** Selects [name] in the selector [group]; false when the core refuses. */
    fun selectOutbound(group: String, name: String): Boolean

    /** The running settings: the proxy mode in force. */
    fun settings(): Settings

    /** The TUN stack the core runs with ("system", "gvisor" or "mixed"). */
    fun serialize(): String

    data class Settings(val kind: OutboundKind)
}
