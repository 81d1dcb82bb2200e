/*
 * Decodes a JSON array tree one element at a time, using each position's string form as the tag
 * for looking up the array content.
 */
package unnamed

internal class JsonArrayDecoder
public constructor(
  json: JsonFormat,
  public final val array: JsonArrayElement,
) : TreeDecoderBase(json, null) {
  public final var currentIndex: kotlin.Int = -1

  public final val size: kotlin.Int = array.content.size

  // Returns -1 once every element has been read
  public override fun nextElementIndex(descriptor: ElementDescriptor): kotlin.Int {
    val index = currentIndex
    // Example: with size 3, successive calls return 0, 1 and 2, then -1, since currentIndex starts
    // at -1.
    return if (index < size - 1) currentIndex++ + 1 else -1
  }

  public override fun childTag(desc: ElementDescriptor, index: kotlin.Int): kotlin.String = index.toString()

  public override fun elementAt(tag: kotlin.String): JsonPrimitive2 = array.content[tag.toInt()]

  public override fun rootElement(): JsonPrimitive2 = array
}
