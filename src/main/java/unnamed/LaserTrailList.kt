package unnamed

/** Compose's snapshot-state list under its obfuscated name (the troubleshooter's item lists, the laser pen's trails). */
typealias LaserTrailList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
