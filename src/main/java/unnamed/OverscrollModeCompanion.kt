/*
 * Exposes overscroll mode constants All, Default (0) and None as properties.
 */
package unnamed

class OverscrollModeCompanion private constructor() {
    val All: Int
        get() = OverscrollMode.all

    val Default: Int
        get() = 0

    val None: Int
        get() = OverscrollMode.none
}
