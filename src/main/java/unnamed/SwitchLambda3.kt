/*
 * Runs one of ten behaviours through a single Function1, chosen by kind. Kinds 0 to 8 are handled
 * explicitly, and any other value falls to the document-attachment branch. Each branch casts the
 * five captured slots and the invoke argument to the types it needs, so a slot holding the wrong
 * type fails with ClassCastException when invoked. The secondary constructors place their
 * arguments into fixed slots and fix the kind. Kinds 0, 3, 5 and 7 return the result of the
 * delegated call, and the other kinds return Unit.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.data.local.dao.MessageDao
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.zsiqavlibrary.ui.component.pip.updateBackgroundColor
import com.zoho.zsiqavlibrary.ui.component.text.createStatusDisposable
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Shared lambda body; [kind] selects which behaviour runs and how the captured values are used.
 */
class SwitchLambda3(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores the two layouts in the second and third slots and firstValue in the fourth, so kind 5
     * hands the values back to updateBackgroundColor in this constructor's parameter order.
     */
    constructor(
        pipState: PipState,
        firstValue: MutableValue,
        firstLayout: PipLayout,
        secondLayout: PipLayout,
        secondValue: MutableValue,
    ) : this(pipState, firstLayout, secondLayout, firstValue, secondValue, 5)

    /**
     * Stores host, colors and onColorChanged in the first three slots and the two states in the
     * fourth and fifth, as the kind 8 branch reads them.
     */
    constructor(
        offsetState: MutableValue,
        colorState: MutableValue,
        host: ChartHost,
        colors: List<*>,
        onColorChanged: Function2<*, *, *>,
    ) : this(host, colors, onColorChanged, offsetState, colorState, 8)

    /**
     * Stores saveBitmap, coroutineScope, bitmapFile, attachmentName and sharedFileUri in that slot
     * order for the kind 2 branch.
     */
    constructor(
        saveBitmap: Function1<*, *>,
        bitmapFile: File,
        coroutineScope: TaskScope,
        sharedFileUri: File,
        attachmentName: MutableValue,
    ) : this(saveBitmap, coroutineScope, bitmapFile, attachmentName, sharedFileUri, 2)

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return createStatusDisposable(
                first as CallViewModel,
                second as TaskScope,
                third as Int?,
                fourth as MutableValue,
                fifth as MutableValue,
                input as EffectScope
            )
            1 -> {
                val attender = first as String
                val department = second as String
                val participants = third as String
                val chatId = fourth as String
                val convId = fifth as String
                val connection = input as SqlConnection
                // Updates only rows matching both chat_id and conv_id. The bind indices follow the
                // placeholder order, and the finally block closes the statement even if a bind or
                // step throws.
                val statement = connection.prepare(
                    "UPDATE conversations SET attender = ?, department = ?, participants = ? WHERE chat_id = ? AND conv_id = ?"
                )
                try {
                    statement.bindText(1, attender)
                    statement.bindText(2, department)
                    statement.bindText(3, participants)
                    statement.bindText(4, chatId)
                    statement.bindText(5, convId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            2 -> {
                val saveBitmap = first as Function1<Any?, Any?>
                val bitmapFile = third as File
                val coroutineScope = second as TaskScope
                val sharedFileUri = fifth as File
                val attachmentName = fourth as MutableValue
                val bitmap = input as Bitmap?
                if (bitmap != null) {
                    CoroutineLauncher.launch(
                        coroutineScope,
                        null,
                        null,
                        BitmapSaveCoroutine(bitmap, sharedFileUri, attachmentName, saveBitmap, null),
                        3
                    )
                } else {
                    saveBitmap.invoke(bitmapFile)
                }
                return Unit
            }
            3 -> {
                val store = first as MessageStore
                val id = second as String
                val items = third as List<*>
                val extraItems = fourth as List<*>
                val block = fifth as Function2<*, *, *>
                val continuation = input as Continuation<Any?>
                // Passes the invoke argument as the continuation and returns whatever syncMessages
                // returns.
                return MessageDao.syncMessages(store, id, items, extraItems, block, continuation)
            }
            4 -> {
                val navigated = first as Ref.BooleanRef
                val entries = second as ArrayList<BackStackEntry>
                val startIndex = third as Ref.IntRef
                val navigator = fourth as EntryNavigator
                val args = fifth as Bundle?
                val entry = input as BackStackEntry
                // The flag is set before anything else, so the caller can tell that at least one
                // entry was navigated.
                navigated.element = true
                val indexOf = entries.indexOf(entry)
                val visitedEntries: List<BackStackEntry>
                // Entries from the stored start index through the navigated entry inclusive are
                // passed as visited, and the start index moves past it. For example, with entries
                // [a, b, c, d] and start 0, navigating c passes [a, b, c] and sets start to 3;
                // navigating d next passes [d]. An entry not in the list passes nothing and leaves
                // the start unchanged. Entries must arrive in list order, because a start beyond
                // the entry's index makes subList throw.
                if (indexOf != -1) {
                    val start = startIndex.element
                    val end = indexOf + 1
                    visitedEntries = entries.subList(start, end)
                    startIndex.element = end
                } else {
                    visitedEntries = emptyList()
                }
                navigator.navigate(entry.destination, args, entry, visitedEntries)
                return Unit
            }
            5 -> return updateBackgroundColor(
                first as PipState,
                fourth as MutableValue,
                second as PipLayout,
                third as PipLayout,
                fifth as MutableValue,
                input as PipScope
            )
            6 -> {
                val fragment = first as PrechatFormFragment
                val formItem = second as PrechatFormItem
                val formView = third as PrechatFormView
                val department = fourth as Channel.Department?
                val onComplete = fifth as Function0<Any?>
                // The form item is recorded in history and made current before the department is
                // bound and the form refreshed. onComplete runs last. arguments!! throws if the
                // fragment has no arguments.
                fragment.formItemHistory.add(formItem)
                fragment.currentFormItem = formItem
                fragment.bindDepartment(formView, department)
                val question = fragment.arguments!!.getString("question", null)
                LiveChatUtil.submitTaskToExecutorServiceSafely(SwitchRunnableRest(fragment, 16, department, question))
                fragment.refreshForm()
                onComplete.invoke()
                return Unit
            }
            7 -> return ReportsDetailViewFragment.bindReportData(
                first as ReportsDetailViewFragment,
                second as ReportSeries,
                third as ReportSeries,
                fourth as ReportSeries,
                fifth as List<*>,
                input as ReportViewScope
            )
            8 -> {
                val offsetState = fourth as MutableValue
                val colorState = fifth as MutableValue
                val host = first as ChartHost
                val colors = second as List<*>
                val onColorChanged = third as Function2<Any?, Any?, Any?>
                val position = input as PackedOffset
                // Splits the packed offset into x from the high 32 bits and y from the low 32 bits
                // as float bit patterns, then repacks them the same way. The raw-bit round trip
                // reproduces the input's 64 bits exactly.
                val x = Float.fromBits((position.packed shr 32).toInt())
                val y = Float.fromBits((position.packed and 0xffffffffL).toInt())
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                offsetState.value = PackedOffset(packed)
                // The color is looked up at the new offset within the host's size converted to
                // pixels. The listener then gets that color, where !! throws if it is null,
                // together with the offset.
                colorState.value = ColorPickerUtils.colorAt(
                    colors,
                    (offsetState.value as PackedOffset).packed,
                    Dimensions.toPixels((host as ChartHostNode).size)
                )
                val value = colorState.value
                onColorChanged.invoke(value!!, offsetState.value)
                return Unit
            }
            else -> {
                val onError = first as Function1<Any?, Any?>
                val unsupportedMessage = second as String
                val context = third as Context
                val invalidMessage = fourth as String
                val viewModel = fifth as WhatsappTemplatesViewModel
                val uri = input as Uri?
                if (uri != null) {
                    val uriString = uri.toString()
                    val extension = FileNames.getExtension(uriString)
                    if (if (extension != null) !TextMatcher.matches(extension, "pdf", false) else true) {
                        onError.invoke(unsupportedMessage)
                    } else if (!AttachmentValidator.isValid(context, uri, AttachmentType.Document)) {
                        onError.invoke(invalidMessage)
                    } else {
                        val filePath = uri.toString()
                        viewModel.setFilePath(filePath)
                    }
                }
                return Unit
            }
        }
    }
}
