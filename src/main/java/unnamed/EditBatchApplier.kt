/*
 * Applies a batch of edit commands to a shared editing buffer and turns the buffer's final state
 * into a new text field value. Both value and buffer must be assigned before applyEditCommands is
 * called; the returned value is also stored so the next batch compares against it.
 */
package unnamed

public class EditBatchApplier {
    public lateinit var value: TextFieldValue
    public lateinit var buffer: EditingBuffer

    public fun applyEditCommands(editCommands: List<EditCommand>): TextFieldValue {
        var i: Int = 0
        var processingCommand: EditCommand? = null
        // Commands run in list order; processingCommand keeps the one that threw so the error dump
        // can single it out, and on failure value is left unchanged.
        try {
            i = 0
            val n = editCommands.size
            while (i < n) {
                processingCommand = editCommands.get(i)
                processingCommand.applyTo(this.buffer)
                i += 1
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + this.buffer.text.length +
                    ", composition=" + this.buffer.getComposition() +
                    ", selection=" +
                    TextRange.format(RangeUtil.packRange(this.buffer.selectionStart, this.buffer.selectionEnd)) +
                    "):"
            )
            builder.append('\n')
            editCommands.joinTo(builder, "\n", transform = EditCommandDescriber(processingCommand, this))
            throw RuntimeException(builder.toString(), e)
        }

        val resultText = AnnotatedString(this.buffer.text.toString())
        val packedSelection = RangeUtil.packRange(this.buffer.selectionStart, this.buffer.selectionEnd)
        var resultSelection: TextRange? = TextRange(packedSelection)
        // For example, buffer selection 2..5 with a reversed prior selection is stored as 5..2;
        // otherwise it stays 2..5.
        if (TextRange.isReversed(this.value.selection)) {
            resultSelection = null
        }

        // A previously reversed selection gets its bounds swapped
        val compositionOrDefault = resultSelection?.packedValue
            ?: RangeUtil.packRange(TextRange.getEnd(packedSelection), TextRange.getStart(packedSelection))

        this.value = TextFieldValue(
            resultText,
            compositionOrDefault,
            this.buffer.getComposition()
        )
        return this.value
    }
}
