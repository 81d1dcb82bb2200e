/*
 * Saves a TextFieldValue as a two-item list: its text through textSaver, then its selection as a
 * TextRange through textRangeSaver.
 */
package unnamed

object SizeCombiner : (Encoder, TextFieldValue) -> Any {
    override fun invoke(scope: Encoder, value: TextFieldValue): Any {
        val savedText = ItemRegistry.save(value.text, ItemRegistry.textSaver, scope)
        val selection = value.selection
        return ListFactory.of(savedText, ItemRegistry.save(TextRange(selection), ItemRegistry.textRangeSaver, scope))
    }
}
