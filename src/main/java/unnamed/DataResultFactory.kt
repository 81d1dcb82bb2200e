/*
 * Builds SalesIQResult values for success and failure. The SalesIQError overload logs the error's
 * throwable. The Throwable overload logs only when log is true and wraps the throwable in a
 * SalesIQError with code -1 and its trimmed message.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil

object DataResultFactory {

    @JvmStatic
    fun <ResultType> failure(error: SalesIQError): SalesIQResult<ResultType> {
        val result = SalesIQResult<ResultType>(error = error)

        error.throwable.also(LiveChatUtil::log)

        return result
    }

    @JvmStatic
    fun <ResultType> success(result: ResultType = Unit as ResultType) = SalesIQResult<ResultType>(result = result)

    @JvmStatic
    fun <ResultType> failure(
        throwable: Throwable,
        log: Boolean = true
    ): SalesIQResult<ResultType> {
        if (log) {
            LiveChatUtil.log(throwable)
        }

        val result = SalesIQResult<ResultType>(
            error = SalesIQError(
                message = throwable.message?.trim(),
                code = -1,
                throwable = throwable,
            )
        )

        return result
    }
}
