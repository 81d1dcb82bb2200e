package unnamed

/**
 * What ImageMarkdownSpan.checkAndDownload keeps for a message's markdown image; once the image is
 * there the span casts it to FragmentRef and writes the text into that row.
 */
interface MarkdownImageDownloadListener

/** The download listener of an image-markdown row: holds the row whose text the span rewrites. */
internal class FragmentRef(@JvmField val holder: ImageMarkdownViewHolder) : MarkdownImageDownloadListener

/** Keys of markdown content in the image caches. */
object MarkdownKeys {
    /** Prefix of the cache key of a markdown image (prefix_time, then the span's index). */
    const val IMAGE_MARKDOWN = "IMAGE_MARKDOWN"
}
