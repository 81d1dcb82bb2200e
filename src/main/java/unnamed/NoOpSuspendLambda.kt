/*
 * A suspending lambda that does nothing and always returns UnitResult.Success.
 */
package unnamed

class NoOpSuspendLambda {
    suspend operator fun invoke(): UnitResult = UnitResult.Success
}
