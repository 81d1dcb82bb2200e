/*
 * Exposes StrokeStyle's default cap and join, read on every access.
 */
package unnamed

object StrokeDefaults {

    val DefaultCap: Int
        get() = StrokeStyle.defaultCap

    val DefaultJoin: Int
        get() = StrokeStyle.defaultJoin
}
