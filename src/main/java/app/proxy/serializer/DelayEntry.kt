package app.proxy.serializer

import kotlinx.serialization.Serializable

/**
 * One member of a proxy group as the core reports it (serial name com.github.kr328.clash.core.model.Proxy):
 * [delay] in ms, 0 while untested or unreachable.
 */
@Serializable(with = ProxySerializer::class)
data class DelayEntry(
    val name: String,
    val title: String,
    val subtitle: String,
    val type: String,
    val delay: Int,
    val isGroup: Boolean,
) {
    /** The form [ProxySerializer] builds; [seen1] is its mask of the fields that were present. */
    constructor(seen1: Int, name: String?, title: String?, subtitle: String?, type: String?, delay: Int, isGroup: Boolean) :
        this(name.orEmpty(), title.orEmpty(), subtitle.orEmpty(), type.orEmpty(), delay, isGroup)

    /** The core's built-in outbounds (DIRECT, REJECT and their kin), not servers of the profile. */
    val isSpecial: Boolean
        get() = type in SPECIAL_TYPES

    companion object {
        val SPECIAL_TYPES = setOf("Direct", "Reject", "RejectDrop", "Compatible", "Pass")
    }
}
