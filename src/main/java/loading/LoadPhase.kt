package loading

/** Where a list's load stands: the first load, a pull to refresh, or done. */
@Suppress("EnumEntryName")
enum class LoadPhase {
    loading,
    refreshing,
    ready,
}
