/*
 * Factory that wraps a new platform PathMeasure in a PathMeasureImpl on each call.
 */
package unnamed

import android.graphics.PathMeasure

object PathMeasureProvider : Function0<PathMeasureHandle> {
  override fun invoke(): PathMeasureHandle = PathMeasureImpl(
      nativePathMeasure = PathMeasure()
  )
}
