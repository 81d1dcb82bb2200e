/*
 * Supplier that returns the list it was given on every call, unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

public class NameListGetter(private val names: kotlin.collections.List<Name>) : kotlin.Function0<kotlin.collections.List<Name>> {
  override fun invoke(): List<Name> = names
}
