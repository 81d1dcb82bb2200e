/*
 * IllegalStateException whose message embeds the call's string form, fixed at construction.
 */
package unnamed

public class ResponseAlreadyReceivedException(call: ResultHolder) : IllegalStateException() {
    override val message: String = "Response already received: $call"
}
