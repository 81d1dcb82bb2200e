/*
 * Dispatches one two-argument function by the arity fixed at construction. Most branches cast both
 * arguments to the types that branch expects and pass them to a composable, a dialog handler, a
 * coroutine context step or a comparison. Any arity not handled here goes to a new
 * ComposeLambdaDispatcher built with the same value. An argument of the wrong type for the chosen
 * arity throws ClassCastException at its cast, before anything is called. The only state is arity,
 * so one instance can be invoked any number of times.
 */
package unnamed
import android.content.DialogInterface
import androidx.compose.runtime.Composer
import com.zoho.media.picker.ui.customviews.DropdownMenuPositionProvider
import com.zoho.salesiq.R
import com.zoho.salesiq.media.ui.MediaActivity
import com.zoho.salesiq.media.ui.OperatorCallActivity
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.transferChat.`ComposableSingletons$TransferChatBottomSheetKt`
import java.io.File
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The kinds of the merged class ComposeLambdaDispatcher that no file of the start set constructs;
 * any other kind is ComposeLambdaDispatcher's.
 */
class ComposeLambdaDispatcherRest(val arity: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Composable branches return Unit. Every other branch returns whatever the call it forwards to
     * returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (arity) {
            0 -> {
                // Empty composable: only skips its group when nothing changed
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as u03
                // Both flags come from changed: bit 0 is the first, and the second is true unless
                // the low two bits are exactly 2. For example, changed = 2 gives (0, false),
                // changed = 3 gives (1, true) and changed = 0 gives (0, true).
                if (!composerImpl.N(changed and 1, (changed and 3) != 2)) {
                    composerImpl.Q()
                }
                return Unit
            }

            // After the casts both values are passed on unchanged, and the singleton's return
            // value becomes the result.
            1 -> {
                // Invokes a composable with the composer and its changed flags
                return `ComposableSingletons$TransferChatBottomSheetKt`.a(p1 as Composer, p2 as Int)
            }

            // Arities 8, 9, 10 and 16 share this shape and differ only in the composable they
            // call.
            10 -> {
                // Invokes a composable again with updated changed flags
                val composer = p1 as Composer
                val int = (p2 as Int)
                val changedFlags = dyb.B(1)
                PanelComposables.panel(composer, changedFlags)
                return Unit
            }

            11 -> {
                // Coroutine context fold used by plus; keeps the interceptor last
                val accumulator = p1 as CoroutineContext
                val element2 = p2 as CoroutineContext.Element
                val context: CoroutineContext = element2
                // Removing the element's own key first means an element with the same key already
                // in the accumulator is replaced rather than kept twice.
                val context2 = accumulator.minusKey(element2.key)
                val coroutineScope = EmptyCoroutineContext
                // When removing the key leaves the empty context, the element alone is the result.
                if (context2 !== coroutineScope) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val cs2 = context2[interceptorKey]
                    // With no interceptor left in the rest, the element is simply appended after
                    // it.
                    if (cs2 == null) {
                        return CombinedContext(context2, element2)
                    }
                    val context3 = context2.minusKey(interceptorKey)
                    if (context3 !== coroutineScope) return CombinedContext(
                        CombinedContext(context3, element2),
                        cs2
                    )
                    // Nothing but the interceptor was left, so the result is just the element
                    // followed by the interceptor.
                    return CombinedContext(context, cs2)
                }
                return context
            }

            12 -> {
                // Passes the boolean accumulator through unchanged
                val accumulator = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                return accumulator
            }

            15 -> {
                val anchorBounds = p1 as kq7
                val popupSize = p2 as kq7
                return DropdownMenuPositionProvider.a(anchorBounds, popupSize)
            }

            16 -> {
                // Invokes a composable again with updated changed flags
                val composer = p1 as Composer
                val int = (p2 as Int)
                val changedFlags = dyb.B(1)
                HeaderComposables.header(composer, changedFlags)
                return Unit
            }

            // Uses Kotlin ==, so p1's equals decides, and two nulls count as equal.
            17 -> {
                // Object equality check
                return p1 == p2
            }

            18 -> {
                // The call takes the file first and the path second, the reverse of the argument
                // order here.
                val filePath = p1 as String
                val compositeFile = p2 as File
                return ImageEditorLayout.e(compositeFile, filePath)
            }

            19 -> {
                val targetClassName = p1 as String
                val typeVariableName = p2 as String
                return ImageEditorLayout.j(targetClassName, typeVariableName)
            }

            20 -> {
                // Arities 20 to 23 and 25 share one shape: the dialog and the Int go unchanged to
                // a static method of an activity, and that method's return value is the result.
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return MediaActivity.s(dialog, int)
            }

            21 -> {
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return MediaActivity.l(dialog, int)
            }

            22 -> {
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return MediaActivity.q(dialog, int)
            }

            23 -> {
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return MediaActivity.r(dialog, int)
            }

            24 -> {
                val composer = p1 as DescriptorNode
                val int = (p2 as NavControllerBinder)
                // p1 is still cast, so an argument of another type throws before bind runs. Only
                // bind's result is returned.
                return int.bind()
            }

            25 -> {
                val dialog = p1 as DialogInterface
                val int = (p2 as Int)
                return OperatorCallActivity.q(dialog, int)
            }

            // Arities 2 and 3 share one body.
            2, 3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as u03
                // This is the same test the empty branches use. When it is true the error icon is
                // emitted; otherwise Q is called in its place.
                if (composerImpl.N(changed and 1, (changed and 3) != 2)) {
                    // Loads the error drawable as a painter
                    val drawableResId = pmi.v(R.drawable.ic_error_icon_outlined, composerImpl, 6)
                    // The icon is tinted with the error colour from ChatWidget.colors. The literal
                    // arguments are passed as they stand.
                    hd7.b(
                        drawableResId,
                        "error",
                        null,
                        ChatWidget.colors(composerImpl).error.tint,
                        composerImpl,
                        48,
                        4
                    )
                } else {
                    composerImpl.Q()
                }
                return Unit
            }

            // Arities 4 and 6 emit the same summary, with no arguments taken from p1 or p2 beyond
            // the composer and its flags.
            4, 6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as u03
                if (composerImpl.N(changed and 1, (changed and 3) != 2)) {
                    SummaryComposables.summary(null, null, null, composerImpl, 0, 7)
                } else {
                    composerImpl.Q()
                }
                return Unit
            }

            5, 7 -> {
                // Empty composable: only skips its group when nothing changed
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as u03
                if (!composerImpl.N(changed and 1, (changed and 3) != 2)) {
                    composerImpl.Q()
                }
                return Unit
            }

            8, 9 -> {
                // Invokes a composable again with updated changed flags
                val composer = p1 as Composer
                val int = (p2 as Int)
                val changedFlags = dyb.B(1)
                ByteOrder2.draw(composer, changedFlags)
                return Unit
            }

            13, 14 -> {
                // Coroutine context plus operation
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            else -> return ComposeLambdaDispatcher(arity).invoke(p1, p2)
        }
    }
}
