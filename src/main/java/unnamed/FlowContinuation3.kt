/*
 * Ignores its argument and always calls the handler's fetchUserInfo with null.
 */
package unnamed

class FlowContinuation3(private val handler: ChatCallHandler) {
    suspend operator fun invoke(result: Any?): Any? = handler.fetchUserInfo(null)
}
