/*
 * Asks the popup's position provider for a position from the parent bounds, window size, parent
 * layout direction and content size. It stores the result in the shared LongRef, where the caller
 * reads it after this block has run.
 */
package unnamed

import kotlin.jvm.internal.Ref

class PopupPositionCalculator(
    private val `$popupPosition`: Ref.LongRef,
    private val `this$0`: PopupLayout,
    private val `$parentBounds`: IntBounds,
    private val `$windowSize`: Long,
    private val `$popupContentSize`: Long,
) : () -> Unit
{

    public override fun invoke()
    {
        `$popupPosition`.element = `this$0`.getPositionProvider().calculatePosition_llwVHH4(`$parentBounds`, `$windowSize`, `this$0`.getParentLayoutDirection(), `$popupContentSize`)
    }
}
