/*
 * Handles taps on a link span inside a markdown row. When currentId equals the default portal
 * screen name, the captured target id and name go to onSelected; if either is null, a wrong-URI
 * toast appears instead. On any other screen, the conversation_does_not_exist toast is shown.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.zoho.salesiq.R

internal class LinkClickSpan(
    @JvmField val currentId: String?,
    @JvmField val targetId: Long?,
    @JvmField val targetName: String?,
    @JvmField val onSelected: (Long, String) -> Unit,
    @JvmField val holder: ImageMarkdownViewHolder
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val isDefaultScreen = currentId == AppUtils.getDefaultPortalScreenName()

        if (isDefaultScreen) {
            val safeId = targetId
            val safeName = targetName
            if (safeId == null || safeName == null) {
                Toast.makeText(holder.itemView.context, R.string.wrong_uri, Toast.LENGTH_SHORT).show()
            } else {
                onSelected.invoke(safeId, safeName)
            }
        } else {
            Toast.makeText(holder.itemView.context, R.string.conversation_does_not_exist, Toast.LENGTH_SHORT).show()
        }
    }
}
