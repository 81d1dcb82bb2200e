/*
 * Reflective function reference of arity one to Member.isSynthetic. The name, owner and signature
 * supply the reference's metadata, and invoke reads the property directly.
 */
package unnamed

import java.lang.reflect.Member
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object IsSyntheticReference2 : FunctionReference(1), Function1<Member, Boolean> {
    override val name: String
        get() = "isSynthetic"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Member::class.java)
    }

    /**
     * JVM method descriptor for a no-argument method returning a boolean (Z).
     */
    override fun getSignature(): String {
        return "isSynthetic()Z"
    }

    override operator fun invoke(p0: Member): Boolean {
        return p0.isSynthetic
    }
}
