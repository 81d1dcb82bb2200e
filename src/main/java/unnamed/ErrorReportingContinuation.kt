package unnamed

// Reports a failure to the callback, if one is set.
class ErrorReportingContinuation(private val callback: ResultCallback4?) {


    /**
     * Returns Unit when a failure was delivered and null when no callback is set.
     */
    fun invoke(): Unit? {
        if (callback != null) {
            callback.onResult(ResultFactory.failure(ChatErrors.defaultError))
            return Unit
        }
        return null
    }

}
