/*
 * Implements ImageLoadCallback once for five image screens. The kind value picks the type that
 * owner is cast to and what each callback does. onLoadFailed clears or hides the image, and
 * onResourceReady shows or places it.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.appcompat.widget.AppCompatImageView
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.ui.fragments.ArticleFragment

// One listener type for several image loads; kind selects the owner and behaviour
class ImageLoadCallbacks(private val owner: Any, private val kind: Int) : ImageLoadCallback {

    /**
     * The owner must match its kind, or the cast throws ClassCastException. Kind 0 does nothing
     * and returns false. Kinds 1 and 3 clear the drawable, kind 2 hides the holder's image, and
     * any other value hides the viewer activity's image.
     */
    override fun onLoadFailed(exception: ImageLoadException?, model: Any?, target: ImageTarget, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                return false
            }
            1 -> {
                (owner as ZoomableImageView).setImageDrawable(null)
                return true
            }
            2 -> {
                ViewUtils.hide((owner as ChatViewHolder).imageView)
                return true
            }
            3 -> {
                (owner as ChatMessageHolder).imageView.setImageDrawable(null)
                return true
            }
            else -> {
                ViewUtils.hide((owner as MobilistenImageViewerActivity).binding.imageView as AppCompatImageView)
                return true
            }
        }
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: ImageTarget?,
        dataSource: ImageDataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            // Kind 0 adds an inset of 8 dp, converted to pixels by dpToPx, on the right of the
            // drawable. It then posts the result to the UI thread through ActionRunnable with
            // selector 4, for the ArticleFragment's activity.
            0 -> {
                val drawable = resource as Drawable
                val insetDrawable =
                    InsetDrawable(drawable, 0, 0, ChatPreferences.dpToPx(8.0f), 0)
                val owner = owner as ArticleFragment
                owner.requireActivity().runOnUiThread(ActionRunnable(4, owner, insetDrawable))
                return false
            }
            1 -> {
                return false
            }
            2 -> {
                // Shows again the image view that onLoadFailed hides for kind 2.
                ViewUtils.show((owner as ChatViewHolder).imageView)
                return false
            }
            3 -> {
                return false
            }
            else -> {
                val drawable = resource as Drawable
                val owner = owner as MobilistenImageViewerActivity
                (owner.binding.imageView as AppCompatImageView).setImageDrawable(drawable)

                // isEnterTransitionStarted makes sure startPostponedEnterTransition runs only
                // once, even when several resources load. The flag is set only after the first
                // start.
                if (owner.isEnterTransitionStarted) {
                    return true
                }
                owner.startPostponedEnterTransition()
                owner.isEnterTransitionStarted = true
                return true
            }
        }
    }
}
