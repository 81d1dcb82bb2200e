/*
 * Holds shared animation settings and suspending helpers that animate a float, an offset or a
 * canvas size with one shared tween built from 250, 0 and ease-in-out easing.
 */
package unnamed

object TaskRunner {
    val floatSpec = ConfigurationLocal(CallRejectedHandler(23))

    val easing: Easing2 = EasingCurves.EASE_IN_OUT

    suspend fun animateFloat(animatable: Animatable2<Float, *>,offset: Float) {
        animatable.animateTo(offset, ComposeUtils2.createTween(250, 0, easing))
    }

    /**
     * The packed Long is wrapped as an Offset before animating.
     */
    suspend fun animateOffset(animatable: Animatable2<Offset, *>,offset: Long) {
        animatable.animateTo(Offset(offset), ComposeUtils2.createTween(250, 0, easing))
    }

    /**
     * Here the packed Long is wrapped as a CanvasSize instead.
     */
    suspend fun animateOffsetWithLambda(animatable: Animatable2<CanvasSize, *>,offset: Long) {
        animatable.animateTo(CanvasSize(offset), ComposeUtils2.createTween(250, 0, easing))
    }
}
