package unnamed

/**
 * Holds no state; its getter returns ImagePainter.defaultTransform on each read.
 */
class TransformDefaults private constructor() {

    val defaultTransform: (ImageState) -> ImageState
        get() = ImagePainter.defaultTransform
}
