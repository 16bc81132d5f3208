// Stands in for androidx.compose.runtime.snapshots.SnapshotStateList under the name the Java files
// use for the logged-in area's page stack (a Sheet is a SnapshotStateList).
package snapshots;

public class Sheet extends androidx.compose.runtime.snapshots.SnapshotStateList<Object> {
}
