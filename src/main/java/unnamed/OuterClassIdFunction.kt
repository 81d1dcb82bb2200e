/*
 * Acts as a reference to ClassId's outerClassId getter: invoking it returns that property for the
 * argument, and the owner, name and signature overrides supply the metadata that reflection
 * reports for it.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.name.ClassId

object OuterClassIdFunction : FunctionReference(1), (ClassId) -> ClassId? {
    override fun invoke(p1: ClassId): ClassId? = p1.outerClassId
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ClassId::class.java)
    override val name: String
        get() = "getOuterClassId"
    override fun getSignature(): String = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
}
