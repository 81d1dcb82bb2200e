/*
 * Runs one of several actions chosen by kind: submit a queued task to an executor, show or
 * collapse a banner, deliver a lifecycle event once, re-check a swipe-dismiss drag each frame, or
 * pass a response to the visitor history screen. The secondary constructors fix kind at 2, 3 or 0
 * and put their arguments into source, payload and flag. The banner and response actions are built
 * through the primary constructor.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import com.google.android.material.behavior.SwipeDismissBehavior
import com.zoho.salesiq.VisitorHistoryFragment
import com.zoho.wms.common.pex.PEXResponse

import java.util.Hashtable
import java.util.concurrent.Executor

/**
 * Runnable shared by several call sites; [kind] selects the action,
 * [source], [payload] and [flag] carry its arguments.
 */
class ActionRunnable4(
    val source: Any?,
    var flag: Boolean,
    val payload: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 casts payload to an Executor and submits a QueuedTask that wraps this
            // runnable; a payload of any other type throws ClassCastException.
            0 -> (payload as Executor).execute(QueuedTask(this, 17))
            1 -> {
                val banner = (source as LayoutNodeDrawer).banner as BannerViews?
                if (banner != null) {
                    val animate = flag
                    val text = payload as String?
                    val rootView = banner.rootView as View?
                    if (!animate || GlobalState.launchCount == 1) {
                        banner.setActive(false)
                        try {
                            // While the cache reports busy, the banner keeps its current state.
                            if (!ArticlesAndFaqsCache.getInstance().isBusy) {
                                (banner.layout as ConstraintLayout).visibility = View.VISIBLE
                                (banner.progressBar as ProgressBar).visibility = View.VISIBLE
                                (banner.contentLayout as RelativeLayout).visibility = View.GONE
                                (banner.messageView as TextView).text = text
                                // With flag true, the root view resizes to 25 dp over 800 ms; with
                                // flag false, it resizes to 0 dp. The listener gets 0 or 1 to
                                // match.
                                if (animate) {
                                    val animation: Animation = ResizeAnimation(AppUtils.dpToPixelsInt(25.0), rootView)
                                    animation.duration = 800L
                                    rootView!!.startAnimation(animation)
                                    animation.setAnimationListener(BannerAnimationListener(banner, 0))
                                } else {
                                    val animation: Animation = ResizeAnimation(AppUtils.dpToPixelsInt(0.0), rootView)
                                    animation.duration = 800L
                                    rootView!!.startAnimation(animation)
                                    animation.setAnimationListener(BannerAnimationListener(banner, 1))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            2 -> {
                // Kind 2 delivers the event at most once per instance: flag starts false and is
                // set after the first delivery, so a second run does nothing.
                if (!flag) {
                    (payload as LifecycleRegistry).handleLifecycleEvent(source as Lifecycle.Event)
                    flag = true
                }
            }
            3 -> {
                val view = payload as View
                val behavior = source as SwipeDismissBehavior<*>
                val dragHelper = behavior.a
                // While behavior.a is non-null and its h() returns true, this runnable re-posts
                // itself for the next animation frame. Once that stops, o0 is called with the view
                // only if flag is set.
                if (dragHelper != null && dragHelper.h()) {
                    view.postOnAnimation(this)
                } else if (flag) {
                    behavior.b?.o0(view)
                }
            }
            else -> {
                val response = payload as PEXResponse
                try {
                    // Any kind other than 0 to 3 treats payload as a response. It is passed on
                    // only when flag is true and the object type is not "error". Exceptions,
                    // including a failed cast, are printed and dropped.
                    if (flag && "error" != AppUtils.getPexObjType(response)) {
                        val hashtable = AppUtils.getPexObjString(response) as Hashtable<*, *>?
                        val callback = source as VisitorHistoryCallback
                        VisitorHistoryFragment.handleVisitorsResponse(
                            callback.target as VisitorHistoryFragment?,
                            hashtable,
                            callback.type
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The event goes in source and the registry in payload; flag starts false, so the event is
     * still pending.
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(event, false, registry, 2)

    /**
     * flag records whether the view is dismissed once dragging ends.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, dismiss: Boolean) : this(behavior, dismiss, view, 3)

    /**
     * flag is unused by kind 0.
     */
    constructor(queue: WorkQueue, executor: QueueExecutor) : this(queue, false, executor, 0)
}
