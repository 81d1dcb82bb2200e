/*
 * A suspending call that always returns UnitResult.SUCCESS and does nothing else.
 */
package unnamed

class ConstantResultSuspend {
    suspend operator fun
    invoke(): UnitResult {
        return UnitResult.SUCCESS
    }
}
