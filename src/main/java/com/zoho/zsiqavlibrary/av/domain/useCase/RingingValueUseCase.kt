/*
 * Drives the ringing animation over the repository's ringing time value and mirrors each animated
 * value into the RTCP data source. When the animation ends while the call is still ringing, it
 * tells the caller once through the helper's shared isEnded flag. The stored value is then
 * cleared.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase

import android.animation.Animator
import android.animation.ValueAnimator
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.domain.RingingAnimationHelper
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.isRinging
import kotlinx.coroutines.launch

class RingingValueUseCase(
    private val rtcpDataSource: RtcpDataSource,
    private val callRepository: CallRepository,
) {

    companion object {
        private const val TAG = "RingingValueUseCase"
    }

    /**
     * The isRinging flag goes straight to the helper's animate call, along with the per-frame and
     * end callbacks.
     */
    operator fun invoke(isRinging: Boolean, onRingingEnd: suspend (Boolean) -> Unit) {
        RingingAnimationHelper.invoke().animate(
            callRepository.ringingTimeValue,
            isRinging,
            ::onRingingValueUpdate,
            { animator ->
                onRingingAnimationEnd(onRingingEnd, animator)
            })
    }

    private fun onRingingValueUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        rtcpDataSource.lastRingingValue = valueAnimator.animatedValue as Float
    }

    private fun onRingingAnimationEnd(
        onRingingEnd: suspend (Boolean) -> Unit,
        animator: Animator,
    ) {
        val callState = callRepository.currentCallState
        // A null call state, or one that is no longer ringing, skips the notification.
        if (callState != null && callState.isRinging()) {
            scope.launch {
                // Only the first end of the ringing animation notifies the caller
                if (!RingingAnimationHelper.isEnded) {
                    RingingAnimationHelper.isEnded = true
                    onRingingEnd.invoke(true)
                }
            }
        }
        // This runs on every end, ringing or not, so lastRingingValue is null whenever no
        // animation is running.
        rtcpDataSource.lastRingingValue = null
    }
}
