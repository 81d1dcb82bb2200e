package unnamed

/**
 * A factory to create a [Result].
 */
object ResultFactory3 {
    /**
     * Creates a successful [Result] with the specified [value].
     */
    @JvmStatic
    fun <ResultType> success(
        value: ResultType = Unit as ResultType,
    ): Result<ResultType> {
        return Result(value)
    }

    /**
     * Creates an unsuccessful [Result] with the specified [error].
     */
    @JvmStatic
    fun <ResultType> failure(
        error: UnitResult,
    ): Result<ResultType> {
        // ResultType is free here, so a failure can fill any result type.
        return Result(error)
    }
}
