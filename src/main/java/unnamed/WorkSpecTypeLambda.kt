/*
 * A singleton function that maps a WorkSpec to "Periodic" when isPeriodic is true, and to
 * "OneTime" otherwise.
 */
package unnamed

import androidx.work.impl.model.WorkSpec
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object WorkSpecTypeLambda : Lambda<String>(1), Function1<WorkSpec, String> {
    override fun invoke(spec: WorkSpec): String = if (spec.isPeriodic) "Periodic" else "OneTime"
}
