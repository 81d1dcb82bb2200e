package unnamed

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A Retrofit response as the app's repositories read it: the HTTP response (rawResponse), the
 * parsed body and the error body, under property names.
 */
typealias SiqPrimitiveResponse<T> = Response<T>

val <T> Response<T>.rawResponse: okhttp3.Response get() = raw()

val <T> Response<T>.body: T? get() = body()

val <T> Response<T>.errorBody: ResponseBody? get() = errorBody()
