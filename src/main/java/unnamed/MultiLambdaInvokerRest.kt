/*
 * Gathers many unrelated three-argument callbacks behind one Function3. Each instance keeps a
 * target object and a kind number, and invoke casts the target and its three arguments to the
 * types that kind expects, then runs that kind's body. The bodies include Compose content blocks
 * that test a changed bitmask before emitting or skipping UI, completion handlers that unlock a
 * mutex or release a lock, a scale-and-rotate step for text annotations, a once-per-file upload
 * launch, and widget-action navigation. A target that does not match its kind fails with a
 * ClassCastException at its first cast.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.navigation.fragment.findNavController

import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment
import com.zoho.messaging.platform.forms.ui.fragments.FormFragment.FileUploadJob
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.OperatorProfileFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.TranscriptWidgetNavigator
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import com.zoho.zsiqavlibrary.ui.component.dialog.renderHeaderItem
import com.zoho.zsiqavlibrary.ui.component.dialog.renderSheetContent
import com.zoho.zsiqavlibrary.ui.main.invokeBottomSection

import java.util.ArrayList
import java.util.Hashtable

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Holds several three-argument lambda bodies; [kind] selects which one [invoke] runs on [target].
 */
// The kinds of the merged MultiLambdaInvoker that no file of the start set constructs, and its
// fallback (3 is MultiLambdaInvoker's).
class MultiLambdaInvokerRest(@JvmField val target: Any?, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind-10 handler, whose target is the mutex. The owner argument is not kept.
     */
    constructor(mutex: MutexImpl, owner: LockOwner) : this(mutex, 10)

    /**
     * Dispatches on kind. Kind 3 and any number without its own branch fall to the else branch,
     * which expects a list of CloudWord. Branches that end in a plain call return that call's
     * result; the others return Unit.
     */
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val receiver = p0
        return when (kind) {
            // Forwards the string, int and boolean to the static syncThreadSummary together with
            // the fragment itself.
            0 -> {
                val _this = this.target as BottomSheetFragment
                val arg1 = receiver as String
                val arg2 = p1 as Int
                val arg3 = p2 as Boolean
                BottomSheetFragment.syncThreadSummary(_this, arg1, arg2, arg3)
            }

            // The target must itself be a Function3; it is handed to renderSheetContent along with
            // the column scope, composer and changed bits.
            1 -> {
                val arg2 = p1 as Composer
                val arg3 = p2 as Int
                renderSheetContent(
                    target as Function3<Any?, Any?, Any?, Any?>,
                    receiver as SheetColumnScope,
                    arg2,
                    arg3
                )
            }

            // Only the cause reaches the handler; the other two arguments play no part.
            2 -> {
                val arg1 = receiver as Throwable?
                val context = p2 as CoroutineContext?
                (target as CancellationHandler).invoke(arg1)
                Unit
            }

            // Draws the painter as an image clipped to a circle. The visibility scope and changed
            // bits are not read.
            4 -> {
                val painter = target as PainterResource
                val scope = receiver as AnimatedVisibilityScope
                val composer = p1 as Composer
                val changed = p2 as Int
                UiComponents.image(
                    painter,
                    null,
                    ModifierShapes.clip(
                        androidx.compose.foundation.layout.d.m(UiModifier.Companion, 24f),
                        RoundShapes.circle
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )
                Unit
            }

            5 -> {
                val arg1 = receiver as LazyItemScope
                val arg2 = p1 as Composer
                val arg3 = p2 as Int
                renderHeaderItem(
                    target as Context,
                    arg1,
                    arg2,
                    arg3
                )
            }

            // A layout step. The child is measured once with the incoming constraints, and the
            // result takes the constraints' maximum width and height as its own size. Placement is
            // left to LayoutPlacementBlock, which gets the padding spec, the placeable, the
            // constraints and the scope.
            6 -> {
                val contentPadding = target as LayoutSpec
                val scope = receiver as MeasureScope
                val measurable = p1 as Measurable
                val constraints = p2 as Constraints
                val placeable = measurable.measure(constraints.value)
                val value = constraints.value
                MeasureResults.layout(
                    scope,
                    Constraints.maxWidth(value),
                    Constraints.maxHeight(value),
                    LayoutPlacementBlock(contentPadding, placeable, constraints, scope, 2)
                )
            }

            // Runs the stored two-argument content with the composer and 0 as its changed bits, so
            // neither the scope nor the caller's changed bits are forwarded.
            7 -> {
                val content = target as Function2<Any?, Any?, Any?>
                val scope = receiver as AnimatedVisibilityScope
                val composer = p1 as Composer
                val changed = p2 as Int
                content.invoke(composer, 0)
                Unit
            }

            // fileCounts maps each file's uri string to what CoroutineLauncher.launch returned. A
            // FileUploadJob is launched in the fragment's lifecycle scope only when that uri has
            // no entry yet. A second call for the same file while its entry exists does nothing,
            // and its onComplete is never passed to a job.
            8 -> {
                val _this = this.target as FormFragment
                val form = receiver as Form.Input
                val inputFile = p1 as Form.Input.File
                val onComplete = p2 as () -> Unit
                val fileCounts = _this.fileCounts
                if (fileCounts[inputFile.uriString] == null) {
                    fileCounts[inputFile.uriString] = CoroutineLauncher.launch(
                        LifecycleScopes.lifecycleScope(_this), null, null, FileUploadJob(_this,
                            inputFile, form, onComplete, null),
                        3
                    )
                }
                Unit
            }

            9 -> {
                val onClick = target as () -> Unit
                val scope = receiver as BoxContentScope
                val composer = p1 as Composer
                val changed = p2 as Int
                invokeBottomSection(onClick, scope, composer, changed)
            }

            // The owner is reset to null through ownerUpdater first, and only then is the mutex
            // unlocked with a null owner. The cause, value and context are ignored.
            10 -> {
                val _this = this.target as MutexImpl
                val cause = receiver as Throwable?
                val value = p1 as Unit?
                val context = p2 as CoroutineContext?
                MutexImpl.ownerUpdater.set(_this, null)
                _this.unlock(null)
                Unit
            }

            11 -> {
                val _this = this.target as NavigationBottomSheet
                val itemScope = receiver as LazyItemScope
                val composer = p1 as Composer
                val changed = p2 as Int
                // Masking with 0x11 keeps bits 0 and 4. Only 16 (bit 4 set, bit 0 clear) makes
                // shouldRun false, so changed 16 may skip while 17 or 0 runs the body.
                // shouldExecute gets bit 0 and this flag, and when it declines, skipToGroupEnd
                // keeps what was emitted before.
                val shouldRun = (changed and 0x11) != 16
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    val navResponseId = _this.navResponseId
                    val parentWidgetId = _this.parentWidgetId
                    // section must already be set; a null section throws here.
                    val section = _this.section!!
                    val currentActionName = _this.currentActionName
                    val onButtonClick = _this.onButtonClickCallback
                    var remembered = runtime.rememberedValue()
                    // The default button callback is created only when the composer has nothing
                    // remembered in this slot, and it is stored there. Later recompositions
                    // therefore pass the same instance to renderSection.
                    if (remembered === Composer.Empty) {
                        remembered = DefaultButtonCallback()
                        runtime.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                    val onClientAction = _this.onClientActionCallback
                    val onSearchClick = _this.onSearchClickCallback
                    renderSection(
                        navResponseId,
                        parentWidgetId,
                        section,
                        currentActionName,
                        onButtonClick,
                        function,
                        onClientAction,
                        onSearchClick,
                        runtime,
                        196608
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                val _this = this.target as OperatorProfileFragment
                val arg1 = receiver as String
                val arg2 = p1 as String
                val arg3 = p2 as Boolean
                OperatorProfileFragment.onUserSelected(_this, arg1, arg2, arg3)
            }

            13 -> {
                val arg1 = this.target as OperatorProfileUiState
                val arg2 = receiver as PaddingValues
                val arg3 = p1 as Composer
                var changed = p2 as Int
                // While bits 1 and 2 (mask 6) are empty, the composer is asked whether the padding
                // changed, and 4 (changed) or 2 (same) is written into changed. The 0x13 test
                // against 18 then skips only for same padding with bit 4 set and bit 0 clear. For
                // example, changed 16 with equal padding becomes 18, 18 and 0x13 is 18, and
                // shouldRun is false.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((arg3 as RuntimeComposer).changed(arg2)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val runtime = arg3 as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    OperatorProfileViews.profileBody(
                        0,
                        runtime,
                        androidx.compose.foundation.layout.a.l(UiModifier.Companion, arg2),
                        arg1.content
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }

            14 -> {
                val arg1 = this.target as DepartmentRow
                val arg2 = receiver as FlowRowScope
                val arg3 = p1 as Composer
                val changed = p2 as Int
                val shouldRun = (changed and 0x11) != 16
                val runtime = arg3 as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    // Emits one departmentChip per pair, reading first as the label string and
                    // second as the boolean. The target must be a DepartmentListRow for the cast
                    // to pass.
                    for (pair in (arg1 as DepartmentListRow).departments as List<Pair<*, *>>) {
                        OperatorProfileViews.departmentChip(pair.first as String, pair.second as Boolean, runtime, 0)
                    }
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }

            15 -> {
                val arg1 = this.target as FocusRequester
                val arg2 = receiver as Function2<Any?, Any?, Any?>
                val arg3 = p1 as Composer
                var changed = p2 as Int
                // The same change test as kind 13, applied to the content lambda and compared by
                // instance.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((arg3 as RuntimeComposer).changedInstance(arg2)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                val runtime = arg3 as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    val modifier = androidx.compose.ui.focus.a.a(UiModifier.Companion, arg1)
                    val measurePolicy = BoxLayouts.measurePolicy(UiAlignment.TopStart, false)
                    val keyHash = runtime.compoundKeyHash
                    val locals = runtime.currentLocalsMap()
                    val materialized = UiComponents.materializeModifier(runtime, modifier)
                    val nodeCompanion = UiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // Opens a reusable layout node: a new one is created while the composer is
                    // inserting, and otherwise the existing one is reused. runtime.end(true) below
                    // closes it.
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(constructor)
                    } else {
                        runtime.useNode()
                    }
                    val setKeyHash = NodeUpdates.applyPolicyAndLocals(nodeCompanion, runtime, measurePolicy, runtime, locals)
                    // The compound key hash is written only on first insertion or when the
                    // remembered value differs from it.
                    if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                        CompositeKeys.updateKeyHash(keyHash, runtime, keyHash, setKeyHash)
                    }
                    NodeSetters.update(runtime, materialized, nodeCompanion.SetModifier)
                    // The content gets the composer and bits 1 to 3 of changed (mask 0xe). For
                    // example, changed 6 passes 6, while bit 0 and the bits from 4 up are dropped.
                    arg2.invoke(runtime, changed and 0xe)
                    runtime.end(true)
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }

            16 -> {
                val theme = target as AppTheme2
                val scope = receiver as ConversationTag
                val composer = p1 as Composer
                val changed = p2 as Int
                ReportFragment.renderReportAction(theme, scope, composer, changed)
            }

            // Releases the lock handle whatever the cause; the value and context are ignored.
            17 -> {
                val arg1 = this.target as LockHandleImpl
                val cause = receiver as Throwable?
                val value = p1 as Unit?
                val context = p2 as CoroutineContext?
                arg1.release()
                Unit
            }

            // One transform gesture step for a text annotation. The offset is the gesture centre
            // packed as two floats, p1 is a zoom factor and p2 a rotation delta in degrees. While
            // no transform is set, nothing happens, and the state is not marked edited.
            18 -> {
                val state = target as TextAnnotationState
                val offset = receiver as Offset
                val focaldist = p1 as Float
                val rotate = p2 as Float
                val center = offset.packedValue
                val transformState = state.transformState
                val oldValue = transformState.value as AnnotationTransform?
                if (oldValue != null) {
                    // The scale is multiplied by the zoom and held between 1 and 5: 2.0 × 3.0
                    // gives 6.0, which is stored as 5.0.
                    val newScale = (oldValue.scale * focaldist).coerceIn(1.0f, 5.0f)
                    val unsnapped = oldValue.rotation + rotate
                    // Snaps the rotation to the nearest 45-degree step when it is within 1.5 degrees of it
                    var newAngle = ((unsnapped / 45).roundToInt() * 45).toFloat()
                    // Two worked cases. An unsnapped 44 rounds to step 1, so newAngle is 45, and
                    // the gap of 1 is within 1.5, so 45 is kept. An unsnapped 40 also rounds to
                    // 45, but the gap of 5 restores 40.
                    val isSnapped = abs(unsnapped - newAngle) <= 1.5f
                    if (!isSnapped) {
                        newAngle = unsnapped
                    }
                    // The snapped flag is written as true only when this event rotated and the
                    // angle snapped; a pure zoom (rotate 0) writes false.
                    transformState.value = AnnotationTransform.copyWith(
                        oldValue, null, null, 0L, 0L, newAngle, null, false, false,
                        if (rotate == 0f) false else isSnapped, newScale, null, 2543
                    )
                    val cx = Offset.scale(newScale, center)
                    val radians = Math.toRadians(newAngle.toDouble())
                    val cosBefore = cos(radians)
                    val sinBefore = sin(radians)
                    // The centre, passed through Offset.scale with the new scale, is rotated by
                    // the new angle: x' = x·cos − y·sin and y' = y·cos + x·sin. Offsets hold x in
                    // the high 32 bits and y in the low 32 bits as raw float bits, so each half is
                    // pulled out with a shift or mask and repacked the same way.
                    val xBits = (cx shr 32).toInt()
                    val x = Float.fromBits(xBits)
                    val yBits = (cx and 0xffffffffL).toInt()
                    val y = Float.fromBits(yBits)
                    val rotatedY = (Float.fromBits(yBits) * cosBefore + Float.fromBits(xBits) * sinBefore).toFloat()
                    val rotatedXBits = (x * cosBefore - y * sinBefore).toFloat().toRawBits().toLong()
                    val focalRotatedBefore = (rotatedY.toRawBits().toLong() and 0xffffffffL) or (rotatedXBits shl 32)

                    val canvas = state.canvasSize
                    // The transform is read again after the first write, so the snapping below
                    // starts from the updated scale and angle.
                    val latest = transformState.value as AnnotationTransform?
                    if (latest != null) {
                        transformState.value = AnnotationTransform.copyWith(
                            latest, null, null, 0L, 0L, 0.0f, null, false, false, false, 0.0f, null, 3199
                        )

                        val initialTranslate = latest.position
                        val size = latest.size

                        val m11 = Float.fromBits((initialTranslate shr 32).toInt())
                        val widthBits = (size shr 32).toInt()
                        val sx = Float.fromBits(widthBits)
                        val m12 = Float.fromBits((initialTranslate and 0xffffffffL).toInt())
                        val heightBits = (size and 0xffffffffL).toInt()
                        val centerY = Float.fromBits(heightBits) / 2f + m12
                        val halfContainerWidth =
                            Float.fromBits(((canvas.value as CanvasSize).packedSize shr 32).toInt()) / 2f
                        val halfContainerHeight =
                            Float.fromBits(((canvas.value as CanvasSize).packedSize and 0xffffffffL).toInt()) / 2f

                        // Snaps the annotation to the canvas centre when it lands within 4 px of it
                        val isNearX = abs(
                            Float.fromBits((focalRotatedBefore shr 32).toInt()) + (sx / 2f + m11 - halfContainerWidth)
                        ) <= 4.0f
                        // offsetY is the annotation's centre y minus half the canvas height.
                        // Adding the rotated offset's y and testing for at most 4 mirrors the
                        // horizontal test above, which uses left + width/2 against half the canvas
                        // width.
                        val offsetY = centerY - halfContainerHeight
                        val isNearY = abs(Float.fromBits((focalRotatedBefore and 0xffffffffL).toInt()) + offsetY) <= 4.0f

                        var newAbsTranslation = Offset.plus(initialTranslate, focalRotatedBefore)
                        val newIsAtLeft: Boolean
                        // On a horizontal snap, x is replaced so that the annotation's centre lies
                        // on the canvas centre: a 400-px canvas and a 100-px width give x = 200 −
                        // 50 = 150. newIsAtLeft records this snap and newIsAtTop the vertical one.
                        if (isNearX) {
                            newAbsTranslation = Offset.copyOffset(
                                halfContainerWidth - Float.fromBits(widthBits) / 2f, 0.0f, 2, newAbsTranslation
                            )
                            newIsAtLeft = true
                        } else {
                            newIsAtLeft = false
                        }
                        val newIsAtTop: Boolean
                        if (isNearY) {
                            newAbsTranslation = Offset.copyOffset(
                                0.0f, halfContainerHeight - Float.fromBits(heightBits) / 2f, 1, newAbsTranslation
                            )
                            newIsAtTop = true
                        } else {
                            newIsAtTop = false
                        }

                        // The final write starts from the transform read before the second write
                        // and carries the new translation and both snap flags.
                        transformState.value = AnnotationTransform.copyWith(
                            latest, null, null, newAbsTranslation, 0L, 0.0f, null, newIsAtTop, newIsAtLeft,
                            false, 0.0f, null, 3707
                        )
                    }
                    // Any event that found a transform marks the state edited, even if scale and
                    // angle come out unchanged.
                    state.isEdited.value = true
                }
                Unit
            }

            // Shows the media_editor_icon_selected drawable tinted with scheme.iconTint. The scope
            // and changed bits are not read.
            19 -> {
                val scheme = target as ColorScheme3
                val scope = receiver as AnimatedVisibilityScope
                val composer = p1 as Composer
                val changed = p2 as Int
                PainterIcons.icon(
                    Painters.fromResource(R.drawable.media_editor_icon_selected, composer, 0),
                    null,
                    null,
                    scheme.iconTint,
                    composer,
                    48,
                    4
                )
                Unit
            }

            20 -> {
                val messageState = target as MessageState
                val scope = receiver as ConversationTag
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRun = (changed and 0x11) != 16
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    // The label resource depends only on whether the state is INACTIVE. It is
                    // drawn in the large label typography with ellipsis overflow, after the same
                    // skip test as kind 11.
                    val label = StringResources.resolve(
                        runtime,
                        if (messageState == MessageState.INACTIVE) 2132085324 else 2132085337
                    )
                    val token = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
                    ComposeUtils.text(
                        label, null, 0L, null, null, null, null, null, null, null, null,
                        TextOverflowMode.Ellipsis, false, 1, null, null, token, runtime, 0, 3120, 55294
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }

            21 -> {
                val holder = target as ActivityHolder
                val scope = receiver as AnimatedVisibilityScope
                val composer = p1 as Composer
                val changed = p2 as Int
                // The rounded check vector is built on first use and cached in
                // RoundedCheckIcon.cachedVector, so later calls skip building the path. The path
                // sits in a 24 × 24 viewport with a black solid fill, and the icon call receives
                // the tint separately.
                var checkIcon = RoundedCheckIcon.cachedVector
                if (checkIcon == null) {
                    val builder = VectorImageBuilder("Rounded.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = PathDefaults.defaultFillType
                    val fill = SolidFill(UiColor.Black)
                    val cap = StrokeCapKind.Butt
                    val join = StrokeJoinKind.Bevel
                    val path = PathBuilder(2)
                    path.moveTo(9.0f, 16.17f)
                    path.lineTo(5.53f, 12.7f)
                    path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                    path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                    path.lineToRelative(4.18f, 4.18f)
                    path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                    path.lineTo(20.29f, 7.71f)
                    path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                    path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                    path.lineTo(9.0f, 16.17f)
                    path.close()
                    VectorImageBuilder.addPath(builder, path.nodes, fillType, fill, cap, join)
                    checkIcon = builder.build()
                    RoundedCheckIcon.cachedVector = checkIcon
                }
                // The tint is the packed colour currently held by the ActivityHolder.
                val tint = (holder.value as UiColor).packed
                VectorIcons.icon(
                    checkIcon,
                    null,
                    androidx.compose.foundation.layout.d.m(UiModifier.Companion, 16f),
                    tint,
                    composer,
                    432,
                    0
                )
                Unit
            }

            22 -> {
                val model = this.target as WhatsappTemplatesViewModel
                val arg1 = receiver as LazyItemScope
                val arg2 = p1 as Composer
                val changed = p2 as Int
                val shouldRun = (changed and 0x11) != 16
                val runtime = arg2 as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    // A list footer: a centred circular progress indicator in a full-width padded
                    // box, shown only while the view model reports isLoadingMore.
                    if (model.isLoadingMore) {
                        runtime.startReplaceGroup(-1860713195)
                        val modifier = UiModifier.Companion
                        val filled = androidx.compose.foundation.layout.d.e(modifier, 1.0f)
                        val padded = androidx.compose.foundation.layout.a.m(filled, 16f)
                        val measurePolicy = BoxLayouts.measurePolicy(UiAlignment.Center, false)
                        val keyHash = runtime.compoundKeyHash
                        val locals = runtime.currentLocalsMap()
                        val materialized = UiComponents.materializeModifier(runtime, padded)
                        val nodeCompanion = UiNode.Companion
                        val constructor = nodeCompanion.Constructor
                        runtime.startReusableNode()
                        if (runtime.inserting) {
                            runtime.createNode(constructor)
                        } else {
                            runtime.useNode()
                        }
                        val setKeyHash = NodeUpdates.applyPolicyAndLocals(nodeCompanion, runtime, measurePolicy, runtime, locals)
                        if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                            CompositeKeys.updateKeyHash(keyHash, runtime, keyHash, setKeyHash)
                        }
                        NodeSetters.update(runtime, materialized, nodeCompanion.SetModifier)
                        ProgressIndicators.circular(
                            androidx.compose.foundation.layout.d.m(modifier, 24f),
                            ThemeColors.fromAttr(R.attr.colorAccent, null, runtime, 2),
                            2,
                            0L,
                            0,
                            runtime,
                            390,
                            24
                        )
                        runtime.end(true)
                    } else {
                        runtime.startReplaceGroup(-1864727168)
                    }
                    // Each branch opens a replace group with its own key, and this shared
                    // end(false) closes whichever one was opened. The group structure therefore
                    // stays balanced whether or not the indicator is shown.
                    runtime.end(false)
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }

            // Turns an action string, item name and optional extra into navigation, and an action
            // that WidgetAction.get does not recognise (null) does nothing. While the navigation
            // sheet is visible, the sheet's own nav controller is used. Otherwise the transcript
            // fragment behind navigationListener is used, and nothing happens when that listener
            // is null.
            23 -> {
                val view = target as WidgetsView
                val action = receiver as String
                val itemName = p1 as String
                val extra = p2 as String?
                val widgetAction = WidgetAction.get(action, itemName, extra)
                if (widgetAction != null) {
                    if (view.navigationSheet?.isVisible == true) {
                        val sheet = view.navigationSheet
                        if (sheet != null) {
                            // chatUserId must be set while the sheet is visible; a null throws
                            // here, outside the runCatching below.
                            val chatUserId = view.chatUserId!!
                            when (widgetAction) {
                                is TicketAction -> {
                                    val query = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + PortalInfo.soid() +
                                        "' AND CUID = '" + chatUserId + "' AND TYPE = 'recentticket'"
                                    var cursor: Cursor? = null
                                    // Reading the stored recent-ticket list and navigating both
                                    // run inside runCatching, so a failure there is swallowed and
                                    // no navigation happens. The cursor is held outside the block
                                    // so it can be closed afterwards either way.
                                    runCatching {
                                        val opened = CursorUtility.INSTANCE.executeRawQuery(query)
                                        cursor = opened
                                        var ticketDetails: Hashtable<Any, Any>? = null
                                        // Only the first row is read. Its INFO column holds a list
                                        // of ticket maps, and singleOrNull picks the one whose
                                        // caseid string equals the action's ticketId, giving null
                                        // when none or more than one matches.
                                        if (opened.moveToFirst()) {
                                            ticketDetails = (HttpDataWraper.getObject(
                                                opened.getString(opened.getColumnIndex("INFO"))
                                            ) as ArrayList<Hashtable<Any, Any>>)
                                                .singleOrNull { it["caseid"].toString() == widgetAction.ticketId }
                                        }
                                        val navController = sheet.findNavController()
                                        val bundle = Bundle()
                                        bundle.putString("ticket_id", widgetAction.ticketId)
                                        // Without matching details, the ticket screen still opens
                                        // with just ticket_id.
                                        if (ticketDetails != null) {
                                            bundle.putString("details", HttpDataWraper.getString(ticketDetails))
                                        }
                                        navController.navigate(R.id.supportTicketInfoFragment, bundle, null)
                                    }
                                    cursor?.close()
                                }

                                is OtherWidgetAction -> {}

                                is CampaignAction -> {
                                    val bundle = Bundle()
                                    // Integration 6 wins over 10 when both are enabled; when
                                    // neither is, integid is left out of the bundle.
                                    if (IntegrationChecker.isEnabled(6)) {
                                        bundle.putInt("integid", 6)
                                    } else if (IntegrationChecker.isEnabled(10)) {
                                        bundle.putInt("integid", 10)
                                    }
                                    bundle.putString("id", widgetAction.id)
                                    bundle.putString("title", widgetAction.title)
                                    sheet.findNavController().navigate(R.id.viewCampaignFragment, bundle, null)
                                }
                            }
                        }
                    } else {
                        // This path opens tickets with ticket_id only, without the stored details
                        // that the sheet path adds, and OtherWidgetAction does nothing here
                        // either.
                        val listener = view.navigationListener
                        if (listener != null) {
                            val fragment = (listener as TranscriptWidgetNavigator).fragment
                            if (widgetAction is TicketAction) {
                                val bundle = Bundle()
                                bundle.putString("ticket_id", widgetAction.ticketId)
                                fragment.navigate(
                                    ChatTranscriptFragment.navControllerOf(fragment),
                                    R.id.supportTicketInfoFragment,
                                    bundle
                                )
                            } else if (widgetAction is CampaignAction) {
                                val bundle = Bundle()
                                if (IntegrationChecker.isEnabled(6)) {
                                    bundle.putInt("integid", 6)
                                } else if (IntegrationChecker.isEnabled(10)) {
                                    bundle.putInt("integid", 10)
                                }
                                bundle.putString("id", widgetAction.id)
                                bundle.putString("title", widgetAction.title)
                                fragment.navigate(
                                    ChatTranscriptFragment.navControllerOf(fragment),
                                    R.id.viewCampaignFragment,
                                    bundle
                                )
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                // Draws the word cloud after the same skip test as kind 11. Each word becomes
                // padded text in its own colour, with a font size built from fontSp.
                val _this = this.target as List<CloudWord>
                val arg1 = receiver as FlowRowScope
                val arg2 = p1 as Composer
                val changed = p2 as Int
                val shouldRun = (changed and 0x11) != 16
                val runtime = arg2 as RuntimeComposer
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    _this.forEach { word ->
                        val label = word.label
                        val modifier = androidx.compose.foundation.layout.a.n(UiModifier.Companion, 4f, 2f)
                        val fontSize = TextUnits.pack(word.fontSp, 4294967296L)
                        ComposeUtils.text(
                            label, modifier, word.color, TextSize(fontSize), null, null, null, null, null, null,
                            null, 0, false, 1, null, null, null, runtime, 48, 3072, 122864
                        )
                    }
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
