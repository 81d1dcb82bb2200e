/*
 * Wraps the fragment's onStatusSelected as a function reference. Two adapters for the same
 * fragment then match in equals and hashCode, which both delegate to a reference newly built on
 * each call.
 */
package unnamed

import com.zoho.salesiq.ChangeStatusFragment
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class StatusSelectedFunctionAdapter(private val fragment: ChangeStatusFragment) :
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other !is StatusSelectedFunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        // Arity 1 and the JVM signature (I)V mean one Int parameter and no return value.
        return FunctionReferenceImpl(1, fragment, ChangeStatusFragment::class.java, "onStatusSelected", "onStatusSelected(I)V", 0)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
