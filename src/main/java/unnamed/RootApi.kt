/*
 * Retrofit API with one GET on the root path, returning a bodiless response.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.GET

interface RootApi {
    @GET("/")
    suspend fun ping(): Response<Void>
}
