/*
 * Holds a work id, its WorkSpec and tag set together.
 */
package unnamed

import androidx.work.impl.model.WorkSpec
import java.util.UUID

abstract class WorkSpecRecord(val id: UUID, val workSpec: WorkSpec, val tags: Set<String>) {
    companion object
}
