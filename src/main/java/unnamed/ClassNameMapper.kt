/*
 * Turns a class into the character sequence from the reflection runtime's desc extension.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc

object ClassNameMapper : (Class<*>) -> CharSequence {
    override fun invoke(type: Class<*>): CharSequence {
        return type.desc
    }
}
