package unnamed

import android.content.Context
import com.zoho.zsiqavlibrary.ui.component.statusBar.invokeContent
import kotlin.jvm.internal.Ref

/**
 * Content lambda that passes the captured status bar values together with the
 * composer and its int argument to the status bar screen content.
 */
internal class StatusBarContentLambda(
    private val onAction: () -> Unit,
    private val context: Context,
    private val barSize: Int,
    private val isVisible: Boolean,
    private val firstValue: Ref.LongRef,
    private val secondValue: Ref.LongRef,
    private val thirdValue: Ref.LongRef,
    private val fourthValue: Ref.LongRef,
    private val stateI: MutableValue,
    stateJ: MutableValue,
    stateK: MutableValue,
) : Function2<UiComposer, Int, Unit> {

    /**
     * stateJ and stateK are kept read-only; only stateI stays mutable for the content.
     */
    private val stateJ: ReadableValue = stateJ
    private val stateK: ReadableValue = stateK

    override fun invoke(composer: UiComposer, intValue: Int) {
        // The argument order must match invokeContent: captured values first, then the composer
        // and its int.
        return invokeContent(
            onAction, context, barSize, isVisible,
            firstValue, secondValue, thirdValue, fourthValue,
            stateI, stateJ, stateK,
            composer, intValue,
        )
    }
}
