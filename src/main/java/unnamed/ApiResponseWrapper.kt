package unnamed

import retrofit2.Response

/** The app's Retrofit services return the HTTP response under this name: Retrofit's Response. */
typealias ApiResponseWrapper<T> = Response<T>
