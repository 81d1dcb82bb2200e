/*
 * OkHttp interceptor that copies each request and, unless the tag's method is annotated
 * NoDefaultHeaders, sets a User-Agent from the Android release and device name, adding MdmHeaders
 * while FAQs sync.
 */
package unnamed

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

public class UserAgentInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val baseDeviceModel = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        val modelNameCheck = deviceModel.lowercase()
        val osManufacturerCheck = baseDeviceModel.lowercase()
        var deviceName = deviceModel
        // Both strings are lower-cased before comparison; manufacturer Foo with model Foo 7 stays
        // Foo 7, while model 7 becomes Foo 7.
        if (!StringUtils2.startsWith(modelNameCheck, osManufacturerCheck, false)) {
            deviceName = CommonHelpers.concat3(baseDeviceModel, " ", deviceModel)
        }
        val userAgent = UiUtilHelpers.concatFiveStrings("SalesIQ/2.24.3(Android ", androidVersion, ", ", deviceName, ")")

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder().method(originalRequest.method, originalRequest.body)
        val tag = originalRequest.tag(InvocationTag::class.java)

        // Requests without an InvocationTag also get the default headers.
        if (tag == null || tag.method.getAnnotation(NoDefaultHeaders::class.java) == null) {
            if (ArticlesAndFaqsCache.getInstance().faqsSyncing.currentValue() == true) {
                MdmHeaders.addHeadersToBuilder(requestBuilder)
            }
            requestBuilder.header("User-Agent", userAgent)
        }

        // The copied request keeps the original method and body.
        return chain.proceed(requestBuilder.build())
    }
}
