/*
 * Scrolls the owner's scroll controller by a fixed amount. The outer coroutine opens a scroll with
 * qka.UserInput, and the nested action runs performScroll inside that scroll block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScrollInputLambda(
    private val owner: DelegateLayoutNode,
    private val scrollAmount: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.scrollController.scroll(qka.UserInput, ScrollUserInputAction(scrollAmount))
    }

    class ScrollUserInputAction(private val scrollAmount: Long) : suspend (ScrollBlockScope) -> Unit {

        override suspend fun invoke(scope: ScrollBlockScope) {
            val source = zqa.a.getUserInput_WNlRxjI()
            // This cast requires the block scope to be a ScrollBlockScopeImpl. Any other type
            // throws ClassCastException.
            val controller = (scope as ScrollBlockScopeImpl).scrollController
            ScrollController.performScroll(controller, controller.scrollScope, scrollAmount, source)
        }
    }
}
