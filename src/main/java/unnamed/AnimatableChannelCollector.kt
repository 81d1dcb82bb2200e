/*
 * For each target received from the channel, launches a coroutine that animates toward it with the
 * current spec, skipping it if it is already the target, then passes the resulting value to the
 * listener.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.collectAnimatable(sender: ChannelSender<Any?>, animatable: Animatable2<Any?, *>, animSpec: StateHolder<AnimSpec<Any?>>, listener: StateHolder<((Any?) -> Unit)?>) {
    for (value in sender) {
        // a target that is already queued replaces the one just received
        val targetValue = sender.tryReceive().unwrap() ?: value
        launch {
            if (targetValue == animatable.targetState.value) return@launch
            animatable.animateTo(targetValue, animSpec.value)
            listener.value?.invoke(animatable.currentValue())
        }
    }
}
