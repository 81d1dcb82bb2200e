/*
 * Provides two iterators. One decodes values from a streaming JSON reader until its end token, and
 * the other walks a tree depth-first, returning each item before descending into its children.
 */
package unnamed

abstract class JsonIterator<T> protected constructor() : Iterator<T> {

  class StreamingJsonIterator<T>(
    private val json: JsonFormat,
    private val parser: JsonReader,
    private val deserializer: Deserializer<T>,
  ) : JsonIterator<T>() {
    // 10 is the token the reader reports at the end of the input
    public override fun hasNext(): Boolean = parser.peekToken() != 10

    public override fun next(): T =
        StreamingDecoder(json, DecodeMode.OBJ, parser, deserializer.descriptor, null).decodeValue(deserializer)
  }

  class TreeJsonIterator<T>(
    rootIterator: Iterator<T>,
    private val childrenOf: (T) -> Iterator<T>?,
  ) : JsonIterator<T>() {
    private val iterators: ArrayList<Iterator<T>>

    private var iterator: Iterator<T>

    public override fun hasNext(): Boolean = iterator.hasNext()

    public override fun next(): T {
      val result = iterator.next()
      val newIterator = childrenOf(result)
      // With no children, it pops saved parent iterators until one still has items, so hasNext
      // turns false only once the whole tree is used up.
      if (newIterator == null || !newIterator.hasNext()) {
        while (!iterator.hasNext() && !iterators.isEmpty()) {
          iterator = iterators.last()
          iterators.removeLast()
        }
      }
      else {
        // Saves the current level so its remaining siblings follow this item's children.
        iterators.add(iterator)
        iterator = newIterator
      }
      return result
    }

    init {
      iterators = arrayListOf()
      iterator = rootIterator
    }
  }
}
