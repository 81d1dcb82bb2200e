/*
 * Each call ignores its ex4 argument and returns a new SwitchDisposable built from manager and 6.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ManagerWrapperLambda(private val manager: s9f) : Lambda<dx4>(1), Function1<ex4, dx4> {
    override fun invoke(scope: ex4): dx4 {
        return SwitchDisposable(manager, 6)
    }
}
