/*
 * Exposes the held activity's d() call as a no-argument Unit function.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ActivityDispatchLambda(private val activity: androidx.activity.a) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        activity.d()
    }
}
