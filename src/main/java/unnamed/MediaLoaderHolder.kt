/*
 * Builds four condition trackers from the application context, all sharing one executor. Three of
 * them are broadcast trackers distinguished by kinds 0, 1 and 2, and the fourth is a network
 * tracker.
 */
package unnamed

import android.content.Context
import android.os.Build

class MediaLoaderHolder(context: Context, executor: MainThreadExecutor) {

    @JvmField
    val primaryTracker: ConditionTracker

    @JvmField
    val secondaryTracker: BroadcastConditionTracker

    @JvmField
    val networkTracker: ConditionTracker

    @JvmField
    val tertiaryTracker: ConditionTracker

    init {
        // Every tracker receives the application context rather than the passed-in context.
        val applicationContext: Context = context.applicationContext
        val tracker = BroadcastConditionTracker(applicationContext, executor, 0)
        val applicationContext1: Context = context.applicationContext
        val tracker1 = BroadcastConditionTracker(applicationContext1, executor, 1)
        val applicationContext2: Context = context.applicationContext
        val tag = NetworkTrackerTags.tag
        // On API level 24 and higher the network tracker is NetworkConditionTracker, and on lower
        // levels it is the legacy variant.
        val network: ConditionTracker = if (Build.VERSION.SDK_INT >= 24) {
            NetworkConditionTracker(applicationContext2, executor)
        } else {
            LegacyNetworkConditionTracker(applicationContext2, executor)
        }
        val applicationContext3: Context = context.applicationContext
        val tracker2 = BroadcastConditionTracker(applicationContext3, executor, 2)
        primaryTracker = tracker
        secondaryTracker = tracker1
        networkTracker = network
        tertiaryTracker = tracker2
    }
}
