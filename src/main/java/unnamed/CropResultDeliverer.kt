/*
 * Passes a finished crop to the view if the scope is still active and the view is still
 * referenced. The callback gets a CropResult built from the view's current crop state plus the
 * result's URI, error and sample size. Otherwise the bitmap is recycled.
 */
package unnamed

class CropResultDeliverer(private val holder: CropViewHolder, private val result: CropResult2)
{
	fun deliver(scope: CoroutineScope)
	{
		var delivered = false
		if (scope.isScopeActive()) {
			holder.viewRef.get()?.let { view ->
				delivered = true
				view.M = null
				view.l()
				view.C?.onCropImageComplete(
					view,
					CropResult(
						view.D,
						result.croppedUri,
						result.error,
						view.cropPoints,
						view.cropRect,
						view.wholeImageRect,
						view.rotatedDegrees,
						result.sampleSize
					)
				)
			}
		}

		// Nobody took the result, so the cropped bitmap is released here
		if (!delivered){
			result.bitmap?.recycle()
		}
	}
}
