/*
 * Decodes a lone JSON primitive: the tag stack starts with "primitive", currentElement accepts
 * only that tag and returns the value, and every element index is 0.
 */
package unnamed

class JsonPrimitiveDecoder(json: Json2, val value: JsonElement2, discriminator: String?): AbstractJsonTreeDecoder(json, discriminator) {
  init {
    tagStack.add("primitive")
  }

  override fun currentElement(tag: String): JsonElement2 {
    require(tag === "primitive") {
      "This input can only handle primitives with 'primitive' tag"
    }
    return value
  }

  override fun currentObject(): JsonElement2 {
    return value
  }

  override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
    return 0
  }
}
