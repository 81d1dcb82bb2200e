/*
 * Text-editing command that writes text into a buffer over the range d..e when d is not -1,
 * otherwise over b..c, then moves the cursor relative to the inserted text.
 */
package unnamed

class CommitTextCommand(
    @JvmField public val text: c20,
    @JvmField public val newCursorPosition: Int
) : r95 {

    public constructor(text: String, newCursorPosition: Int) : this(c20(text), newCursorPosition)

    override fun a(buffer: ea5) {
        if (buffer.d != -1) {
            buffer.d(buffer.d, buffer.e, text.b)
        } else {
            buffer.d(buffer.b, buffer.c, text.b)
        }

        // Cursor after the commit, or -1 while a selection remains.
        val compositionStart =
            if (buffer.b == buffer.c) buffer.c else -1

        // Positive positions count from the end of the committed text, others from its start.
        val cursorPosition =
            if (newCursorPosition > 0) compositionStart + newCursorPosition - 1
            else compositionStart + newCursorPosition - text.b.length

        // Example: committing "abc" with the cursor then at 10, newCursorPosition 1 gives 10 and 0
        // gives 7; clamping to 0..buffer.a.a() turns -4 (open selection, 0) into 0.
        val finalCursorPosition = cursorPosition.coerceIn(0, buffer.a.a())
        buffer.f(finalCursorPosition, finalCursorPosition)
    }

    /**
     * Equality and hash compare the text's b string, not the c20 wrapper itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false
        if (text.b != other.text.b) return false
        return newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int = text.b.hashCode() * 31 + newCursorPosition

    override fun toString(): String =
        "CommitTextCommand(text='${text.b}', newCursorPosition=$newCursorPosition)"
}
