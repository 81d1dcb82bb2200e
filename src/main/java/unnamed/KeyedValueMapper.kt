/*
 * Turns a field value into an entry of its name and its value encoded with default options.
 */
package unnamed

object KeyedValueMapper : (Encoder, FieldValue) -> Any?{
    override fun invoke(encoder: Encoder, fieldValue: FieldValue): Any {
        return ListFactory.entryOf(fieldValue.name, FieldUtils.encode(fieldValue.value, FieldUtils.defaultOptions, encoder))
    }
}
