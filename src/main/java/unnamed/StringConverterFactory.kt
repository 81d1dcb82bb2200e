/*
 * Converter factory that only handles String bodies. For a String type it returns a
 * CallbackDispatcher3Rest built with 18 for responses or 17 for requests; for any other type it
 * returns null, meaning it offers no converter.
 */
package unnamed

import java.lang.reflect.Type

class StringConverterFactory : ConverterFactoryBase() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: ApiClient
    ): BodyConverter<*, *>? {
        // The raw type is compared, so List<String> has raw type List and gets null.
        return if (ComposeUtils2.rawType(type) == String::class.java) CallbackDispatcher3Rest(
            18
        ) else null
    }

    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: ApiClient
    ): BodyConverter<*, *>? {
        return if (ComposeUtils2.rawType(type) == String::class.java) CallbackDispatcher3Rest(
            17
        ) else null
    }

    companion object
}
