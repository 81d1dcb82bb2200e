/*
 * Saves the resized bitmap using the holder's output format, quality and directory, then publishes
 * it with the saved uri and decoding sample size.
 */
package unnamed

import android.graphics.Bitmap

class ImageSaveCoroutine(
  private val holder: CropViewHolder,
  private val resizedBitmap: Bitmap,
  private val sampled: SampledBitmap
) {
  suspend operator fun invoke() {
    val savedUri = ImageDecoding.saveBitmap(
      holder.context, resizedBitmap,
      holder.outputFormat, holder.outputQuality, holder.outputDir
    )
    holder.publishResult(
      CropResult2(
        resizedBitmap, savedUri, null, sampled.sampleSize
      )
    )
  }
}
