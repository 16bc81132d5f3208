// Compose runtime's SnapshotStateList under the invented name of package snapshot (the restored page stack, a snapshots.Sheet).
package snapshot

typealias DelayEntryList = snapshots.Sheet
