/*
 * Wraps a TypeDeserializer as a function from a protobuf type to a SimpleType, always passing true
 * as simpleType's second argument.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.types.SimpleType

private class SimpleTypeReference(
  private val receiver: TypeDeserializer
) : (ProtoBuf.Type) -> SimpleType {
  override fun invoke(input: ProtoBuf.Type): SimpleType {
      val result = receiver.simpleType(input, true)
      return result
  }
}
