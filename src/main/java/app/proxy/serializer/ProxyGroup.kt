package app.proxy.serializer

/** A proxy group as the core reports it: its type, the member it uses [now] (blank if none) and its members. */
data class ProxyGroup(val type: String, val now: String, val members: List<DelayEntry>)

/** A group in outbound terms: [tag] is the member in use; each entry's [ReportEntry.port] holds its delay. */
data class GroupReport(val tag: String, val entries: List<ReportEntry>)

data class ReportEntry(val tag: String, val failed: Boolean, val port: Int)
