package unnamed

import retrofit2.Response

/**
 * The API service interfaces of this package return their calls as [ApiResult]: the Retrofit
 * response of the call.
 */
typealias ApiResult<T> = Response<T>
