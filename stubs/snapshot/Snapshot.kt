// Compose runtime's SnapshotStateList as the app's code names it, in package snapshot (the restored page stack, a snapshots.Sheet).
package snapshot

typealias DelayEntryList = snapshots.Sheet
