/*
 * Turns a parameterized type's actual type arguments into a lazy sequence; for example,
 * Map<String, Int> yields String, then Int.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TypeArgumentsSequence : (ParameterizedType) -> Sequence<Type> {

    override operator fun invoke(it: ParameterizedType): Sequence<Type>  {
        val actualTypeArguments: Array<Type> =
            it.actualTypeArguments
        return actualTypeArguments.asSequence()
    }
}
