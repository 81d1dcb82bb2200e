package unnamed

import android.graphics.Bitmap

import java.io.File

/**
 * Сохраняет [Bitmap] в файл: при наличии alpha у сжатого изображения — PNG, иначе — JPEG, затем вызывает callback.
 */
internal suspend fun BitmapSaveCoroutine(
    bitmap: Bitmap,
    outputFile: File,
    compressedImage: ika,
    onSave: (File) -> Unit,
    scope: qv3,
) {
    // Format depends on compressedImage, not on the bitmap written; null means JPEG.
    val value = compressedImage.value as Bitmap?
    val format = if (value != null && value.hasAlpha()) {
        Bitmap.CompressFormat.PNG
    } else {
        Bitmap.CompressFormat.JPEG
    }
    val dispatcher = ai4.b
    // Quality 100 matters only for JPEG; PNG is lossless and ignores it.
    kmi.Z(
        dispatcher,
        BitmapSaveLambda(outputFile, bitmap, format, 100, null),
    )
    onSave(outputFile)
}
