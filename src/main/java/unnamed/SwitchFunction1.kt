/*
 * Adapts one callback into a single-argument function whose behaviour is chosen by caseIndex. The
 * cases are brush selection, null selection, integer-to-text forwarding, 0–255 text clamping,
 * packed color wrapping, and a value-change callback for any other index. Branches 2 to 5 return
 * Unit; the others return whatever their helper returns.
 */
package unnamed

import android.text.TextUtils
import com.zoho.media.picker.ui.composable.invokeBrushSelected
import com.zoho.media.picker.ui.customviews.ZPaintView
import com.zoho.salesiq.presentation.transferChat.invokeValueChangeCallback
import com.zoho.zsiqavlibrary.ui.component.dialog.dispatchNullSelection
import java.math.BigInteger

class SwitchFunction1(
    val caseIndex: Int,
    custom: (Any?) -> Any?,
) : (Any?) -> Any? {

    private val callback = custom

    override operator fun invoke(p1:Any?): Any? {
        val value =  p1
        // Each branch casts the argument to the type it expects, so a value of the wrong type
        // throws ClassCastException.
        return when (caseIndex) {
            0 -> invokeBrushSelected(
                callback,
                value as ZPaintView.Brush
            )
            1 -> dispatchNullSelection(value as String,callback)
            2 -> {
                callback.invoke((value as Int).toString())
                Unit
            }
            3 -> {
                callback.invoke((value as Int).toString())
                Unit
            }
            4 -> {
                val text = value as String
                // Empty text is forwarded unchanged, and text containing any non-digit is dropped
                // without a callback.
                if (text.isEmpty()) {
                    callback.invoke(text)
                } else if (TextUtils.isDigitsOnly(text)) {
                    // Clamp the value to the 0..255 range
                    when {
                        // Comparing as BigInteger avoids overflow on long digit strings: "300" and
                        // "99999999999" both become "255", while "42" passes unchanged.
                        text.toBigInteger() > BigInteger.valueOf(255) -> {
                            callback.invoke("255")
                        }
                        text.toBigInteger() < BigInteger.ZERO -> {
                            callback.invoke("0")
                        }
                        else -> {
                            callback.invoke(text)
                        }
                    }
                }
                Unit
            }

            5 -> {
                // Only the packed value is kept, wrapped in a CanvasSize.
                val color = (value as AlignmentDefaults).value.packedValue
                callback.invoke(CanvasSize(color))
                Unit
            }
            else -> invokeValueChangeCallback(value as String,callback)
        }
    }
}
