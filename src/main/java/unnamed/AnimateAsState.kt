package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The shared spec instances below are compared by identity, so they must stay single instances.
 */
object AnimateAsState {
    val defaultSpringSpec = spring<Float>()
    val thresholdSpringSpec = spring(visibilityThreshold = 0.1.dp)
    val offsetSpringSpec = spring(visibilityThreshold = IntOffset.VisibilityThreshold)

    /**
     * Animates a [Float] towards [targetValue] and exposes the running value as state.
     *
     * When the default spec is used, a spring with a visibility threshold of 0.01 is used
     * instead.
     *
     * @param targetValue Target value of the animation
     * @param animationSpec the animation that will be used to change the value through time.
     * @param label An optional label used to differentiate from other animations.
     */
    @Composable
    fun animateFloat(
        targetValue: Float,
        animationSpec: AnimationSpec<Float> = defaultSpringSpec,
        label: String = "FloatAnimation"
    ): State<Float> {
        val visibilityThreshold = 0.01f
        // Identity check: only the untouched default is swapped for a 0.01 threshold spring. An
        // equal spring passed in by a caller is kept as is.
        val resolvedAnimSpec = if (animationSpec === defaultSpringSpec) {
            remember(visibilityThreshold) { spring(visibilityThreshold = visibilityThreshold) }
        } else {
            animationSpec
        }
        return animateValue(
            targetValue,
            Float.VectorConverter,
            resolvedAnimSpec,
            visibilityThreshold,
            label
        )
    }

    /**
     * Animates a [Dp] towards [targetValue] and exposes the running value as state.
     *
     * @param targetValue Target value of the animation
     * @param animationSpec the animation that will be used to change the size through time.
     * @param label An optional label used to differentiate from other animations.
     */
    @Composable
    fun animateDp(
        targetValue: Dp,
        animationSpec: AnimationSpec<Dp> = thresholdSpringSpec,
        label: String = "DpAnimation"
    ): State<Dp> {
        return animateValue(
            targetValue,
            Dp.VectorConverter,
            animationSpec,
            label = label
        )
    }

    /**
     * Animates an [Int] towards [targetValue] and exposes the running value as state.
     *
     * @param targetValue Target value of the animation
     * @param animationSpec the animation that will be used to change the value through time.
     * @param label A label used to differentiate from other animations.
     */
    @Composable
    fun animateInt(
        targetValue: Int,
        animationSpec: AnimationSpec<Int>,
        label: String
    ): State<Int> {

        return animateValue(
            targetValue,
            Int.VectorConverter,
            animationSpec,
            label = label
        )
    }


    /**
     * Generic implementation behind the typed variants. Every new [targetValue] is sent to a
     * conflated channel and animated to with the latest [animationSpec]; [finishedListener] is
     * called with the final value once an animation ends.
     */
    @Composable
    fun <T, V : AnimationVector> animateValue(
        targetValue: T,
        typeConverter: TwoWayConverter<T, V>,
        animationSpec: AnimationSpec<T>,
        visibilityThreshold: T? = null,
        label: String,
        finishedListener: ((T) -> Unit)? = null
    ): State<T> {
        val overrideState = remember { mutableStateOf<State<T>?>(null) }
        // The Animatable is created once from the first target. Later targets arrive only through
        // the channel.
        val animation = remember {
            Animatable(
                targetValue,
                typeConverter,
                visibilityThreshold,
                label
            )
        }
        // The running effect reads the newest listener without being restarted.
        val listener = rememberUpdatedState(finishedListener)
        // a spring spec is rebuilt so that it carries the requested visibility threshold
        val animSpec: AnimationSpec<T> =
            if (visibilityThreshold != null && animationSpec is SpringSpec &&
                animationSpec.visibilityThreshold != visibilityThreshold
            ) {
                // Damping and stiffness are kept. Only the threshold is replaced.
                SpringSpec(animationSpec.dampingRatio, animationSpec.stiffness, visibilityThreshold)
            } else {
                animationSpec
            }
        // Lets an animation that starts later pick up the spec from the latest composition.
        val animSpecState = rememberUpdatedState(animSpec)
        // Conflated, so rapid target changes collapse to the most recent one.
        val channel = remember { Channel<T>(Channel.CONFLATED) }
        // Runs after every successful composition. trySend on a conflated channel does not drop
        // the newest value.
        SideEffect {
            channel.trySend(targetValue)
        }
        // Keyed on the remembered channel, so the loop lives as long as this call site.
        LaunchedEffect(channel) {
            for (target in channel) {
                // If a newer target arrived meanwhile, it replaces the stale one.
                val newTarget = channel.tryReceive().getOrNull() ?: target
                // A child coroutine keeps the loop receiving. A new animateTo cancels the running
                // one, and the cancelled run skips its listener.
                launch {
                    if (newTarget != animation.targetValue) {
                        animation.animateTo(newTarget, animSpecState.value)
                        listener.value?.invoke(animation.value)
                    }
                }
            }
        }
        return overrideState.value ?: animation.asState()
    }
}
