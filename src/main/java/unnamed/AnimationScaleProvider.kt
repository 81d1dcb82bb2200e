/*
 * Keeps one shared state flow per Context that tracks the system animator duration scale. It also
 * looks up a view's composition-context tag. Each flow is built lazily under a lock on the map. A
 * content observer posts change signals into a conflated channel on the main looper. The result is
 * shared on the IO dispatcher while it has subscribers.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.zoho.salesiq.R

object AnimationScaleProvider {
    val scaleFlowsByContext = mutableMapOf<Context, CallStateFlow<Float>>()

    /**
     * Repeated calls with the same Context return the same flow, and the lock stops two threads
     * from building two flows for it.
     */
    fun getScaleFlow(context: Context): CallStateFlow<Float> {
        synchronized(scaleFlowsByContext) {
            return scaleFlowsByContext.getOrPut(context) {
                val contentResolver = context.contentResolver
                val uri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE)
                // capacity -1 makes the channel conflated
                val conflatedChannel = ComposeUtils2.Channel<Unit>(-1)
                val handler = HandlerFactory.createHandler(Looper.getMainLooper())
                val contentChangeObserver = ContentChangeObserver(conflatedChannel, handler)
                BlockFlow(AnimatorDurationScaleFlow(contentResolver, uri, contentChangeObserver, conflatedChannel, context, null))
                    .stateIn(
                        CoroutineScope2(IoDispatcher2.dispatcher + AppUiUtilsRest.newJob()),
                        SharingStartedCompanion.WhileSubscribed(),
                        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
                    )
            }
        }
    }

    fun findCompositionContext(view: View): SelectionState3? {
        val tag = view.getTag(R.id.androidx_compose_ui_view_composition_context)
        // Returns null when the tag is missing or is not a SelectionState3.
        return tag as? SelectionState3
    }
}
