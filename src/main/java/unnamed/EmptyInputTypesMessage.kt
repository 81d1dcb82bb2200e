/*
 * Builds, on demand, an error message naming every input type, comma-separated by joinToString.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.SimpleType

class EmptyInputTypesMessage(private val inputTypes: Set<SimpleType>) : Function0<String> {
  override fun invoke(): String =
      "This collections cannot be empty! input types: ${inputTypes.joinToString()}"
}
