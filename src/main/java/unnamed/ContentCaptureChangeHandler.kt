/*
 * Adapts a two-argument callback to the content capture manager, passing each node id and its data
 * straight to updateContentCaptureNode.
 */
package unnamed

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager

class ContentCaptureChangeHandler(private val manager: AndroidContentCaptureManager) :
    Function2<Int, ContentCaptureData, Unit> {
    override fun invoke(
        contentCaptureId: Int,
        data: ContentCaptureData
    ) {
        manager.updateContentCaptureNode(contentCaptureId, data)
    }
}
