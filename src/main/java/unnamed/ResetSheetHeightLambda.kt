/*
 * Animates sheetHeight to -20f using a tween created with the EASE easing curve.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResetSheetHeightLambda(private val sheetHeight: Animatable2) {
    suspend fun invoke(scope: CoroutineScope) {
        val tween = AnimationSpecFactory.createTween(300, 0, EasingCurves.EASE, 2)
        sheetHeight.animateTo(-20f, tween)
    }
}
