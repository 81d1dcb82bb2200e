package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt

/** Computes the type of the given star projection from its type parameter. */
class StarProjectionTypeLambda(
    private val projection: StarProjectionImpl
) : () -> KotlinType {

    /**
     * Recomputed on every call, since nothing here caches the result.
     */
    override fun invoke(): KotlinType {
        return StarProjectionImplKt.b(projection.a)
    }
}
