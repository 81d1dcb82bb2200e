/*
 * Image load callback that serves three callers, with type deciding what first, second and third
 * hold and how each outcome is reported. Type 0 shows the drawable in a zoomable viewer and only
 * logs failures. Type 1 forwards the outcome to an OperatorImageListener. Any other type puts the
 * image on a toggle FAB and a SalesIQ button. Each branch casts its arguments unchecked, so a
 * mismatched caller fails with ClassCastException.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zoho.livechat.android.listeners.OperatorImageListener
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.LiveChatUtil

// Shared image load listener; [type] selects which caller's targets are served.
class ImageLoadListener3(private val first: Any?, private val type: Int, private val second: Any?, private val third: Any?) : ImageLoadCallback {
    override fun onLoadFailed(
        glideException: LoadException?,
        `object`: Any?,
        target: Target,
        isFirstResource: Boolean
    ): Boolean {
        when (type) {
            0 -> {
                LiveChatUtil.log("ImageTest, ImageAdapter, onLoadFailed " + glideException?.message)
                // Only this path returns false; every other branch of both methods returns true.
                return false
            }

            1 -> {
                val listener = second as OperatorImageListener
                // When first is true, the load still reports success with the first drawable in
                // third; otherwise it reports failure code 607.
                if (first as Boolean) {
                    listener.onSuccess((third as Array<Drawable>)[0])
                } else {
                    listener.onFailure(
                        607,
                        "image loading failed"
                    )
                }
            }

            else -> {
                // On failure, first is used as the base FAB image and as the button foreground,
                // and the button's own image is cleared.
                LiveChatUtil.log("MobilistenCustomCoreFAB onLoadFailed: " + glideException?.localizedMessage)
                (second as MobilistenToggleFAB).setBaseFabCustomImageDrawable(first as Drawable?)
                (third as SalesIQFloatingActionButton).setImageDrawable(null)
                third.setForeground(first)
            }
        }
        return true
    }

    override fun onResourceReady(
        resource: Any?,
        `object`: Any?,
        target: Target,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (type) {
            0 -> {
                ((first as DataStoreInstance).view as ZoomableImageView).setImageDrawable(resource as Drawable?)
                val adapter = second as ImageViewerAdapter
                // onLoaded runs only when the loaded item is the adapter's selected one.
                if (adapter.selectedId == (third as ImageItem).id) {
                    adapter.onLoaded.invoke()
                }
            }

            1 -> {
                (second as OperatorImageListener).onSuccess(resource as Drawable?)
            }

            else -> {
                (second as MobilistenToggleFAB).setBaseFabCustomImageDrawable(resource as Drawable?)
                (third as SalesIQFloatingActionButton).setImageDrawable(null)
                third.setForeground(resource as Drawable?)
            }
        }
        return true
    }
}
