@file:JvmName("CommonUtils2")

package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.util.Log
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.salesiq.SalesIQApplication

import java.io.IOException
import java.util.Hashtable
import java.util.logging.Level
import java.util.logging.Logger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Appends to the caller's builder, so the result includes anything already in it, and the builder
 * keeps the appended text.
 */
fun appendClassName(
    clazz: Class<*>,
    stringBuilder: StringBuilder,
    classElementPath: String
): String {
    stringBuilder.append(clazz.name)
    stringBuilder.append(classElementPath)
    return stringBuilder.toString()
}

/**
 * For example, ("size=", 3, 4, "x") gives "size=3x4".
 */
fun formatIntPair(
    left: String, a: Int, b: Int, separator: String
): String {
    return StringBuilder(left)
        .append(a)
        .append(separator)
        .append(b)
        .toString()
}

/**
 * The value is appended through its toString().
 */
fun concatWithObject(prefix: String, value: LoggableValue): String {
    val stringBuilder = StringBuilder(prefix)

    val builder = stringBuilder.append(value)

    val result = builder.toString()

    return result
}

/**
 * The fragment is appended through its toString(), between prefix and elementPath.
 */
fun concatWithFragment(prefix: String, fragment: Fragment, elementPath: String): String {
    val builder = StringBuilder(prefix)
    builder.append(fragment)
    builder.append(elementPath)
    return builder.toString()
}

/**
 * Mutates the caller's builder; the four parts are appended in argument order after any existing
 * contents.
 */
fun appendFour(
    stringBuilder: StringBuilder,
    part1: String,
    part2: String,
    part3: String,
    part4: String
): String {
    stringBuilder.append(part1)
    stringBuilder.append(part2)
    stringBuilder.append(part3)
    stringBuilder.append(part4)
    return stringBuilder.toString()
}

/**
 * Returns the builder itself, not a String, so callers can keep appending.
 */
fun concatTwo(prefix: String, suffix: String): StringBuilder {
    val builder = StringBuilder()

    val writer = builder.append(prefix)

    val builder2 = writer.append(suffix)

    return builder2
}

/**
 * Resolves through the application context; an unknown resId throws Resources.NotFoundException.
 */
fun setTextFromResource(view: TextView, resId: Int) {
    val text = SalesIQApplication.getAppContext().getString(resId)
    view.setText(text)
}

/**
 * Logs only the stack frames, formatted as "[frame, frame, ...]"; the exception message and cause
 * are not included.
 */
fun logStackTrace(e: IOException, logger: Logger, level: Level) {
    logger.log(level, e.stackTrace.contentToString())
}

/**
 * Returns only when obj is null; any non-null value throws ClassCastException.
 */
fun checkNullOrThrow(obj: Any?) {
    if (obj != null) {
        throw ClassCastException()
    }
}

/**
 * Always throws NullPointerException; the Nothing return type lets callers use it as an
 * expression.
 */
fun failParameterCheck(scope: Scope, qualifier: String?, parameters: ParametersHolder, type: String): Nothing {
    throw NullPointerException()
}

fun hasLayout(layout: ConstraintLayout?): Boolean {
    return layout != null
}

fun getEnterFlag(focusHandler: FocusHandler): Boolean {
    // Throws ClassCastException if the handler is not a FocusHandlerImpl.
    return (focusHandler as FocusHandlerImpl).moveFocus(FocusDirection.enter)
}

fun findLayoutSpec(config: OptionConfig): DynamicRange {
    // Yields DynamicRange.DEFAULT when the option is absent; a stored value of another type fails
    // the cast.
    return config.retrieveOption(ImageInputOptions.OPTION_DYNAMIC_RANGE, DynamicRange.DEFAULT) as DynamicRange
}

/**
 * The eight intrinsic helpers differ only in bound, dimension, the last IntrinsicMeasure argument
 * and the order of size in ConstraintsFactory.create. Keep each pair of size position and flag
 * value together when editing.
 */
fun maxIntrinsicHeight(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Max, IntrinsicDimension.Height, 1)
    // Height measures pass size first with flag 13; width measures pass it second with flag 7.
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun maxIntrinsicHeightOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Max, NodeDimension.Height, 2)
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun maxIntrinsicWidth(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Max, IntrinsicDimension.Width, 1)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).width
}

fun maxIntrinsicWidthOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Max, NodeDimension.Width, 2)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).width
}

fun minIntrinsicHeight(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Min, IntrinsicDimension.Height, 1)
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun minIntrinsicHeightOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Min, NodeDimension.Height, 2)
    val constraints = ConstraintsFactory.create(size, 0, 13)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).height
}

fun minIntrinsicWidth(
    modifier: LayoutMeasureModifier,
    scope: LayoutScopeWrapper,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, RangeBound.Min, IntrinsicDimension.Width, 1)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return modifier.measure(layoutScope, intrinsicMeasure, constraints).width
}

fun minIntrinsicWidthOfNode(
    node: LayoutModifierNode,
    scope: IntrinsicsScope,
    measurable: IntrinsicMeasurable,
    size: Int
): Int {
    val intrinsicMeasure = IntrinsicMeasure(measurable, NodeRangeBound.Min, NodeDimension.Width, 2)
    val constraints = ConstraintsFactory.create(0, size, 7)
    val layoutScope = LayoutScope(scope, scope.layoutDirection)
    return node.measure(layoutScope, intrinsicMeasure, constraints).width
}

/**
 * Throws unless textUnit is in sp. Below 1.03, or with no converter, the result is linear; density
 * 2.0 with 10sp gives 20.
 */
fun spToPx(density: Density, textUnit: Long): Float {
    if (!TextSpacingType.isSame(TextSpacing.getType(textUnit), TextSpacingType.sp)) {
        CheckUtils.throwIllegalState("Only Sp can convert to Px")
    }
    // Non-linear conversion only applies from this font scale upwards
    if (density.getDensity() >= 1.03f) {
        val fontScaleConverter = FontScaleConverters.forScale(density.getDensity())
        return if (fontScaleConverter != null) {
            fontScaleConverter.convertSpToDp(TextSpacing.getValue(textUnit))
        } else {
            density.getDensity() * TextSpacing.getValue(textUnit)
        }
    }
    return density.getDensity() * TextSpacing.getValue(textUnit)
}

/**
 * Inverse of spToPx. At density 1.0, 30 px gives 30 sp; at 1.03 or above, a converter is used when
 * one exists.
 */
fun pxToSp(f: Float, density: Density): Long {
    if (density.getDensity() >= 1.03f) {
        val fontScaleConverter = FontScaleConverters.forScale(density.getDensity())
        return CollectionUtils2.pack(fontScaleConverter?.convertDpToSp(f) ?: (f / density.getDensity()), 4294967296L)
    }
    return CollectionUtils2.pack(f / density.getDensity(), 4294967296L)
}

fun getItemOffset(
    itemProvider: LazyListItemProvider,
    i: Int
): Int {
    val currentINSTANCE = itemProvider as LazyListItemProviderImpl
    val measureResult = currentINSTANCE.state.layoutInfo()
    // With no visible items every offset is 0.
    return if (measureResult.visibleItems.isEmpty()) {
        0
    } else {
        val startIndex = currentINSTANCE.firstVisibleIndex()
        if (i <= currentINSTANCE.lastVisibleIndex() && startIndex <= i) {
            // A visible index that is not found in the list also yields 0.
            val visibleItem = measureResult.visibleItems.find { (it as MeasuredLazyItem).index == i } as MeasuredLazyItem?
            visibleItem?.offset ?: 0
        } else {
            // Off-screen items are estimated. With the first visible item at 5, i = 8, an average
            // size of 100 and a scroll offset of 20, the result is 280. Items before the first
            // visible one get negative values.
            val averageItemSize = ChatStatusHelper.averageItemSize(measureResult)
            (i - currentINSTANCE.firstVisibleIndex()) * averageItemSize - currentINSTANCE.state.scrollPosition.scrollOffset.intValue()
        }
    }
}

fun addKeyedGroup(
    scope: LazyListScope,
    key: String?,
    composable: Function3<*, *, *, *>,
    j: Int
) {
    // Bit 1 of j drops the key, so the item gets no ConstantKey.
    val itemKey = if (j and 1 != 0) null else key
    val intervals = (scope as LazyListScopeImpl).intervals
    val keyProvider = if (itemKey != null) ConstantKey(itemKey) else null
    val contentType = ConstantContentType(null)
    val itemContent = ItemContentAdapter(composable)
    val content = ComposableLambda2(itemContent, true, -1010194746)
    intervals.addInterval(1, LazyListInterval(keyProvider, contentType, content))
}

fun addGroupWithContent(
    scope: LazyListScope,
    i: Int,
    composable: Function1<*, *>?,
    function1: ComposableLambda2,
    j: Int
) {
    var composable = composable
    // Bit 2 of j discards the composable before the items are added.
    if (j and 2 != 0) {
        composable = null
    }
    val emptyContent = NullContentType
    (scope as LazyListScopeImpl).items(i, composable, emptyContent, function1)
}

fun applyHorizontalAnchor(
    anchor: LayoutAnchor,
    anchorIndex: HorizontalAnchorIndex
) {
    val x = 0f
    val y = 0f
    val stringBuilder = CharArrayBuilder(CharArray(0))
    val tString = StringEscapes.from(anchorIndex.anchorId.toString())
    stringBuilder.add(tString)
    // Index 0 maps to "top" and 1 to "bottom"; any other value is logged and falls back to "top".
    val index1 = when (anchorIndex.index) {
        0 -> {
            StringEscapes.from("top")
        }

        1 -> {
            StringEscapes.from("bottom")
        }

        else -> {
            Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
            StringEscapes.from("top")
        }
    }
    stringBuilder.add(index1)
    stringBuilder.add(FloatValue(x))
    stringBuilder.add(FloatValue(y))
    // Stores [anchorId, name, 0, 0] under anchor.key, replacing any earlier entry.
    anchor.container.put(anchor.key, stringBuilder)
}

/**
 * Int arithmetic wraps on overflow. 0f adds nothing, so the result is currentOtherHash *
 * currentMatrixWidth. -0f has different bits, so it hashes differently.
 */
fun hashCombine(currentOtherHash: Int, other: Float, currentMatrixWidth: Int): Int {
    return (java.lang.Float.floatToIntBits(other) + currentOtherHash) * currentMatrixWidth
}

fun getDimensionFromContext(
    view: FormInputBaseView,
    resourceName: String,
    dimenId: Int
): Int {
    val context = view.getContext()
    // The size comes from the view's own context.
    val dimensionPixelSize = ResourceUtils.getPixelSize(context, dimenId)
    return dimensionPixelSize
}

fun parseLongFromTable(
    table: Hashtable<String, *>,
    key: String,
    stringBuilder: StringBuilder,
    separator: String
): Long {
    // Appends to the caller's builder and parses its whole contents. A builder holding "1", a
    // value of 2 and separator "0" give 120. A missing key appends "null", and any non-numeric
    // text throws NumberFormatException.
    stringBuilder.append(table[key]).append(separator)
    return stringBuilder.toString().toLong()
}

fun sendLocalBroadcast(
    intent: Intent,
    key1: String?,
    value1: String?,
    key2: String?,
    value2: String?
): LocalBroadcastManager {
    // Adds both extras to the caller's intent; the intent is not dispatched here.
    intent.putExtra(key1, value1)
    intent.putExtra(key2, value2)
    val appContext = SalesIQApplication.getAppContext()
    val manager = LocalBroadcastManager.getInstance(appContext)
    return manager
}

fun createAndRegister(
    i: Int,
    composer: ComposerImpl
): MutableIntState {
    val intState = MutableIntState(i)
    // Stores the state in the composer's slot so later recompositions read the same instance.
    composer.updateRememberedValue(intState)
    return intState
}

fun applyViewConfig(
    factory: ComposeNodeFactory,
    composer: ComposerImpl,
    config: DelayConfig,
    composer2: ComposerImpl
): SkippableUpdater {
    ModifierUpdater.set(composer, config, factory.setViewConfiguration)
    // Reusing holds only while a reusing group index is set (>= 0).
    composer.reusing = composer.reusingGroup >= 0
    return SkippableUpdater(composer2)
}

fun createIntentWithExtra(
    actionName: String,
    extraKey: String,
    extraValue: String
): Intent {
    val intent = Intent(actionName)
    intent.putExtra(extraKey, extraValue)
    return intent
}

fun applyModifierAndReturn(
    factory: ComposeNodeFactory,
    composer: ComposerImpl,
    modifier: Modifier2,
    i: Int
): Int {
    ModifierUpdater.set(composer, modifier, factory.setModifier)
    // Returns i unchanged so the call can sit inline as an argument.
    return i
}

fun getFromEnd(
    i: Int,
    list: List<*>
): Any? {
    // i = 1 gives the last element; size 5 with i = 2 reads index 3. i = 0 or i > size throws
    // IndexOutOfBoundsException.
    return list[list.size - i]
}

fun appendIntAndString(
    value: Int, suffix: String, builder: StringBuilder
): String {
    builder.run {
        append(value)
        append(suffix)
        return toString()
    }
}

fun getResourceString(
    application: SalesIQApplication,
    resourceId: Int,
    defaultValue: String?
): String {
    val res = application.getResources()
    // Throws Resources.NotFoundException for an unknown id.
    return res.getString(resourceId)
}
