// Compose runtime's SnapshotStateList under the invented name of package snapshot (the restored page stack).
package snapshot

typealias DelayEntryList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
