/*
 * Keeps a linked history of text states with the newest at head, and keeps total text length near
 * 100000 characters by dropping the oldest entry. Each append clears pending and tail. A state
 * whose text equals the head's text replaces the head in place instead of adding a node.
 */
package unnamed

class BoundedTextBuffer {
    var tail: ObjectHolder? = null
    var head: ObjectHolder? = null
    var length = 0
    var lastTimestamp: Long? = null
    var pending = false

    fun appendText(textState: TextState) {
        pending = false
        if (textState == head?.data) return
        val headBoundaries = (head?.data as TextState?)?.content?.text
        val textRange = textState.content.text
        // Equal text means the stored length is unchanged, so only the head's state is swapped.
        if (textRange == headBoundaries) {
            head?.data = textState
        } else {
            val previousTail = head
            head = ObjectHolder(25, previousTail, textState)
            tail = null
            length += textState.content.text.length
            // Only one oldest node is removed per append, so length can stay above 100000 after a
            // single call.
            if (length > 100000) {
                var current = head
                if (current?.extra != null) {
                    // Walk to the second-to-last node and drop the oldest entry
                    while ((current?.extra as ObjectHolder?)?.extra != null) {
                        current = current?.extra as ObjectHolder?
                    }
                    if (current == null) return
                    // The dropped node's text length is subtracted; a missing state counts as 0.
                    length -= ((current.extra as ObjectHolder?)?.data as TextState?)?.content?.text?.length ?: 0
                    current.extra = null
                }
            }
        }
    }
}
