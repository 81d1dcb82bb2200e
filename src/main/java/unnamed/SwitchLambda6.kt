/*
 * SwitchLambda6 is a single Function1 that holds up to four captured values and picks one of
 * seventeen bodies from caseId, 0 to 15 plus a catch-all. The constructors write their arguments
 * into the untyped fields first to fourth, sometimes in a different order from their parameter
 * lists. Each branch then casts those slots back to concrete types, together with the incoming
 * argument. Some branches only forward to helpers. Others do the work inline: hit-testing a chart
 * tap, placing a handle in a layout, drawing a padded text box, taking a file-picker result, and
 * starting coroutines or navigation.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.data.local.dao.MessageDaoSupport
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import com.zoho.salesiq.presentation.conversations.fragments.`ConversationsFragment$onViewCreated$5`
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout
import com.zoho.salesiq.presentation.fileUpload.attachPlayerListener
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import com.zoho.salesiq.presentation.reports.viewmodel.ReportsDetailViewmodel
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet
import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.invokeLazyColumnContent
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs one of several lambda bodies, chosen by [caseId], with the captured values. */
class SwitchLambda6 private constructor(
    val caseId: Int, val first: Any?, val second: Any?, val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes caseId at 13 and stores _third in third and _second in second, so the parameter order
     * differs from the slot order; case 13 reads each value back by slot.
     */
    constructor(
        first: ReportsDetailViewmodel.ChatDurationFilter,
        _third: ReportFilterField,
        _fourth: ReportsDetailViewFragment,
        _second: List<*>,
    ) : this(13, first, _second, _third, _fourth)

    /**
     * Generic form in which otherCase selects the branch; the typed _third argument goes to third
     * and _fourth to fourth, even though _fourth comes earlier in the parameter list.
     */
    constructor(
        first: Any?,
        second: Any?,
        _fourth: Any?,
        _third: ika<*>,
        otherCase: Int,
    ) : this(otherCase, first, second, _third, _fourth)

    /**
     * Stores all four values in the slot order they are given, under the caseId passed as
     * otherCase.
     */
    constructor(
        first: Any?,
        second: Any?,
        _third: Any?,
        _fourth: Any?,
        otherCase: Int,
    ) : this(otherCase, first, second, _third, _fourth)

    /**
     * Swaps the middle two arguments when storing them, so the second parameter ends up in third;
     * global is accepted but never stored, so it has no effect on invoke.
     */
    constructor(
        first: Any?,
        _third: Any?,
        second: Any?,
        _fourth: Any?,
        otherCase: Int,
        global: Boolean,
    ) : this(otherCase, first, second, _third, _fourth)

    /**
     * Fixes caseId at 14, putting the list in second and the string in first; case 14 casts them
     * back from those slots.
     */
    constructor(
        _second: List<*>,
        first: String,
        _third: ReportsDetailViewFragment,
        _fourth: Function0<*>,
    ) : this(14, first, _second, _third, _fourth)

    /**
     * Every branch returns, inline ones with Unit; a caseId paired with values of the wrong types
     * fails with ClassCastException on the first cast, not at construction.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // Selects the chart point within 20dp of the tap; tapping the selected point again clears it
                val _this = first as lub
                val source = second as List<ChartEntry>
                val stateW = third as ika<CanvasMetrics>
                val _selectedIndex = fourth as ika<Int>
                val offset = value as l2b
                val canvasPos = stateW.value
                // The hit box is hitPx on each axis, checked separately, so it is a square rather
                // than a circle; with density 2.5 it spans 50 px either side of the point.
                val hitPx = _this.density * 20
                var nearest = -1
                for (i0 in source.indices) {
                    val item = source[i0]
                    // Entries whose hourValue is null are skipped, so they can never become
                    // selected.
                    val hour = (item.hourValue ?: continue)
                    // Maps the hour linearly across the chart; with firstHour 8, hourRange 10,
                    // chartLeft 40 and chartWidth 500, hour 13 gives 40 + 0.5 × 500 = 290.
                    val x = canvasPos.chartLeft + (hour - canvasPos.firstHour).toFloat() / canvasPos.hourRange * canvasPos.chartWidth
                    // The value is truncated to Long before y is computed, so fractional parts are
                    // dropped.
                    val valF = canvasPos.valueAt(hour).toLong()
                    // Subtracts from chartBottom because screen y grows downward, so larger values
                    // sit higher on the chart.
                    val y = canvasPos.chartBottom - (valF / canvasPos.yMax) * canvasPos.chartHeight
                    // The tap offset packs x as float bits in the upper 32 bits and y in the lower
                    // 32, which is why each half is unpacked with intBitsToFloat.
                    if (abs(Float.intBitsToFloat((offset.a shr 32).toInt()) - x) <= hitPx &&
                        abs(Float.intBitsToFloat((offset.a and 0xffffffffL).toInt()) - y) <= hitPx
                    ) {
                        // The first entry in list order that falls inside the box wins, not the
                        // closest one, despite the variable name.
                        nearest = i0
                        break
                    }
                }
                // Acts as a toggle: hitting the already selected index clears it to -1. A miss
                // leaves nearest at -1, which also clears the selection.
                _selectedIndex.value = if (nearest == _selectedIndex.value) -1 else nearest
                return Unit
            }

            1 -> {
                // Passes fourth before third, the reverse of the slot order, matching the helper's
                // parameter order.
                return `ConversationsFragment$onViewCreated$5`.handleConversation(
                    first as Function0<Unit>,
                    second as ConversationsFragment,
                    fourth as Conversation,
                    third as ika<Boolean>,
                    value as b52,
                )
            }

            2 -> {
                val type = first as SelectionHandleLambda2
                val placeable = second as lpb
                val constraints = third as b83
                val `$this$Layout` = fourth as cb9
                val scope = value as kpb
                when (type) {
                    // Bottom centres horizontally with (maxWidth − width) / 2, so 400 and 100 give
                    // 150, and pins the handle to the bottom edge; every branch passes the same
                    // 10.0f final argument.
                    SelectionHandleLambda2.Bottom -> scope.e(
                        placeable,
                        (b83.i(constraints.a) - placeable.a_3) / 2,
                        b83.h(constraints.a) - placeable.b,
                        10.0f
                    )

                    // Top keeps the same horizontal centring but uses the value returned by X(70)
                    // as the vertical position, rather than an edge.
                    SelectionHandleLambda2.Top -> scope.e(
                        placeable,
                        (b83.i(constraints.a) - placeable.a_3) / 2,
                        `$this$Layout`.X(70).toInt(),
                        10.0f
                    )

                    // Right aligns the handle to the right edge and centres it vertically.
                    SelectionHandleLambda2.Right -> scope.e(
                        placeable,
                        b83.i(constraints.a) - placeable.a_3,
                        (b83.h(constraints.a) - placeable.b) / 2,
                        10.0f
                    )

                    // Left puts the handle at x 0, centred vertically.
                    SelectionHandleLambda2.Left -> scope.e(
                        placeable,
                        0,
                        (b83.h(constraints.a) - placeable.b) / 2,
                        10.0f
                    )
                }
                return Unit
            }

            3 -> {
                val builder = first as ndf
                val annotatedString = second as TextState
                val textStyle = third as qef
                val brush = fourth as TextBackground
                val drawScope = value as k35
                val associatedBitmap = annotatedString.text
                // Text is measured against an Int width taken from the upper float of
                // drawScope.b(), so the layout wraps to the width of the draw area.
                val nativePaint = ndf.a(
                    builder, associatedBitmap, textStyle, e83.b(
                        Float.intBitsToFloat((drawScope.b() shr 32).toInt()).toInt(),
                        0,
                        12
                    ), 988
                )

                // textPadding packs two floats: the upper half is used as horizontal padding and
                // the lower half as vertical padding.
                val strokeWidth = ToolStyles.textPadding
                val w1 = (strokeWidth and 0xffffffffL).toInt()
                // The corner radius is half the vertical padding.
                val cornerRadius = drawScope.T(Float.intBitsToFloat(w1) / 2.0f)
                // Empty text draws neither the fill nor the outline.
                if (associatedBitmap.length > 0) {
                    // Any mode other than WithBackground or Black gets the unspecified colour.
                    val bgColor: Long = when (brush.mode) {
                        BackgroundMode.WithBackground -> brush.color
                        BackgroundMode.Black -> ym2.b.getBlack_0d7_KjU()
                        else -> ym2.b.getUnspecified_0d7_KjU()
                    }

                    pmi.l(drawScope, nativePaint, bgColor, 0L, cornerRadius, 20)

                    val width = Float.intBitsToFloat((drawScope.b() shr 32).toInt())
                    val paddingX = (strokeWidth shr 32).toInt()
                    // Grows the box by the padding on each axis; for example, width 200 with
                    // paddingX 16 gives 216.
                    val rectWidth = Float.intBitsToFloat(paddingX) + width
                    val height = Float.intBitsToFloat((drawScope.b() and 0xffffffffL).toInt())
                    val rectHeight = Float.intBitsToFloat(w1) + height
                    // Re-packs width and height into one Long in the same upper/lower float layout
                    // used by the draw calls.
                    val rectSize = (rectWidth.toRawBits().toLong() shl 32) or
                        (rectHeight.toRawBits().toLong() and 0xffffffffL)
                    // Shifts the box by half the padding, for example −8 for paddingX 16, so the
                    // enlarged rectangle stays centred on the text area.
                    val cx = -Float.intBitsToFloat(paddingX) / 2.0f
                    val cy = -Float.intBitsToFloat(w1) / 2.0f
                    val rectTopLeft = (cx.toRawBits().toLong() shl 32) or
                        (cy.toRawBits().toLong() and 0xffffffffL)
                    val white = ym2.b.getWhite_0d7_KjU()
                    val lineWidth = drawScope.X(1)
                    val stroke = rpe(
                        lineWidth,
                        0.0f,
                        tpe.a.getRound_KaPHkGw(),
                        vpe.a.getRound_LxFBmk8(),
                        null,
                        18
                    )
                    // The same radius is packed into both halves, giving equal x and y corner
                    // radii.
                    val radius = drawScope.X(6)
                    val roundRadius = (radius.toRawBits().toLong() shl 32) or
                        (radius.toRawBits().toLong() and 0xffffffffL)
                    // The white outline is drawn after the background fill, so it sits on top of
                    // it.
                    i35.m(drawScope, white, rectTopLeft, rectSize, roundRadius, stroke, 224)
                }

                return Unit
            }

            4 -> {
                val field = first as Form.Input
                val context = second as Context
                val adapter = third as FileListAdapter
                val binding = fourth as DismissLoadingBinding
                val result = value as wa

                val data = result.b
                // Any result code other than RESULT_OK leaves the field, the adapter and the views
                // untouched.
                if (result.a == Activity.RESULT_OK) {
                    // A multi-selection arrives as clipData and takes priority; data.data is used
                    // only when there is no clipData.
                    if (data?.clipData != null) {
                        val clipData = data.clipData!!
                        var count = clipData.itemCount
                        // Without a maxSelections limit the cap is 10 files.
                        val maxCount = field.maxSelections ?: 10
                        // files must already be non-null, or the !! throws here.
                        val remainingToAdd = maxCount - field.files!!.size

                        // Caps how many picked items are added; with a cap of 5, three existing
                        // files and four picked, only two are added. If the field is already over
                        // the cap, the count is negative and nothing is added.
                        if (count > remainingToAdd) {
                            count = remainingToAdd
                        }

                        for (i in 0 until count) {
                            val uri = data.clipData?.getItemAt(i)?.uri!!
                            val fileName = FormInputViews.getFileName(context, uri)
                            // Items whose name cannot be resolved are skipped without any error.
                            if (!fileName.isNullOrEmpty()) {
                                val file = Form.Input.File(
                                    uri.toString(),
                                    fileName,
                                    FormInputViews.getMimeType(context, uri),
                                    FormInputViews.getFileSize(context, uri),
                                )
                                // Updating the list with newly add file and calling onFileUpload listener to start uploading
                                if (field.files!!.add(file)) {
                                    // An upload starts only when add reports that the collection
                                    // changed.
                                    FormInputViews.onFileUpload(
                                        field,
                                        file,
                                        FileUploadListener(binding, adapter, context, field)
                                    )
                                }
                            }
                        }
                    } else if (data?.data != null) {
                        val uri = data.data!!
                        val fileName = FormInputViews.getFileName(context, uri)
                        if (!fileName.isNullOrEmpty()) {
                            val file = Form.Input.File(
                                uri.toString(),
                                fileName,
                                FormInputViews.getMimeType(context, uri),
                                FormInputViews.getFileSize(context, uri),
                            )

                            // Updating the list with newly add file and calling onFileUpload listener to start uploading
                            if (field.files!!.add(file)) {
                                FormInputViews.onFileUpload(
                                    field,
                                    file,
                                    FileUploadListener(binding, field, context, adapter, 1),
                                )
                            }
                        }
                    }

                    // The adapter is given the result of wm2.l1 on files after every accepted
                    // pick, even when nothing new was added.
                    adapter.changeData(wm2.l1(field.files!!)) // Change data sets the files to list
                    (binding.placeholderView as TextView).visibility = View.GONE
                    (binding.filesView as RecyclerView).visibility = View.VISIBLE
                    val maxSize = field.maxSelections ?: 10
                    // The add-files view is hidden only when the remaining slots reach exactly
                    // zero.
                    if (maxSize - field.files!!.size == 0) {
                        (binding.addFilesView as ConstraintLayout).visibility = View.GONE
                    }

                    FormValidator.validateInput(context, field) // Validating the field after picking file
                }

                return Unit
            }

            5 -> {
                return ImageEditorLayout.buildNavHost(
                    first as gde,
                    second as ImageEditorLayout,
                    fourth as rna,
                    third as ika<Boolean>,
                    value as ona,
                )
            }

            6 -> {
                val scope = first as CoroutineScope
                val state = second as EditorState
                val context = third as Context
                val measurer = fourth as ndf
                val mode = value as EditorMode
                // Launches the editor setup in the captured scope and returns at once, without
                // waiting for it.
                scope.launch(block = EditorSetupAction(state, context, mode, measurer, null))
                return Unit
            }

            7 -> {
                return MessageDaoSupport.applyInTransaction(
                    first as MessageDao,
                    third as String,
                    second as List<*>,
                    fourth as Function2<*, *, *>,
                    value as Continuation<*>,
                )
            }

            8 -> {
                return invokeLazyColumnContent(
                    first as ActionButtonSizeConfig,
                    second as CallViewModel,
                    third as Function0<Unit>,
                    fourth as Context,
                    value as sj8,
                )
            }

            9 -> {
                val navigated = first as Ref.BooleanRef
                val controller = second as uma
                val destination = third as ina
                val bundle = fourth as Bundle
                val entry = value as ema
                // The flag is set before the navigation call, so it reads true even if that call
                // throws.
                navigated.element = true
                controller.a(destination, bundle, entry, emptyList())
                return Unit
            }

            10 -> {
                val sheet = first as NavigationBottomSheet
                val searchJob = second as Ref.ObjectRef<Job?>
                val query = third as ika<laf>
                val scope = fourth as CoroutineScope
                val text = value as laf
                // Input is ignored entirely unless searchEnabled holds true.
                if (sheet.searchEnabled.value as Boolean) {
                    query.value = text
                    // The query state is updated on every input, but a new search starts only when
                    // ope.b0 returns false for the text's content.
                    if (!ope.b0(text.a.b)) {
                        // The ObjectRef shares the job across calls, so cancelling the previous
                        // one leaves only the search for the latest text running.
                        searchJob.element?.cancel(null)
                        searchJob.element = scope.launch(block = NavigationSearchTask(scope, sheet, text, null))
                    }
                }
                return Unit
            }

            11 -> {
                val fragment = first as PrechatFormFragment
                val activity = second as FragmentActivity
                val message = third as Message
                val list = fourth as ArrayList<Long>?
                val leave = value as Boolean
                // Records the answer even when it is false, not only when leaving.
                fragment.leaveConfirmed = leave
                if (leave) {
                    // Prepares the fragment and shows progress before requesting the
                    // missed-conversation leave, passing two callback objects for the outcome.
                    fragment.prepareToLeave()
                    fragment.showProgress(true)
                    fragment.viewModel.leaveAsMissedConversation(
                        activity,
                        fragment.conversationId,
                        message,
                        list,
                        ConversationMedium.Audio,
                        FragmentActivityAction(fragment, activity, 0),
                        FragmentAction(fragment, 1),
                    )
                }
                return Unit
            }

            12 -> {
                return ReassignChatBottomSheet.buildNavHost(
                    first as ReassignChatBottomSheet,
                    second as rna,
                    fourth as CoroutineScope,
                    third as ika<Boolean>,
                    value as ona,
                )
            }

            13 -> {
                return ReportsDetailViewFragment.configureChatDurationSheet(
                    first as ReportsDetailViewmodel.ChatDurationFilter,
                    third as ReportFilterField,
                    fourth as ReportsDetailViewFragment,
                    second as List<*>,
                    value as GenericFilterBottomSheet,
                )
            }

            14 -> {
                return ReportsDetailViewFragment.buildOperatorItems(
                    second as List<*>,
                    first as String,
                    third as ReportsDetailViewFragment,
                    fourth as Function0<Unit>,
                    (value as sj8),
                )
            }

            15 -> {
                return TransferChatBottomSheet.buildNavHost(
                    first as TransferChatBottomSheet,
                    second as rna,
                    fourth as CoroutineScope,
                    third as ika<Boolean>,
                    value as ona,
                )
            }

            else -> {
                // The catch-all handles every caseId outside 0 to 15.
                val flag = fourth as bja
                val arr = second as oia
                val animatedScrollState = first as qr5

                // Passes the slots to the helper as first, third, second, fourth, which is not the
                // slot order.
                return attachPlayerListener(
                    animatedScrollState,
                    third as ika<*>,
                    arr,
                    flag,
                    value as ex4,
                )
            }
        }
    }
}
