package com.zoho.livechat.android.modules.common.result

/**
 * Outcome of a library call: data on success, the error (a Throwable, often an [Error] with the
 * server's code) on failure. Success may carry null data.
 */
class SalesIQResult<out T> private constructor(
    val data: T?,
    val error: Throwable?
) {
    val isSuccess: Boolean
        get() = error == null

    val isFailure: Boolean
        get() = error != null

    fun getFailure(): Throwable? = error

    /**
     * A failure with the server's message and code; code is null where the server gave none.
     */
    open class Error @JvmOverloads constructor(
        override val message: String? = null,
        val code: Int? = null,
        val throwable: Throwable? = null
    ) : Throwable(message, throwable) {
        constructor(code: Int) : this(null, code, null)
    }

    companion object EMPTY {
        @JvmStatic
        @JvmOverloads
        fun <T> success(data: T? = null): SalesIQResult<T> = SalesIQResult(data, null)

        @JvmStatic
        fun <T> failure(error: Throwable): SalesIQResult<T> = SalesIQResult(null, error)
    }
}

fun <T> Result<T>.toSalesIQResult(): SalesIQResult<T> = fold(
    onSuccess = { SalesIQResult.success(it) },
    onFailure = { SalesIQResult.failure(it) }
)
