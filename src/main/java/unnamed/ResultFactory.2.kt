package unnamed

import kotlin.Unit

object ResultFactory {
  public fun <ResultType> failure(
    error: OperationError
  ): OperationResult<ResultType> {
    return OperationResult(error)
  }

  public fun <ResultType> success(
    result: ResultType = Unit as ResultType
  ): OperationResult<ResultType> {
    return OperationResult(result)
  }
  
  public fun <ResultType> failure(
    throwable: Throwable
  ): OperationResult<ResultType> {
    // The message is trimmed, a null message stays null, and the throwable itself is kept on the
    // error.
    val exception = OperationError(null, null, throwable.message?.let { message -> StringExtensions.trimmed(message).toString() }, null, throwable)
    return OperationResult(exception)
  }
}
