/*
 * Builds ResultWrapper instances that carry either a value or an error.
 */
package unnamed

object ResultFactory {
    /**
     * With no argument the value defaults to Unit, cast unchecked to the requested type.
     */
    fun <ResultType> success(value: ResultType = Unit as ResultType): ResultWrapper<ResultType> {
        return ResultWrapper(
            value = value,
        )
    }

    fun <ResultType> failure(error: ResultError): ResultWrapper<ResultType> {
        return ResultWrapper(
            error = error,
        )
    }

    /**
     * Keeps the throwable and its trimmed message, which stays null when the throwable has none.
     */
    fun <ResultType> failure(throwable: Throwable): ResultWrapper<ResultType> {
        return ResultWrapper(
            error = ResultError(
                null,
                null,
                throwable.message?.trim(),
                null,
                throwable,
            ),
        )
    }
}
