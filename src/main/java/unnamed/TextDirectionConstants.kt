/*
 * Exposes the TextDirectionValues constants as read-only properties; each getter reads the current
 * value on every access.
 */
package unnamed

object TextDirectionConstants {
    val Content: Int
        get() = TextDirectionValues.content

    val ContentOrLtr: Int
        get() = TextDirectionValues.contentOrLtr

    val ContentOrRtl: Int
        get() = TextDirectionValues.contentOrRtl

    val Ltr: Int
        get() = TextDirectionValues.ltr

    val Rtl: Int
        get() = TextDirectionValues.rtl

    val Unspecified: Int
        get() = TextDirectionValues.unspecified
}
