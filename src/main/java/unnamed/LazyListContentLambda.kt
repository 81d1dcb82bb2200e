/*
 * Re-runs BundleArgsHelper.lazyList with the fourteen layout arguments and content captured at
 * construction and the composer it is given; the Int argument of invoke is ignored, and the
 * captured flag values are passed after the composer.
 */
package unnamed

import kotlin.jvm.functions.Function1

class LazyListContentLambda(private val modifier: Modifier2,
    private val state: LazyListState,
    private val contentPadding: PaddingValues,
    private val reverseLayout: Boolean,
    private val isVertical: Boolean,
    private val flingBehavior: FlingBehavior,
    private val userScrollEnabled: Boolean,
    private val overscrollEffect: OverscrollEffect,
    private val beyondBoundsItemCount: Int,
    private val horizontalAlignment: HorizontalAlignmentType,
    private val verticalArrangement: HorizontalArrangementType,
    private val verticalAlignment: VerticalAlignment,
    private val horizontalArrangement: HorizontalArrangement2,
    private val content: Function1<LazyListScope, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        // Only changed has its lowest bit forced on before mixBits; changed1 is mixed as captured,
        // and default is passed untouched.
        val changedFlags = ComposeUtils.mixBits(changed or 1)
        BundleArgsHelper.lazyList(modifier, state, contentPadding, reverseLayout, isVertical, 
        flingBehavior, userScrollEnabled, overscrollEffect, beyondBoundsItemCount, 
        horizontalAlignment, verticalArrangement, verticalAlignment, horizontalArrangement, content, 
        composer, changedFlags, ComposeUtils.mixBits(changed1), default)
    }
}
