package unnamed

import androidx.room.migration.Migration

/**
 * A step of SiqDatabase's schema upgrade, from [startVersion] to [endVersion]; [id] picks the
 * statements the step runs. It runs none: the step keeps Room's own
 * migrate body. DataModule registers steps only up to version 14, so no path reaches the current
 * version and Room rebuilds the database (fallbackToDestructiveMigration) without running a step.
 */
class SqlMigration(startVersion: Int, endVersion: Int, val id: Int) : Migration(startVersion, endVersion)
