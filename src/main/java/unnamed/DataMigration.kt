package unnamed

import androidx.room.migration.Migration

/**
 * A step of SiqDatabase's upgrade that moves data, from [startVersion] to [endVersion]; [id] picks
 * what it moves. It moves nothing: the step keeps Room's own migrate body (see
 * SqlMigration: no registered path reaches the current version, so no step runs).
 */
class DataMigration(startVersion: Int, endVersion: Int, val id: Int) : Migration(startVersion, endVersion)
