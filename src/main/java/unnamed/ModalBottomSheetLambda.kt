/*
 * Captures every bottom sheet argument in private fields. When invoked with a composer, it calls
 * hca.b again with them, the composer from the call and the stored flag words. The int argument of
 * invoke is not used, so each restart reuses the flags captured at construction rather than any
 * newer ones.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes the bottom sheet content with the captured arguments.
class pba(thisModalBottomSheetContent: va1, predictiveBackProgress: cx, scope: qv3, animateToDismiss: Function0<Unit>, settleToDismiss: Function1<Float, Unit>, modifier: hda, sheetState: n1e, sheetMaxWidth: Float, shape: vyd, containerColor: Long, contentColor: Long, tonalElevation: Float, dragHandle: Function2<j03, Int, Unit>, contentWindowInsets: Function2<j03, Int, d3h>, content: Function3<nq2, j03, Int, Unit>, changed: Int, changed1: Int, defaultMask: Int) : Lambda<Unit>(2), Function2<j03, Int, Unit> {
    private val thisModalBottomSheetContent = thisModalBottomSheetContent
    private val predictiveBackProgress = predictiveBackProgress
    private val scope = scope
    private val animateToDismiss = animateToDismiss
    private val settleToDismiss = settleToDismiss
    private val modifier = modifier
    private val sheetState = sheetState
    private val sheetMaxWidth = sheetMaxWidth
    private val shape = shape
    /**
     * Both colors are held as raw Long values and passed on without conversion.
     */
    private val containerColor = containerColor
    private val contentColor = contentColor
    private val tonalElevation = tonalElevation
    private val dragHandle = dragHandle
    private val contentWindowInsets = contentWindowInsets
    private val content = content
    private val changed = changed
    private val changed1 = changed1
    private val defaultMask = defaultMask
    override fun invoke(p1: j03, p2: Int) {
        // Only changed has its lowest bit forced on by or 1. changed1 goes through dyb.B
        // unmodified, and defaultMask is passed directly. Example: a stored changed of 6 reaches
        // dyb.B as 7, while a changed1 of 6 reaches it as 6.
        hca.b(thisModalBottomSheetContent, predictiveBackProgress, scope, animateToDismiss, settleToDismiss, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor, tonalElevation, dragHandle, contentWindowInsets, content, p1, dyb.B(changed or 1), dyb.B(changed1), defaultMask)
    }
}
