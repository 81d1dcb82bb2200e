/*
 * Builds a new StateHolder2 with the default error logger on every call.
 */
package unnamed

object StateFactoryLambda : () -> StateHolder2 {
    override fun invoke(): StateHolder2 {
        return StateHolder2(ErrorLogger.defaultLogger)
    }
}
