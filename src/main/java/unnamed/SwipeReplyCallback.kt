/*
 * Drives a swipe-to-reply gesture on chat rows and paints a reply arrow in the space the swipe
 * uncovers. F stores the row and loads the arrow. G runs on each frame: it moves eligible rows by
 * the drag offset and turns elapsed frame time into a progress value that sets the arrow's scale
 * and alpha. Progress, timing and gesture flags persist across frames and are reset only when the
 * row is back at its origin. D remaps direction bits in a flags value.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.spinner.appcompat.content.res.AppCompatResources
import com.zoho.salesiq.domain.messages.entities.MessageCategory
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

class SwipeReplyCallback(
    val context: Context,
    val listener: SwipeReplyListener
) : nv7(0) {

    var replyIcon: Drawable? = null
    var actionWidthPx = 0
    lateinit var itemView: View
    var swipeProgress = 0f
    var lastTimeMillis = 0L
    var skipNextDrag = false
    var swipeActive = false  // true once the item has been dragged in this gesture
    var hapticFired = false  // one vibration per swipe gesture
    // Last horizontal offset applied to the dragged item
    var lastTranslationX = 0f
    /**
     * 1f doubles as "not read yet", so on a display whose density is exactly 1 it is read again on
     * every conversion.
     */
    var density = 1f

    init { b = -1 }

    override fun D(flags: Int, layoutDirection: Int): Int {
        // Consumes the skip flag: this call returns 0 and the next call is handled normally.
        if (skipNextDrag) { skipNextDrag = false; return 0 }

        val masks = 0x303030
        val relevantFlags = flags and masks
        if (relevantFlags == 0) return flags
        val nonSwipeFlags = flags and relevantFlags.inv()
        // Example: flags 0x10 gives 0x04 with direction 0. With any other direction, 0x10 gives
        // 0x08 and 0x20 gives 0x04, while bits outside 0x303030 pass through unchanged.
        if (layoutDirection == 0) return nonSwipeFlags or (relevantFlags shr 2)
        val swipeFlags = relevantFlags shr 1
        return nonSwipeFlags or (masks.inv() and swipeFlags) or ((swipeFlags and masks) shr 2)
    }

    fun dpToPx(dp: Int): Int {
        var density = dp.toFloat()
        val context = context
        // If reading the metrics fails, the density stays 1 and the result equals dp. For example,
        // 30dp at density 2.75 is ceil(82.5) = 83px.
        if (this.density == 1.0f) {
            try {
                this.density = context.resources.displayMetrics.density
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return if (density == 0.0f) {
            0
        } else Math.ceil((density * this.density).toDouble()).toInt()
    }

    override fun F(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        itemView = viewHolder.itemView
        replyIcon = AppCompatResources.getDrawable(context,R.drawable.round_reply)
        // Movement flags: swipe to the right only
        return 2056
    }

    override fun G(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        if (actionState == 1) {
            // Installs a fresh touch listener on every frame with action state 1, replacing the
            // previous one.
            recyclerView.setOnTouchListener(SwipeReplyTouchListener(this, viewHolder))
        }

        itemView = viewHolder.itemView

        // Assumes a ChatAdapter; a row without a valid position draws nothing.
        val messageModel=(recyclerView.adapter as ChatAdapter).currentList.getOrNull(viewHolder.bindingAdapterPosition) ?: return
        val messageBridgeModel = messageModel as? TranscriptMessage.Message

        val messageCategory=messageBridgeModel?.category

        val messageId =messageBridgeModel?.uid

        // Right-side messages use 60dp. Everything else uses 50dp, including rows that are not
        // messages.
        actionWidthPx = dpToPx(if (messageBridgeModel?.side == MessageSide.RIGHT) 60 else 50)
        // Rows outside these six categories, or without a uid, are neither moved nor decorated.
        if (messageId != null && messageCategory != null && (messageCategory == MessageCategory.Text || messageCategory == MessageCategory.File || messageCategory == MessageCategory.ImageVideo || messageCategory == MessageCategory.Article || messageCategory == MessageCategory.BotArticles || messageCategory == MessageCategory.Audio)) {
            // Follows the finger until the row reaches actionWidthPx, then accepts only smaller
            // offsets. For example, with a 150px width a row at 140 still jumps to dX 200, but a
            // later 220 is ignored.
            if (itemView.translationX < actionWidthPx || dX < lastTranslationX) {
                val itemView1 = viewHolder.itemView
                // Runs once per drag, because the tag set below makes later frames skip this
                // block. The row's own njg.e value is kept in that tag.
                if (isCurrentlyActive && itemView1.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    val originalElevation = njg.e(itemView1)
                    var maxElevation = 0.0f
                    val childCount = recyclerView.childCount
                    for (i in 0 until childCount) {
                        val child = recyclerView.getChildAt(i)
                        if (child !== itemView1) {
                            val elevation = njg.e(child)
                            if (elevation > maxElevation) {
                                maxElevation = elevation
                            }
                        }
                    }
                    njg.k(itemView1, maxElevation + 1.0f)
                    itemView1.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
                }
                itemView1.translationX = dX
                itemView1.translationY = dY
                lastTranslationX = dX
                swipeActive = true
            }

            // ── Swipe-reveal background with progress animation ──────────────
            val translationX = itemView.translationX
            val currentTime = System.currentTimeMillis()
            // Each frame adds at most 17/180 ≈ 0.094 progress, so filling from 0 to 1 takes at
            // least 11 frames.
            val deltaTime = Math.min(17L, currentTime - lastTimeMillis) // Cap at ~60fps
            lastTimeMillis = currentTime

            val isMovingTowardsReply = translationX >= dpToPx(30)

            // Animate progress over 180ms
            val animationDuration = 180f
            if (isMovingTowardsReply) {
                if (swipeProgress < 1f) {
                    swipeProgress += deltaTime / animationDuration
                    if (swipeProgress > 1f) swipeProgress = 1f
                    else itemView.invalidate() // Request redraw for animation
                }
            } else if (translationX <= 0f) {
                // Reset when card is back at origin
                swipeProgress = 0f
                swipeActive = false
                // Clearing hapticFired here is what lets the next gesture vibrate again.
                hapticFired = false
            } else {
                // Partial return — ease progress back down
                if (swipeProgress > 0f) {
                    swipeProgress -= deltaTime / animationDuration
                    // Below 0.1 the progress snaps to 0, which ends the redraw requests instead of
                    // creeping toward zero.
                    if (swipeProgress < 0.1f) swipeProgress = 0f
                    else itemView.invalidate()
                }
            }

            // Icon scale: grows past full size, then settles back
            val easedProgress = if (isMovingTowardsReply) {
                // For example, progress 0.4 gives scale 0.6, 0.8 gives 1.2 and 0.9 gives 1.1. When
                // not moving toward reply, the scale equals the progress.
                if (swipeProgress <= 0.8f) {
                    val t = swipeProgress / 0.8f
                    t * 1.2f  // Overshoot to 1.2x
                } else {
                    val t = (swipeProgress - 0.8f) / 0.2f
                    1.2f - t * 0.2f  // Settle back to 1.0
                }
            } else {
                swipeProgress
            }

            // Separate alpha progression for the icon
            val alphaProgress = if (isMovingTowardsReply) {
                // Alpha reaches full opacity at 80% progress
                Math.min(255f, (swipeProgress / 0.8f) * 255).toInt()
            } else {
                // At progress 0.4 the alpha is 127 while moving toward reply and 102 otherwise.
                Math.min(255f, swipeProgress * 255).toInt()
            }

            // Fade in the icon smoothly as it appears
            replyIcon?.setAlpha(alphaProgress)

            // ── Haptic feedback when swipe reaches activation threshold ───────
            if (swipeActive && !hapticFired) {
                // Fires at most once per gesture, since hapticFired is cleared only when the row
                // returns to its origin.
                if (itemView.translationX >= actionWidthPx) {
                    itemView.performHapticFeedback(3, 2)
                    hapticFired = true
                }
            }

            // ── Draw reply arrow — centred in the revealed area ─
            // Centre icon in the space revealed by the swipe, capped at half of 130dp.
            val iconLeft = if (itemView.translationX > dpToPx(130)) dpToPx(130) / 2 else (itemView.translationX / 2).toInt()
            val iconCentreX = iconLeft.toFloat()
            val iconCentreY = (itemView.top + itemView.measuredHeight / 2).toFloat()

            // At scale 1 the bounds are 24dp wide and 21dp tall, reaching one dp further above the
            // centre than below it.
            replyIcon?.setBounds(
                (iconCentreX - dpToPx(12) * easedProgress).toInt(),   // Left
                (iconCentreY - dpToPx(11) * easedProgress).toInt(),   // Top
                (iconCentreX + dpToPx(12) * easedProgress).toInt(),   // Right
                (iconCentreY + dpToPx(10) * easedProgress).toInt()    // Bottom
            )
            replyIcon?.draw(canvas)
            replyIcon?.setAlpha(255) // Reset alpha for next frame
        }
    }

}
