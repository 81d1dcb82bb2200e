/*
 * Stateless singleton function that writes a fixed set of values into the k48<Float> it receives.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ConfigureBuilderLambda : Lambda<Unit>(1),
    Function1<k48<Float>, Unit> {
    override fun invoke(k: k48<Float>) {
        k.a = 1332
        k.a(0, 0f).b = a5c.b
        k.a(666, 290f)
    }
}
