/*
 * Ignores its argument and returns the provider's initFuture on every call.
 */
package unnamed

class CameraStateLambda(private val cameraX: CameraXConfigProvider) : Function1<Void?, FutureResult> {
    override fun invoke(v: Void?): FutureResult {
        return cameraX.initFuture
    }
}
