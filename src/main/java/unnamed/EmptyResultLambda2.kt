/*
 * Shared function object whose every call yields a null ResultValue.
 */
package unnamed

object EmptyResultLambda: () -> ResultValue? {
    override fun invoke(): ResultValue? {
        return null
    }
}
