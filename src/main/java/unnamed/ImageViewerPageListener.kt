/*
 * Updates the image viewer when a page is selected. The image switcher is hidden after half a
 * second, and the activity's current image details and toolbar are filled from the matching
 * message. Scroll callbacks do nothing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity

class ImageViewerPageListener(
    val activity: MobilistenImageViewerActivity,
    val arguments: Bundle?
) : PageChangeListener {

    override fun onPageScrolled(index: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(index: Int) {
        with(activity) {
            (binding.imageView as AppCompatImageView).postDelayed({ hideImageSwitcher() }, 500)
            val items = viewModel.messagesFlow.value
            // An index past the end of the current message list, or a null entry, leaves the
            // activity unchanged, but the delayed hide is still scheduled.
            if (index < items.size) {
                viewModel.messagesFlow.value[index].let { item ->
                    if (item != null) {
                        imageId = item.id
                        senderName = item.sender ?: ""
                        timestamp = item.time
                        sourceType = item.type
                        with(binding) {
                            (toolbar as Toolbar).title = item.title
                            (toolbar as Toolbar).setToolbarSubtitle(getSenderLabel(timestamp) + ", " + DateFormatter.format(timestamp))
                            // The image view is visible only on the page whose message id equals
                            // the message_id argument and is hidden on every other page.
                            if (imageId == arguments?.getString("message_id")) {
                                (imageView as AppCompatImageView).visibility = View.VISIBLE
                            } else {
                                (imageView as AppCompatImageView).visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(mode: Int) {}
}
