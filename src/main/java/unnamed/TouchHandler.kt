/*
 * Routes each touch to one of four behaviours chosen by kind, casting target to the matching type.
 * Those behaviours are a selection cap for a checkbox group, a delayed runnable for a press inside
 * a popup, gesture forwarding while a checkable view is checked, and drag and tap handling for a
 * zoomable image. The popup and image paths always return false, so the view still gets those
 * events.
 */
package unnamed

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable

import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.messaging.platform.forms.ui.customviews.CheckBoxGroup

import kotlin.math.abs

/**
 * A kind that does not match target's runtime type makes the cast below throw ClassCastException.
 */
class TouchHandler2(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val checkBoxGroup = target as CheckBoxGroup
                // Blocks checking another box once the selection limit is reached
                return if (event.action == MotionEvent.ACTION_DOWN && view is CheckBox && !view.isChecked &&
                    checkBoxGroup.selectedItems.size >= checkBoxGroup.maxSelections
                ) {
                    checkBoxGroup.onMaxSelectionsReached?.invoke()
                    // Returning true consumes the down, so the box never toggles; with
                    // maxSelections 3 and three selected, a fourth tap is refused.
                    true
                } else {
                    false
                }
            }

            1 -> {
                // popupWindow may be null, in which case nothing is scheduled.
                val popup = target as hq8
                val resizeRunnable = popup.r
                val handler = popup.v
                val popupWindow = popup.z
                val action = event.action
                val x = event.x.toInt()
                val y = event.y.toInt()
                // A down inside the shown popup schedules the resize; an up cancels it
                if (action == MotionEvent.ACTION_DOWN && popupWindow != null && popupWindow.isShowing &&
                    x >= 0 && x < popupWindow.width && y >= 0 && y < popupWindow.height
                ) {
                    // Bounds are checked in the view's coordinates against the popup's size; a
                    // press held for 250 ms lets the runnable fire before the up removes it.
                    handler.postDelayed(resizeRunnable, 250L)
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(resizeRunnable)
                }
                return false
            }

            // An unchecked view bypasses the detector and leaves the event unconsumed.
            2 -> return if ((view as Checkable).isChecked) (target as GestureDetector).onTouchEvent(event) else false

            else -> {
                val zoomableImageView = target as ZoomableImageView
                zoomableImageView.run {
                    val last = lastPoint
                    val start = startPoint
                    gestureDetector.onTouchEvent(event)
                    scaleDetector.onTouchEvent(event)
                    val base = baseMatrix
                    // Index 2 of matrixValues is the X translation (xp) and index 5 is the Y
                    // translation (height).
                    base.getValues(matrixValues)
                    val height = matrixValues[5]
                    val xp = matrixValues[2]
                    val cur = PointF(event.x, event.y)
                    when (event.actionMasked) {
                        // start keeps the down point for the tap test, while last is advanced
                        // after each move.
                        MotionEvent.ACTION_DOWN -> {
                            System.currentTimeMillis()
                            last.set(event.x, event.y)
                            start.set(last)
                            touchMode = 1
                            top
                        }

                        MotionEvent.ACTION_MOVE -> if (touchMode == 1) {
                            var deltaX = cur.x - last.x
                            var deltaY = cur.y - last.y
                            // For example, a 200 px image at absScale 1.5 rounds to 300.
                            val scaledImageWidth = Math.round(imageWidth * absScale).toFloat()
                            val scaledImageHeight = Math.round(imageHeight * absScale).toFloat()
                            if (absScale == 1f) {
                                isInBounds
                            }
                            // Keep the translation inside the limits on each axis that overflows the view
                            if (scaledImageWidth < viewWidth) {
                                // Narrower than the view: X motion is dropped and the Y
                                // translation stays within -yLimit..0, so with height -10, yLimit
                                // 50 and deltaY -100, deltaY becomes -40.
                                if (height + deltaY > 0) {
                                    deltaY = -height
                                } else if (height + deltaY < -yLimit) {
                                    deltaY = -(height + yLimit)
                                }
                                isInBounds = false
                                deltaX = 0.0f
                            } else if (scaledImageHeight < zoomableImageView.viewHeight.toFloat()) {
                                if (xp + deltaX > 0) {
                                    deltaX = -xp
                                } else if (xp + deltaX < -xLimit) {
                                    deltaX = -(xp + xLimit)
                                }
                                deltaY = 0.0f
                                isInBounds = false
                            } else {
                                if (xp + deltaX > 0) {
                                    deltaX = -xp
                                } else if (xp + deltaX < -xLimit) {
                                    deltaX = -(xp + xLimit)
                                }
                                if (height + deltaY > 0) {
                                    deltaY = -height
                                } else if (height + deltaY < -yLimit) {
                                    deltaY = -(height + yLimit)
                                }
                                isInBounds = false
                            }
                            // Applied on top of the current matrix; last then advances so the next
                            // move is measured from here.
                            base.postTranslate(deltaX, deltaY)
                            last.set(cur.x, cur.y)
                        }

                        MotionEvent.ACTION_UP -> {
                            val xDiff = abs(cur.x - start.x).toInt()
                            val yDiff = abs(cur.y - start.y).toInt()
                            touchMode = 0

                            // Offsets are truncated, so start (10,10) and up (12.9,11) give 2 and
                            // 1 and count as a tap.
                            if (xDiff < 3 && yDiff < 3) {
                                zoomableImageView.performClick()
                            }
                        }

                        // Lifting one of several fingers ends the drag until the next down.
                        MotionEvent.ACTION_POINTER_UP -> touchMode = 0
                    }
                    // Reassigned and redrawn on every event, including ones not handled above.
                    imageMatrix = base
                    invalidate()

                    return false
                }
            }
        }
    }
}
