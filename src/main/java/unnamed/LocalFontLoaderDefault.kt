/*
 * Default provider that, when invoked, returns the result of noLocalProvidedFor for
 * LocalFontLoader.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

object LocalFontLoaderDefault : Lambda<AndroidFontLoader>(0), Function0<AndroidFontLoader> {
    override fun invoke(): AndroidFontLoader = noLocalProvidedFor("LocalFontLoader")
}
