/*
 * Builds a LayoutInflater from the captured attachmentUrls context on every call, caching nothing.
 */
package unnamed

import android.view.LayoutInflater

class LayoutInflaterProvider(private val attachmentUrls: AttachmentUrls): () -> LayoutInflater {
  override operator fun invoke(): LayoutInflater = LayoutInflater.from(attachmentUrls.context)
}
