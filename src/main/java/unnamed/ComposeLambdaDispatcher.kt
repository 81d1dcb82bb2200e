package unnamed

import android.content.DialogInterface
import com.zoho.salesiq.media.ui.OperatorCallActivity
import kotlin.coroutines.CoroutineContext

/**
 * Shared (Any?, Any?) -> Any? implementation for several two-argument lambdas.
 * [arity] selects the lambda to run (26-28; any other value runs the counting fold). The kinds
 * nothing in the start set constructs are in ComposeLambdaDispatcherRest.
 */
class ComposeLambdaDispatcher(val arity: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, and only [arity] selects the behaviour.
     */
    constructor(ignored: Int, arity: Int) : this(arity)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any arity outside 0-28 falls through to the counting fold in the else branch.
        when (arity) {
            26 -> {
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return OperatorCallActivity.n(dialog, int)
            }

            27 -> {
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return OperatorCallActivity.r(dialog, int)
            }

            28 -> {
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return OperatorCallActivity.l(dialog, int)
            }

            else -> {
                // Fold operation - adds 1 to count
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                // Each element adds one, so folding from 0 over a three-element context gives 3.
                return count + 1
            }
        }
    }
}
