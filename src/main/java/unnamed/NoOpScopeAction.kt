/*
 * A shared layout-scope action that does nothing, for callers that need one.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

public object NoOpScopeAction : Lambda<Unit>(1), Function1<LayoutScope, Unit> {
    override fun invoke(layoutScope: LayoutScope) {}
}
