/*
 * Invoking this passes the wrapped camera to DimensionUtils.resetCamera.
 */
package unnamed

class ResetLambda(private val camera: Camera) : Function0<Unit> {
    override fun invoke() {
        reset()
    }

    fun reset() {
        DimensionUtils.resetCamera(camera)
    }
}
