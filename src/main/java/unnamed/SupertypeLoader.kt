package unnamed

/**
 * Produces supertypes on demand by asking the checker's loader for those of its class descriptor.
 */
class SupertypeLoader(private val classTypeChecker: ClassTypeChecker) :
    () -> Collection<kotlin.reflect.jvm.internal.impl.types.KotlinType> {
    override fun invoke(): Collection<kotlin.reflect.jvm.internal.impl.types.KotlinType> {
        return classTypeChecker.loader.supertypes(classTypeChecker.classDescriptor)
    }
}
