/*
 * Exposes three fixed WhitePointAdaptation constants as read-only properties; the private
 * constructor blocks outside instantiation.
 */
package unnamed

class ChromaticAdaptation private constructor() {
    val bradford: WhitePointAdaptation
        get() = WhitePointAdaptation.BRADFORD

    val ciecat02: WhitePointAdaptation
        get() = WhitePointAdaptation.CIECAT02

    val vonKries: WhitePointAdaptation
        get() = WhitePointAdaptation.VON_KRIES
}
