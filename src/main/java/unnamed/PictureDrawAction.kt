/*
 * Handles each pointer position of a drawing gesture, and does nothing when isEnabled is false.
 * When the canvas state's b is empty, it takes the first-point path: it calls onReset, passes the
 * point to e and turns the picture into bitmapState. For a new blur layer it also stores a blurred
 * composite in resultState. Otherwise it passes the point to d, writes it back into offsetState,
 * and for tool ordinals 5 or 6 hands the shared bitmap, canvas and result states to a background
 * task.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture

internal class PictureDrawAction(
    val isEnabled: Boolean,
    private val canvasState: ika<tjb>,
    private val onReset: () -> Unit,
    private val bitmapState: ika<Bitmap?>,
    private val picture: Picture,
    private val effectConfig: ToolState,
    private val layers: ArrayList<PathStyle>,
    private val sourceBitmapState: ika<Bitmap?>,
    private val bitmap: Bitmap?,
    private val offsetState: ika<l2b>,
    private val scope: qv3,
    private val resultState: ika<Bitmap?>,
    private val context: Context,
    private val strength: Float,
    private val onUpdate: (l2b) -> Unit
) : Function1<l2b, Unit> {
    override fun invoke(it: l2b) {
        if (!isEnabled) return

        if ((canvasState.value as gs).b.isEmpty()) {
            onReset()
            // The position is packed as two float bit patterns: x in the high word, y in the low word.
            val startX = Float.fromBits((it.a shr 32).toInt())
            // Masking keeps only the low 32 bits. For example, a packed value of
            // 0x3F80000040000000 gives x 1.0 and y 2.0.
            val startY = Float.fromBits((it.a and 0xffffffffL).toInt())
            (canvasState.value as gs).e(startX, startY)
            bitmapState.value = PermissionUtils.pictureToBitmap(picture)

            // Blur preparation runs only when the blur tool starts a layer whose predecessor isn't
            // blur, and only if sourceBitmapState holds a bitmap. The !! throws if no bitmap was
            // captured.
            if (effectConfig.toolType == PenType.Blur && layers.lastOrNull()?.type != PenType.Blur) {
                val allowingMutableResult = bitmapState.value!!.copy(Bitmap.Config.ARGB_8888, true)
                sourceBitmapState.value?.let {
                    val combined = SdkUtils.combineBitmaps(it, allowingMutableResult)
                    resultState.value = SdkUtils.blurBitmap(context, combined)
                }
            }
        } else {
            // With the blur tool, moves stop here when no bitmap was given to this action, so d
            // and offsetState are left unchanged.
            if (bitmap == null && effectConfig.toolType == PenType.Blur) return

            val packed = it.a
            val x = Float.fromBits((packed shr 32).toInt())
            val y = Float.fromBits((packed and 0xffffffffL).toInt())
            (canvasState.value as gs).d(x, y)
            // Repacks x high and y low. Masking y's bits before the OR stops a negative y from
            // sign-extending over x's word.
            offsetState.value = l2b((y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))

            // Tool-specific stroke processing runs in the background, keyed by the tool's ordinal.
            when (effectConfig.toolType.ordinal) {
                // These ordinals follow PenType's declaration order, so reordering that enum
                // changes which task runs. Any other tool does nothing more here.
                5 -> {
                    kmi.F(scope, null, null, MergeBitmapsCoroutine(bitmapState, resultState, canvasState, strength, onUpdate, null), 3)
                }

                6 -> {
                    kmi.F(scope, null, null, ColorCoroutine(bitmapState, canvasState, strength, onUpdate, null), 3)
                }

                else -> {
                }
            }
        }
    }
}
