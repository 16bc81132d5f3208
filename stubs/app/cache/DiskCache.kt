// Stands in for Coil's disk LRU cache as the app's merged lambda touches it (app.cache.DiskCache): only
// the flag that its journal writer sets when a write to the journal fails.
package app.cache

class DiskCache {
    @JvmField var hasErrors: Boolean = false
}
