/*
 * Wraps ConstraintSetData so that equality and hashing depend only on the wrapped constraints.
 */
package unnamed

class ConstraintSetWrapper(constraints:ConstraintSetData) {
    val constraints: ConstraintSetData
    init {
        this.constraints     = constraints
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        HashMap<Any, Any>()
    }
    override fun equals(other:Any?) =
        if (this === other) true
        else if (ConstraintSetWrapper::class.java != other?.javaClass) false
        else if (constraints != (other as ConstraintSetWrapper).constraints) false
        else true
    override fun hashCode() : Int = constraints.hashCode()
}
