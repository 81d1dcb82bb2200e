/*
 * Exposes the Animated and Static motion modes; the private constructor prevents outside
 * instantiation.
 */
package unnamed

class ResourceModes private constructor() {
    val animated: MotionMode
        get() = MotionMode.Animated

    val static: MotionMode
        get() = MotionMode.Static
}
