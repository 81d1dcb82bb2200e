/*
 * Creates a shader from the host's factory for its packed size, returning null when that size
 * equals a fixed constant or is empty.
 */
package unnamed

import android.graphics.Shader

class GradientShaderLambda(
    private val host: GradientHost
) : () -> Shader? {

    override fun invoke(): Shader? {
        return if (host.size.value.packedValue == 9205357640488583168L || CanvasSize.isEmpty(host.size.value.packedValue)) {
            null
        } else {
            host.shaderFactory.createShader(host.size.value.packedValue)
        }
    }
}
