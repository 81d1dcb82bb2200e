/*
 * Exposes text overflow modes as integer constants, each read from TextStyleDefaults on every
 * access.
 */
package unnamed

object TextOverflowAccessors {
    val Clip: Int
        get() = TextStyleDefaults.clip
    val Ellipsis: Int
        get() = TextStyleDefaults.ellipsis
    val Visible: Int
        get() = TextStyleDefaults.visible
    val StartEllipsis: Int
        get() = TextStyleDefaults.startEllipsis
    val MiddleEllipsis: Int
        get() = TextStyleDefaults.middleEllipsis
}
