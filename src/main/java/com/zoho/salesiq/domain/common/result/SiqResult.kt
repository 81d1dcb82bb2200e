package com.zoho.salesiq.domain.common.result

import com.google.gson.Gson
import com.zoho.salesiq.domain.common.result.SiqError.Type

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with a [SiqError] as error cause.
 */
@JvmInline
value class SiqResult<out T> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) {

    companion object {
        /**
         * One parser shared by every errorCode call.
         */
        private val gson = Gson()
        /**
         * Failure is detected only by the value being a SiqError, so wrapping a SiqError here
         * reads as failure.
         */
        fun <T> success(value: T): SiqResult<T> = SiqResult(value)
        fun <T> failure(error: SiqError): SiqResult<T> = SiqResult(error)
        fun <T> failure(errorType: Type, exception: Throwable? = null): SiqResult<T> = failure(SiqError(errorType, exception))
        fun errorCode(error: SiqError?): Int? {
            // A null error or a type other than ErrorResponse gives null, as does an unparsable
            // cause.
            return if (error?.type != Type.ErrorResponse) {
                null
            } else {
                (error.cause as? ErrorResponseException)?.getErrorResponse(gson)?.error?.code
            }
        }
    }

    /**
     * Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    val isSuccess: Boolean get() = value !is SiqError

    /**
     * Returns `true` if this instance represents failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    val isFailure: Boolean get() = value is SiqError

    /**
     * Returns the encapsulated value if this instance represents [success][SiqResult.isSuccess] or `null`
     * if it is [failure][SiqResult.isFailure].
     */
    fun getOrNull(): T? = if (isFailure) null else value as T

    /**
     * Returns the encapsulated [SiqError] if this instance represents [failure][isFailure] or `null`
     * if it is [success][isSuccess].
     */
    fun errorOrNull(): SiqError? = if (isFailure) value as SiqError else null

    override fun toString(): String {
        return if (value is SiqError) value.toString() else "Success($value)"
    }

    inline fun onSuccess(successBlock: (value: T) -> Unit): SiqResult<T> {
        if (isSuccess) successBlock(value as T)
        return this
    }

    inline fun onFailure(failureBlock: (error: SiqError) -> Unit): SiqResult<T> {
        // Non-null because isFailure was checked first.
        if (isFailure) failureBlock(errorOrNull()!!)
        return this
    }

    /**
     * Runs on both success and failure, in chain order.
     */
    inline fun onComplete(completeBlock: () -> Unit): SiqResult<T> {
        completeBlock()
        return this
    }
}
