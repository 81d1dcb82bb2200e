/*
 * Adds Authorization and User-Agent headers to requests whose Retrofit method lacks
 * UnAuthenticated; annotated requests get neither header. The token is fetched inside runBlocking,
 * so the OkHttp thread waits for it.
 */
package com.zoho.salesiq.data.common.remote.interceptors

import android.os.Build
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.oauth.OAuthUtil
import com.zoho.salesiq.util.SalesIQCache
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class SiqHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE

        // Drops the repeated brand, ignoring case: manufacturer "Acme" with model "acme X1" gives
        // "acme X1", while model "X1" gives "Acme X1".
        val deviceName = if (model.lowercase().startsWith(manufacturer.lowercase())) {
            model
        } else {
            "$manufacturer $model"
        }

        val userAgent = "SalesIQ/2.11.0(Android $version, $deviceName)"

        val original = chain.request()
        // Rebuilding with the same method and body keeps the request as it was; only headers are
        // added below.
        val requestBuilder = original.newBuilder().method(original.method, original.body)

        if (!original.isUnAuthenticated()) {
            //todo SSO -> will i get the current user here or need to fetch from db again?
            runBlocking {
                val iamOAuthSdk = SalesIQApplication.getAppContext().iamoAuthSDKInstance
                val builder = StringBuilder()
                builder.append("Zoho-oauthtoken ")
                val currentUser = OAuthUtil.getIAMCurrentUser()
                // No signed-in user leaves the token null; an uninitialized SDK leaves it empty
                val tokenValue = if (currentUser == null) {
                    null
                } else if (SalesIQCache.getInstance().isIAMOAuthSdkInitialized.value != true) {
                    ""
                } else {
                    iamOAuthSdk?.getToken(currentUser)?.token ?: ""
                }
                // StringBuilder appends a null token as the text "null", and an empty one leaves
                // only the scheme prefix.
                requestBuilder.header("Authorization", builder.append(tokenValue).toString())
            }
            requestBuilder.header("User-Agent", userAgent)
        }
        return chain.proceed(requestBuilder.build())
    }


}
