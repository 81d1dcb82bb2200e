/*
 * Returns true for any non-null holder and false for null.
 */
package unnamed

class NonNullCheckLambda {
    suspend operator fun invoke(result: AbstractHolder?): Boolean {
        return result != null
    }
}
