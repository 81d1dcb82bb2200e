/*
 * Decodes the holder's image from its uri, or else from its bitmap, resizes it to the holder's max
 * width and height, and hands the result to ImageSaveCoroutine. Any exception before that hand-off
 * is published as a CropResult2 carrying the exception and 1.
 */
package unnamed

class ImageDecodeCoroutine(
  private val holder: CropViewHolder
) {
  suspend operator fun invoke(scope: qv3) {
    try {
      if (!rv3.d(scope)) return
      val sampled = if (holder.uri != null) {
        ImageDecoding.decodeUri(
          holder.context, holder.uri!!, holder.width, holder.height,
          holder.cropX, holder.cropY, holder.cropWidth, holder.cropHeight,
          holder.rotation, holder.maxWidth, holder.maxHeight,
          holder.outWidth, holder.outHeight
        )
      } else {
        // With neither a uri nor a bitmap, a result with no bitmap, uri or exception is published
        // and nothing more runs.
        val bmp =
          holder.bitmap ?: return holder.publishResult(CropResult2(null, null, null, 1))
        ImageDecoding.decodeBitmap(
          bmp, holder.width, holder.height,
          holder.cropWidth, holder.cropHeight,
          holder.rotation, holder.outWidth, holder.outHeight
        )
      }

      val resizedBitmap = ImageDecoding.resize(
        sampled.bitmap, holder.maxWidth, holder.maxHeight, holder.resizeMode
      )

      kmi.F(
        scope,
        ai4.b,
        null,
        {
          ImageSaveCoroutine(
            holder, resizedBitmap, sampled
          )()
        },
        2
      )
    } catch (e: Exception) {
      holder.publishResult(CropResult2(null, null, e, 1))
    }
  }
}
