/*
 * Resolves a navigation argument's type: null falls back to the expected type, and the same
 * instance passes. Any other instance, compared by identity, throws XmlPullParserException naming
 * both types and the raw data.
 */
package unnamed

import android.util.TypedValue
import org.xmlpull.v1.XmlPullParserException

object NavTypeChecks {
    @Throws(XmlPullParserException::class)
    internal fun checkNavType(
        value: TypedValue,
        navType: NavArgType<*>?,
        expectedNavType: NavArgType<*>,
        argType: String?,
        foundType: String
    ): NavArgType<*> {
        if (navType != null && navType !== expectedNavType) {
            throw XmlPullParserException(
                StringHelpers.builderOf("Type is ", argType, " but found ", foundType, ": ").append(value.data).toString()
            )
        }
        return navType ?: expectedNavType
    }
}
