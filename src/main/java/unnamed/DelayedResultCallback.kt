/*
 * If a callback was given, hands it the result of tif.b(30000L, AwaitCallEndLambda(null)), cast to
 * aad?; otherwise does nothing.
 */
package unnamed

class DelayedResultCallback(private val resultCallback: ((aad?) -> Unit)?) {
    suspend fun run() {
        resultCallback?.let { callback ->
            val config = AppConfig2.defaultInstance
            callback(tif.b(30000L, AwaitCallEndLambda(null)) as aad?)
        }
    }
}
