/*
 * Runs one shared 0-to-360 float animation for a ringing effect on the main thread, started and
 * stopped through animate. The companion's invoke hands out a single helper, and the animator,
 * launch job and isEnded also live in the companion, so all callers share one animation. A start
 * builds the animator only when none exists; a stop or dispose ends it and clears it.
 */
package com.zoho.zsiqavlibrary.av.domain

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.zoho.zsiqavlibrary.common.AVLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RingingAnimationHelper() {
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        private var instance: RingingAnimationHelper? = null
        internal var animator: ValueAnimator? = null
        private var job: Job? = null
        var isEnded = false
        // Synchronized, so the first call creates the helper and later calls return it until
        // dispose clears it.
        operator fun invoke(): RingingAnimationHelper =
            synchronized(this) {
                instance ?: RingingAnimationHelper().also {
                    instance = it
                }
            }
        private const val TAG = "RingingAnimationHelper"

    }

    fun animate(
        animationValue: Long,
        startAnimation: Boolean,
        updateListener: ValueAnimator.AnimatorUpdateListener,
        doOnEnd: (animation: Animator) -> Unit
    ) {
        if (startAnimation) {
            // A ringing job that is still running is left alone
            if (job?.isActive == true) return
            job = scope.launch {
                // The launched block runs later, so this check is what keeps a second animator
                // from being created.
                if (animator == null) {
                    isEnded = false
                    animator = ValueAnimator.ofFloat(0f, 360f)
                    AVLogger.logDebug(TAG, "startRinging animate :")
                    animator?.apply {
                        // Duration is in milliseconds, so 1000 sweeps from 0 to 360 in one second.
                        duration = animationValue
                        // Identity interpolator: progress is linear in time
                        interpolator = TimeInterpolator { it }
                        start()
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // This also runs when endAnimator calls end(), so doOnEnd fires on
                                // a stop as well as on natural completion.
                                doOnEnd(animation)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        addUpdateListener(updateListener)
                    }
                }
            }
        } else {
            scope.launch {
                endAnimator()
            }
            AVLogger.logDebug(TAG, "stopRinging animate :")
        }
    }

    private suspend fun endAnimator() {
        if (animator != null) {
            // Clearing the job lets a later start pass the isActive check.
            job = null
            withContext(Dispatchers.Main) {
                animator?.end()
            }
            // Nulling the animator lets the next start build a fresh one.
            animator = null
        }
    }

    fun dispose() {
        // The next invoke builds a new helper, while this helper's scope still ends the current
        // animator.
        instance = null
        scope.launch {
            endAnimator()
        }
        job = null
    }
}
