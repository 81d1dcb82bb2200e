/*
 * Shared factory that builds a new MediaHelperHolder from loadModule2 on each call.
 */
package unnamed

object ViewModelFactoryLambda : () -> MediaHelperHolder {
    override fun invoke(): MediaHelperHolder {
        return MediaHelperHolder(loadModule2)
    }
}
