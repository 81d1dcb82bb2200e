package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Has no content of its own. It only honours the composer's skip request.
 */
public object EmptyComposableLambda : Lambda<Unit>(2), Function2<j03, Int, Unit> {
    override fun invoke(composer: j03, flags: Int) {
        // A value of 2 in the low two bits allows skipping. Bit 0 is passed through as forceFlag.
        val shouldRun = (flags and 3) != 2
        val forceFlag = flags and 1
        val impl = composer as u03
        // Nothing to emit; otherwise the group is skipped.
        if (impl.N(forceFlag, shouldRun)) {
            return
        }
        impl.Q()
    }
}
