/*
 * Turns an Int index into a nullable ClassifierDescriptor by reading the TypeDeserializer's
 * context and deriving a class id from the index and the context's name resolver.
 */
package unnamed

public class ClassifierResolver
public constructor(
    private val typeDeserializer: kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer,
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor?>  {
  public override operator fun invoke(index: kotlin.Int): kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor? {
    val context = typeDeserializer.a
    val nameResolver = context.b
    val components = context.a
    val classId = kotlin.reflect.jvm.internal.impl.serialization.deserialization.a(nameResolver, index)
    // The flag c picks the lookup: components.b when set, else top-level b with components.b.
    return if (classId.c)
      components.b(classId)
    else
      kotlin.reflect.jvm.internal.impl.descriptors.b(components.b, classId)
  }
}
