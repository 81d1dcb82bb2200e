/*
 * Turns a tag value into a LocaleKey wrapping the resolved Locale.
 */
package unnamed

import java.util.Locale

object LocaleStringMapper : (Any?) -> LocaleKey {
    override fun invoke(value: Any?): LocaleKey {
        // Precondition: the cast throws for null or any non-String value.
        val tag = value as String
        val locale: Locale = LocaleResolver.fromTag(tag)
        return LocaleKey(locale)
    }

}
