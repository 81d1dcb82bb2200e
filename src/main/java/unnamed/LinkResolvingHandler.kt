/*
 * Reacts to an offset in annotated text by passing text to a sink and then showing a toast with
 * the tag. The mode decides whether the link under the offset or the whole content is passed.
 */
package unnamed

import java.util.ArrayList

class LinkResolvingHandler(
    val content: AnnotatedText,
    val sink: TextSink,
    val tag: String,
    val mode: Int
) : Function1<Int, Unit> {

    /**
     * This constructor fixes mode at 6, which is outside 0..5, so every call passes the whole
     * content.
     */
    constructor(sink: TextSink, content: AnnotatedText, tag: String) : this(content, sink, tag, 6)

    override fun invoke(offset: Int) {
        when (mode) {
            // Modes 0-5 copy the link under the offset; only 0, 1 and 5 fall back to the whole text.
            in 0..5 -> {
                // Only the first range covering the offset is checked. It counts only when its tag
                // is "link", and its item is then cast to String as the link text.
                val range = content.getRanges(offset, offset).firstOrNull() as AnnotatedRange?
                if (range != null && range.tag == "link") {
                    val buffer = StringBuilder()
                    buffer.append(range.item as String)
                    // The sink gets the link string with an empty range list, since pendings
                    // starts empty.
                    val sinkContent = AnnotatedText(
                        buffer.toString(),
                        ArrayList<AnnotatedRange>().apply {
                            val pendings = ArrayList<PendingRange>()
                            pendings.forEach { pending ->
                                add(pending.resolve(buffer.length))
                            }
                        }
                    )
                    sink.accept(sinkContent)
                    AppUtils.showToastOnMainThread(0, tag)
                } else if (mode == 0 || mode == 1 || mode == 5) {
                    sink.accept(content)
                    AppUtils.showToastOnMainThread(0, tag)
                }
            }
            else -> {
                // Any mode below 0 or above 5, such as the default 6, passes the whole content.
                sink.accept(content)
                AppUtils.showToastOnMainThread(0, tag)
            }
        }
    }
}
