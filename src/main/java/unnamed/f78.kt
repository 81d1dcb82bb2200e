package unnamed

/**
 * Cancels the call on every invocation, whatever the throwable, including null.
 */
class f78(private val call: km1<Any>) : (Throwable?) -> Unit {

    override operator fun invoke(throwable: Throwable?): Unit = call.cancel()
}
