package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings

/**
 * Returns a collector block that registers [contentObserver] for [animationScaleUri] on
 * [resolver] and emits the current animator duration scale each time [channel] delivers
 * a change. The observer is unregistered when the block finishes or fails.
 *
 * @param resolver ContentResolver to register the observer on
 * @param animationScaleUri The settings URI to observe
 * @param contentObserver The observer to set on resolver
 * @param channel The channel that receives a value for every observed change
 * @param applicationContext The context whose content resolver the scale is read from
 */
internal fun AnimatorDurationScaleFlow(
    resolver: ContentResolver,
    animationScaleUri: Uri,
    contentObserver: ContentChangeObserver,
    channel: ChangeChannel,
    applicationContext: Context,
): suspend ValueCollector<Float>.() -> Unit = {
    resolver.registerContentObserver(animationScaleUri, false, contentObserver)
    try {
        // Nothing is emitted until the channel delivers, and each element only signals a change;
        // its content is discarded.
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            // Re-reads the setting on every signal, falling back to 1f, normal speed, when it is
            // missing.
            val animatorDurationScale = Settings.Global.getFloat(
                applicationContext.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f,
            )
            emit(animatorDurationScale)
        }
    } finally {
        // Runs on cancellation too, so the observer never outlives the collector.
        resolver.unregisterContentObserver(contentObserver)
    }
}
