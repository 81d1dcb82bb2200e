package unnamed

import android.Manifest
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.PermissionChecker
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlin.Pair
import kotlinx.coroutines.Job
import androidx.core.content.ContextCompat

/**
 * Drags the launcher window, snaps it to a screen edge on release, and with EnableDragDismissing
 * on, pulls it into the drag-to-dismiss view when it is held over that view.
 */
class LauncherDragListener : View.OnTouchListener {

    /**
     * Shared by every instance through static fields. ACTION_DOWN records the window and fab start
     * positions here, and each drag offset is measured from them.
     */
    companion object {
        @JvmField
        var windowStartX: Int = 0

        @JvmField
        var windowStartY: Int = 0

        @JvmField
        var fabStartX: Int = 0

        @JvmField
        var fabStartY: Int = 0
    }

    var lastTouchX = 0
    var lastTouchY = 0

    var downRawX: Float = 0f
    var downRawY: Float = 0f

    var dismissBackgroundView: View? = null

    var isOverDismiss: Boolean = false

    var pendingJob: Job? = null

    var isDragStarted = false

    var animator: ValueAnimator? = null

    var isAnimating: Boolean = false

    /**
     * Cancels only an animation that has started or is running, so the next animation replaces it
     * instead of fighting over the same layout params.
     */
    fun cancelAnimator() {
        if (animator?.isRunning == true || animator?.isStarted == true) {
            animator?.cancel()
        }
    }

    /**
     * Caches the first lookup. The cache is cleared when a drop over the dismiss view ends a drag,
     * so the next drag looks the view up again. A failed lookup caches null and is retried on the
     * next call.
     */
    fun getDismissBackgroundView(): View? {
        return dismissBackgroundView
            ?: LauncherManager.currentLauncher?.contentView?.findViewById<View>(
                R.id.siq_drag_to_dismiss_background_view,
            ).apply {
                dismissBackgroundView = this
            }
    }

    /**
     * Screen size cancels out, so this is windowStartX + (downRawX - rawX). Moving the finger left
     * or up raises the value. For example, downRawX 500, rawX 450 and windowStartX 100 give x =
     * 150.
     */
    fun getRawTouchPosition(event: MotionEvent): Pair<Int, Int> {
        val xposnUpdate =
            (LauncherManager.screenWidth - event.rawX.toInt()) - (LauncherManager.screenWidth - downRawX.toInt()) + windowStartX
        val yposnUpdate =
            (LauncherManager.screenHeight - event.rawY.toInt()) - (LauncherManager.screenHeight - downRawY.toInt()) + windowStartY

        return Pair(xposnUpdate, yposnUpdate)
    }

    fun handleDrag(event: MotionEvent) {
        if (LauncherManager.currentLauncher == null) {
            return
        }
        val currentLauncher = LauncherManager.currentLauncher!!
        val (xpos1, ypos1) = getRawTouchPosition(event)

        // Haptic feedback fires once per drag, because isDragStarted is only reset on release or
        // cancel. A failed haptic is logged with the API level and whether VIBRATE is granted.
        if (!isDragStarted) {
            isDragStarted = true
            val result =
                currentLauncher.anchorView!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                )
            if (!result) {
                val currentVersion = Build.VERSION.SDK_INT
                LiveChatUtil.log(
                    "Haptic feedback failed, API: $currentVersion, vibration permission status: ${
                        ContextCompat.checkSelfPermission(
                            LauncherManager.application,
                            Manifest.permission.VIBRATE,
                        ) == PermissionChecker.PERMISSION_GRANTED
                    }",
                )
            }
        }

        if (isDragStarted) {
            // While the launcher sits in the dismiss view it stops following the finger, but the
            // hit test below still runs.
            if (!isOverDismiss) {
                val (xpos, ypos) = getRawTouchPosition(event)
                if (LauncherManager.isArticleOnlyMode) {
                    // In article-only mode the overlay stays hidden while an animation is moving
                    // the launcher.
                    if (isAnimating) {
                        currentLauncher.overlayOwner?.root?.visibility = View.INVISIBLE
                        LiveChatUtil.log("LauncherPos Invisible")
                    } else {
                        currentLauncher.overlayOwner?.root?.visibility = View.VISIBLE
                    }
                    val fab = currentLauncher.overlayOwner?.fab
                    fab?.apply {
                        val params = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Pins the fab to the bottom-end corner, so the drag offset becomes
                            // its end and bottom margins. largeMargin is added when the fab shows
                            // on the Top side, and the bottom inset is always added.
                            horizontalBias = 1f
                            topMargin = 0
                            bottomMargin = (if (LauncherManager.isArticleOnlyMode) {
                                LauncherManager.largeMargin.takeIf {
                                    currentLauncher.overlayOwner?.fab?.fabsVisibility?.m == MobilistenToggleFAB.c.Top
                                }.orZero() + ypos
                            } else {
                                ypos
                            }) + PreferenceStore.getBottomInset()
                            marginEnd = xpos
                            verticalBias = 1f
                        }
                        layoutParams = params
                    }

                    LiveChatUtil.log("Alias launcher under moving $xpos")
                }
                currentLauncher.fullLayoutParams?.apply {
                    this.x = xpos
                    this.y = ypos
                    LiveChatUtil.log(
                        "Main launcher under moving final values ${currentLauncher.fullLayoutParams!!.x} ${currentLauncher.fullLayoutParams!!.y}",
                    )
                    LauncherManager.updateLauncherLayout(currentLauncher)
                }
            }
            if (PreferenceHelper.getBooleanOrDefault(PreferenceKey.EnableDragDismissing, false)) {
                // With no dismiss view in the content view, dismiss handling is skipped for this
                // move.
                if (getDismissBackgroundView() == null) {
                    return
                }
                val isBottomSide = PreferenceStore.getPreferences()?.getBoolean(
                    "is_launcher_in_bottom_side",
                    true,
                ) ?: true

                val dragDismissViewWidth = getDismissBackgroundView()!!.measuredWidth
                // Left edge of a 56dp view centred on the display. For example, width 1080 and
                // 56dp = 168px give 540 - 84 = 456.
                val dragToDismissViewX =
                    (PreferenceStore.getDisplayWidth() / 2) - (PreferenceStore.dpToPx(56F)) / 2

                val location = IntArray(2)
                getDismissBackgroundView()?.getLocationOnScreen(location)

                LiveChatUtil.log(
                    "Launcher dragToDismissViewY ${location[1]} ${LauncherManager.currentLauncher} ${LauncherManager.currentLauncher?.contentView}",
                )

                // The launcher must be at or below 68dp to count as over the dismiss view, plus
                // largeMargin when it sits on the top side.
                val dragToDismissViewY = (PreferenceStore.dpToPx(68F)) +
                    (LauncherManager.largeMargin.takeIf { isBottomSide.not() }).orZero()

                val launcherWidth = if (LauncherManager.isArticleOnlyMode) {
                    currentLauncher.presenter?.root?.measuredWidth.orZero()
                } else {
                    currentLauncher.overlayOwner?.fab?.measuredWidth.orZero()
                }

                val stroke = PreferenceStore.dpToPx(4F)

                // Horizontal range in which the launcher counts as being over the dismiss view
                val dragViewMinX = dragToDismissViewX - launcherWidth + stroke

                // Right bound of the range: minX plus the dismiss view width and launcher width,
                // less the stroke on both sides. For example, minX 300, dismiss width 168,
                // launcher 168 and stroke 12 give 612.
                val dragViewMaxX = dragDismissViewWidth + dragViewMinX + launcherWidth - stroke * 2

                // Launched on every move while dismissing is enabled, not just once per drag.
                CoroutineLauncher.launch(
                    CoroutineScopes.launcherScope,
                    block = DismissCoroutine(false, true, false, null),
                )

                LiveChatUtil.log("LauncherLogs dragToDismiss $ypos1 $dragToDismissViewY $xpos1 $dragViewMaxX $dragViewMinX")
                // The hit test uses the position computed at the start of this call, the same
                // value the launcher was just moved to.
                if (ypos1 <= dragToDismissViewY && xpos1 <= dragViewMaxX && xpos1 >= dragViewMinX) {
                    // Entering runs only once per visit. isOverDismiss then stops the
                    // finger-following above until the launcher leaves.
                    if (!isOverDismiss) {
                        isOverDismiss = true
                        currentLauncher.titleView?.alpha = 0f
                        // Centres the launcher horizontally over the dismiss view. Its target y is
                        // 0 on the bottom side and largeMargin on the top side.
                        animateToDismiss(
                            currentLauncher,
                            currentLauncher.fullLayoutParams!!.x,
                            ((PreferenceStore.getDisplayWidth() / 2) - launcherWidth / 2),
                            currentLauncher.fullLayoutParams!!.y,
                            0.takeIf { isBottomSide }.orZero() + (
                                LauncherManager.largeMargin.takeIf {
                                    isBottomSide.not()
                                }
                                ).orZero(),
                            true,
                            EnterDismissViewCallback(this),
                        )
                        return
                    }
                } else {
                    // Leaving restores the title, gives the dismiss view 4dp margins, and animates
                    // the launcher back to the finger.
                    if (isOverDismiss) {
                        currentLauncher.titleView?.alpha = 1f
                        val expandWH = PreferenceStore.dpToPx(4F)

                        val params =
                            getDismissBackgroundView()!!.layoutParams as? ViewGroup.MarginLayoutParams

                        currentLauncher.contentView
                            ?.resources
                            ?.let { resources ->
                                resources.getDimension(R.dimen.launcher_dismiss_view_shrank_size)
                                params?.marginStart = expandWH
                                params?.marginEnd = expandWH
                                params?.topMargin = expandWH
                                params?.bottomMargin = expandWH
                            }

                        getDismissBackgroundView()!!.layoutParams = params

                        animateToDismiss(
                            currentLauncher,
                            currentLauncher.fullLayoutParams!!.x,
                            xpos1,
                            currentLauncher.fullLayoutParams!!.y,
                            ypos1,
                            false,
                            ExitDismissViewCallback(currentLauncher, this),
                        )
                    }
                    isOverDismiss = false
                }
            }
        }
    }

    /**
     * Runs one 150ms accelerating animation of position and size. The block callback is handed to
     * the update listener together with the end position.
     */
    fun animateToDismiss(
        currentLauncher: OverlayState,
        startPositionX: Int,
        endPositionX: Int,
        startPositionY: Int,
        endPositionY: Int,
        isDragOver: Boolean,
        block: Function0<Unit>,
    ) {
        if (LauncherManager.isArticleOnlyMode) {
            currentLauncher.overlayOwner?.root?.visibility = View.INVISIBLE
            LiveChatUtil.log("LauncherPos Invisible two")
        }
        // Elevation is cleared on the fab and the presenter views before they move.
        currentLauncher.overlayOwner?.fab?.elevation = 0F
        currentLauncher.overlayOwner?.fab?.baseFab?.elevation = 0F
        currentLauncher.presenter?.root?.elevation = 0F
        currentLauncher.presenter?.fab?.elevation = 0F

        val views = arrayListOf<View>().apply {
            currentLauncher.overlayOwner?.fab?.baseFab?.let { add(it) }
            currentLauncher.presenter?.let { add(it.fab) }
        }

        val propx = PropertyValuesHolder.ofInt("x", startPositionX, endPositionX)
        val propy = PropertyValuesHolder.ofInt("y", startPositionY, endPositionY)
        // This value ends 4dp past endPositionX.
        val px1 = PropertyValuesHolder.ofInt(
            "x1",
            startPositionX,
            DimensionUtils.toPx(4) + endPositionX,
        )

        // Shrinks the launcher while it moves into the dismiss view and grows it back when it leaves
        val sizeProp: PropertyValuesHolder = if (isDragOver) {
            // Entering the dismiss view shrinks the launcher from 56dp to 48dp. Leaving grows it
            // back from 48dp to 56dp.
            PropertyValuesHolder.ofInt(
                "launcher_size",
                DimensionUtils.toPx(56),
                DimensionUtils.toPx(48),
            )
        } else {
            PropertyValuesHolder.ofInt(
                "launcher_size",
                DimensionUtils.toPx(48),
                DimensionUtils.toPx(56),
            )
        }

        LiveChatUtil.log("LauncherLogs migrateLauncherIntoDismissView $startPositionX $endPositionX $startPositionY $endPositionY")
        // The old animator is cancelled before the new one is built, so at most one is ever stored
        // in animator.
        cancelAnimator()
        val animator = ValueAnimator
            .ofPropertyValuesHolder(propx, propy, sizeProp, px1).apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    LauncherMovingUpdateListener(
                        this@LauncherDragListener,
                        currentLauncher,
                        views,
                        endPositionY,
                        endPositionX,
                        block,
                        isDragOver,
                    ),
                )
                duration = 150L
            }
        this.animator = animator
        animator.start()

        isAnimating = true
    }

    /**
     * Puts the dismiss view's margins back to zero. Haptic feedback fires only when isDragOver is
     * true; release calls this with false.
     */
    fun restoreDismissView(isDragOver: Boolean) {
        val params =
            getDismissBackgroundView()!!.layoutParams as? ViewGroup.MarginLayoutParams

        if (params != null) {
            LauncherManager.currentLauncher?.contentView
                ?.resources
                ?.let { resources ->
                    resources.getDimension(R.dimen.launcher_dismiss_view_expanded_size)
                    params.marginStart = 0
                    params.marginEnd = 0
                    params.topMargin = 0
                    params.bottomMargin = 0
                }

            getDismissBackgroundView()!!.layoutParams = params
        }

        if (isDragOver) {
            LauncherManager.currentLauncher?.anchorView?.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
            )
        }
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Every event except the UP that ends a drag goes to the view's own handler. This way a
        // drag release does not also register as a click.
        if (!isDragStarted || event.action != MotionEvent.ACTION_UP) {
            view?.onTouchEvent(event)
        }

        LiveChatUtil.log("Launcher event ${event.action}")
        // The gesture detector consumes events only before a drag starts, and marks the layout
        // ready when it does.
        if (LauncherManager.gestureDetector?.onTouchEvent(event) == true && !isDragStarted) {
            LauncherManager.isLayoutReady = true
            LiveChatUtil.log("Launcher released onTouchEvent")
            return true
        }

        if (LauncherManager.currentLauncher?.overlayOwner?.fab?.s == true) {
            return true
        }

        if (LauncherManager.currentLauncher == null) {
            return false
        }

        LiveChatUtil.log("Launcher ${event.action}")
        when (event.action) {
            // Returning true on down is what keeps MOVE and UP events coming to this listener.
            MotionEvent.ACTION_DOWN -> {
                LiveChatUtil.log("Launcher action down")
                LauncherManager.isLayoutReady = false
                // isActive stays true from down until release, and moves do not move the launcher
                // while it is set.
                LauncherManager.isActive = true

                pendingJob = CoroutineLauncher.launch(
                    CoroutineScopes.launcherScope,
                    block = SyncOverlayPositionsLambda(this, event, null),
                )

                // The window position, fab position and raw touch point are the baseline for every
                // offset computed until release.
                val currentLauncher = LauncherManager.currentLauncher!!
                currentLauncher.fullLayoutParams?.let {
                    windowStartX = it.x
                    windowStartY = it.y
                }

                fabStartX =
                    currentLauncher.overlayOwner?.fab?.x?.toInt().orZero()
                fabStartY =
                    currentLauncher.overlayOwner?.fab?.y?.toInt().orZero()

                downRawX = event.rawX
                downRawY = event.rawY

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val (xposUpdate, yposUpdate) = getRawTouchPosition(event)

                lastTouchX = xposUpdate
                lastTouchY = yposUpdate
                if (!LauncherManager.isActive) {
                    handleDrag(event)
                }

                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Release and cancel stop the job started on down before handling the drop.
                pendingJob?.cancel(null)
                LauncherManager.isActive = false

                LiveChatUtil.log("Launcher released")

                LauncherManager.isLayoutReady = true

                val dragOverEnabled =
                    PreferenceHelper.getBooleanOrDefault(
                        PreferenceKey.EnableDragDismissing,
                        false,
                    )
                if (LauncherManager.currentLauncher != null) {
                    // Without a drag this counts as a tap and opens the chat. Errors are logged so
                    // the touch is still consumed and isDragStarted is still reset.
                    if (!isDragStarted &&
                        LauncherManager.currentLauncher?.overlayOwner?.fab?.fabsState?.a != true
                    ) {
                        try {
                            LiveChatUtil.openChat(
                                AppContextHolder.application,
                                false,
                                true,
                                UTSUtil.shouldWaitForWidgetInteractionTrigger(),
                                true,
                            )
                        } catch (e: Throwable) {
                            LiveChatUtil.log(e)
                        }

                        isDragStarted = false
                        return true
                    }

                    val currentLauncher = LauncherManager.currentLauncher!!
                    if (dragOverEnabled) {
                        if (currentLauncher.fullLayoutParams != null && isOverDismiss) {
                            restoreDismissView(isDragOver = false)
                        }
                        // The animator is cancelled before the dismiss coroutine runs, so the
                        // enter or exit animation cannot keep moving the launcher.
                        LauncherManager.isReady = false
                        cancelAnimator()

                        CoroutineLauncher.launch(
                            CoroutineScopes.launcherScope,
                            block = DismissCoroutine(true, false, isOverDismiss, null),
                        )
                    }
                    currentLauncher.fullLayoutParams?.let { fullLayoutParams ->
                        if (dragOverEnabled && isOverDismiss) {
                            // Clearing the cache makes the next drag look the dismiss view up
                            // again.
                            dismissBackgroundView = null
                            isOverDismiss = false
                            SDKConfig.instance.isDragOverPerformed = true
                        } else if (isDragStarted) {
                            val (xposition, yposition) = getRawTouchPosition(event)

                            val verticalSide =
                                if (LauncherManager.isBeyondScreenBottom(yposition)) {
                                    MobilistenToggleFAB.c.Top
                                } else {
                                    MobilistenToggleFAB.c.Bottom
                                }

                            val shouldToggle =
                                verticalSide != currentLauncher.overlayOwner?.fab?.fabsVisibility?.m

                            val xpos1 = xposition.toFloat()
                            val ypos1 = yposition.toFloat()

                            // Clamps y to 0..screenHeight - (launcherSize + largeMargin). For
                            // example, height 2000, size 168 and margin 60 give a bound of 1772,
                            // so 1900 becomes 1772 and -30 becomes 0.
                            val yposn = if (yposition < 0) 0 else yposition
                            val largeMargin = LauncherManager.largeMargin
                            val absoluteBoundary =
                                LauncherManager.screenHeight - (
                                    LauncherManager.launcherSize.toInt() + largeMargin
                                    )
                            val yposnAfterToggle = (
                                if (yposn > absoluteBoundary) {
                                    absoluteBoundary
                                } else {
                                    yposn
                                }
                                ).toFloat()
                            var arrival = yposnAfterToggle

                            // Switching vertical side moves the target by largeMargin: up for Top,
                            // down for Bottom.
                            if (shouldToggle) {
                                arrival =
                                    if (verticalSide == MobilistenToggleFAB.c.Top) {
                                        yposnAfterToggle + largeMargin
                                    } else {
                                        yposnAfterToggle - largeMargin
                                    }
                            }

                            // Snap the launcher to the nearest horizontal edge
                            val (endX, isStartSide) =
                                if (event.rawX > (LauncherManager.screenWidth / 2)) {
                                    currentLauncher.overlayOwner?.fab?.apply {
                                        fabsVisibility = com.zoho.livechat.android.modules.common.ui.views.a.a(
                                            fabsVisibility,
                                            MobilistenToggleFAB.b.End,
                                            verticalSide,
                                        )
                                    }
                                    0F to false
                                } else {
                                    val launcherWidth =
                                        currentLauncher.overlayOwner?.fab?.measuredWidth.orZero()
                                    val startX = LauncherManager.screenWidth.toFloat() - launcherWidth
                                    currentLauncher.overlayOwner?.fab?.apply {
                                        fabsVisibility = com.zoho.livechat.android.modules.common.ui.views.a.a(
                                            fabsVisibility,
                                            MobilistenToggleFAB.b.Start,
                                            verticalSide,
                                        )
                                    }
                                    startX to true
                                }
                            LiveChatUtil.log("Final Animation moving values $xpos1 $ypos1 $endX $arrival false")

                            val xProp = PropertyValuesHolder.ofFloat(
                                "x",
                                xpos1,
                                endX,
                            )
                            val propertyValuesYholder =
                                PropertyValuesHolder.ofFloat("y", ypos1, arrival)

                            // Adding this offset after the "y" holder is built cancels the toggle
                            // shift for "y_with_margin". For example, y 500 and margin 60 toggled
                            // to Top give "y" ending at 560 and "y_with_margin" ending at 500.
                            val marginOffset = (
                                if (shouldToggle) {
                                    if (verticalSide != MobilistenToggleFAB.c.Bottom) -largeMargin else largeMargin
                                } else {
                                    0
                                }
                                ).toFloat()
                            arrival += marginOffset

                            val nonMagneticStartValue = marginOffset + ypos1

                            val yPropWithMargin =
                                PropertyValuesHolder.ofFloat(
                                    "y_with_margin",
                                    currentLauncher.fullLayoutParams?.y?.toFloat() ?: nonMagneticStartValue,
                                    arrival,
                                )

                            val valueanimator = ValueAnimator
                                .ofPropertyValuesHolder(
                                    xProp,
                                    propertyValuesYholder,
                                    yPropWithMargin,
                                ).apply {
                                    interpolator = LinearInterpolator()
                                    addUpdateListener(
                                        MainLauncherUpdateListener(currentLauncher, 0),
                                    )
                                    addListener(
                                        MainLauncherAnimatorListener(
                                            currentLauncher,
                                            arrival,
                                            isStartSide,
                                            verticalSide,
                                        ),
                                    )
                                    duration = 160L
                                }
                            valueanimator.start()

                            CoroutineLauncher.launch(
                                CoroutineScopes.launcherScope,
                                block = MotionEventDelayLambda(
                                    currentLauncher,
                                    fullLayoutParams,
                                    null,
                                ),
                            )
                        }
                    }
                }

                // Every release or cancel except a tap resets the drag here. The tap path resets
                // it itself.
                isDragStarted = false

                return true
            }

            MotionEvent.ACTION_OUTSIDE -> {
                return true
            }

            else -> {
                // Other actions, such as extra pointers, are not consumed.
                return false
            }
        }
    }
}
