/*
 * Exposes transform type constants Morph, Rotate and Translate (0) as properties.
 */
package unnamed

class TransformTypeCompanion private constructor() {
    val Morph: Int
        get() = TransformType.morph

    val Rotate: Int
        get() = TransformType.rotate

    val Translate: Int
        get() = 0
}
