/*
 * Packs four unrelated Compose bodies into one two-argument function. Each constructor fixes a
 * case number and fills callback plus six untyped capture slots, and invoke casts those slots back
 * to the types that case stored. Case 0 emits a row with a pressable label and an apply label for
 * a start and end date. Case 3 emits a rounded card with a title, caller content and two buttons.
 * Case 1 forwards to ListFactory.render and case 2 to ReportFragment.showReportOptions. In cases
 * 0, 1 and 3, p1 is the composer and p2 an Int of change flags, while case 2 reads both as Long.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import kotlin.Unit

// Several composable lambdas share this class; caseIndex selects which body runs.
class SwitchedComposable : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0, 1, 2 or 3 by the chosen constructor, and invoke sends 3 to its else branch.
     */
    val caseIndex: Int
    /**
     * Case 0 uses it as the first label's click action and case 3 as the confirm button's action,
     * while cases 1 and 2 hand it to the function they call.
     */
    val callback: Function0<*>
    /**
     * capture1 to capture6 hold the constructor's remaining values in parameter order. Their types
     * depend on caseIndex, and invoke's unchecked casts hold only because each constructor pairs
     * with its own case.
     */
    val capture1: Any?
    val capture2: Any?
    val capture3: Any?
    val capture4: Any?
    val capture5: Any?
    val capture6: Any?

    constructor(callback: Function0<*>, function: Function2<*, *, *>, isExpanded: ika, isValid: ika, hasError: ika, isLoading: ika, errorText: ika) {
        // Case 0: function becomes the apply action, and isExpanded and isValid hold the start and
        // end DateValue. hasError holds a Number, isLoading a Boolean and errorText a nullable
        // String, as the casts in invoke read them.
        caseIndex = 0
        this.callback = callback
        capture1 = function
        capture2 = isExpanded
        capture3 = isValid
        capture4 = hasError
        capture5 = isLoading
        capture6 = errorText
    }

    constructor(title: String, body: String, modifier: Modifier2, confirmLabel: String, dismissLabel: String, callback: Function0<*>, function: Function0<*>, flags: Int) {
        // Case 1: callback and function are kept for ListFactory.render, which receives them with
        // the four strings and the modifier.
        caseIndex = 1
        this.callback = callback
        capture1 = title
        capture2 = body
        capture3 = modifier
        capture4 = confirmLabel
        capture5 = dismissLabel
        capture6 = function
    }

    constructor(fragment: ReportFragment, callback: Function0<*>, primaryState: ika, secondaryState: ika, tertiaryState: ika, quaternaryState: ika, quinaryState: ika) {
        // Case 2: the fragment and the five states go, together with callback, to
        // ReportFragment.showReportOptions.
        caseIndex = 2
        this.callback = callback
        capture1 = fragment
        capture2 = primaryState
        capture3 = secondaryState
        capture4 = tertiaryState
        capture5 = quaternaryState
        capture6 = quinaryState
    }

    constructor(modifier: Modifier2, colors: ColorProperties, content: ComposableLambda2, texts: TextProperties, actions: ActionSettings, callback: Function0<*>, function: Function0<*>) {
        // Case 3: colors, texts and actions supply the card's title, colours and buttons, with
        // callback on the confirm button and function on the dismiss button.
        caseIndex = 3
        this.callback = callback
        capture1 = modifier
        capture2 = colors
        capture3 = content
        capture4 = texts
        capture5 = actions
        capture6 = function
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val function = capture1 as Function2<*, *, *>
                val isExpanded = capture2 as ika
                val isValid = capture3 as ika
                val hasError = capture4 as ika
                val isLoading = capture5 as ika
                val errorText = capture6 as ika
                val composer = p1 as j03
                val intValue = (p2 as Int)
                // Only the two low bits of p2 matter here. For example, p2 = 2 gives hasChanges
                // false, while 0, 1 or 3 give true, and bit 0 is passed on separately.
                val hasChanges = (intValue and 3) != 2
                val core = composer as ComposerCore
                // If skipping returns false, nothing is emitted and skipToGroupEnd stands in for
                // the whole body.
                if (core.skipping(intValue and 1, hasChanges)) {
                    val root = Modifier2.Root
                    val fullWidth = androidx.compose.foundation.layout.d.e(root, 1.0f)
                    val edge = 24f
                    // The row fills the width and is padded with 16 followed by three 24 values,
                    // in the padding call's own parameter order.
                    val padded = androidx.compose.foundation.layout.a.p(fullWidth, 16f, edge, edge, edge)
                    val rowPolicy = RowLayouts.measurePolicy(Arrangements.horizontalStart, AlignmentDefaults.instance.Top, core, 6)
                    val rowHash = core.groupKeyHash
                    val rowLocals = core.localsMap()
                    val rowModifier = ModifierMaterializer.materialize(core, padded)
                    val nodeFactory = UiNode.Factory
                    val rowConstructor = nodeFactory.Constructor
                    // Opens the row node. While inserting, a new node is built from the factory
                    // constructor, and otherwise the existing node is reused. The matching
                    // closeGroup(true) is at the end of this branch.
                    core.beginReusableNode()
                    if (core.isInserting) {
                        core.createNodeWith(rowConstructor)
                    } else {
                        core.reuseNode()
                    }
                    val rowUpdate = NodeUpdates.rowUpdater(nodeFactory, core, rowPolicy, core, rowLocals)
                    // The update runs on first insertion, or when the stored slot no longer holds
                    // the current group key hash.
                    if (core.isInserting || core.readSlot() != rowHash) {
                        KeyHashes.update(rowHash, core, rowHash, rowUpdate)
                    }
                    NodeSetters.set(core, rowModifier, nodeFactory.SetModifier)
                    // Slots are read in a fixed order on every pass. This first read returns the
                    // remembered interaction source, or the Empty marker on first composition, in
                    // which case a new one is remembered. Adding, removing or moving any readSlot
                    // or writeSlot call shifts which stored value every later read receives.
                    val firstSlot = core.readSlot()
                    val markers = j03.Markers
                    val callbackInteraction = (if (firstSlot === markers.Empty) InteractionSources.rememberNew(core) else firstSlot) as InteractionTracker
                    val callbackActive = InteractionStates.observe(callbackInteraction, core)
                    val callbackLabel = ResourceLookup.getString(core, 2132084908)
                    val callbackBackground: Long
                    // While callbackActive is true, the background is labelColor adjusted with
                    // 0.12, and otherwise it is Transparent. Each branch opens its own keyed
                    // group, even the empty one, so both outcomes keep a matching group structure.
                    if (callbackActive.value as Boolean) {
                        core.openGroup(-254283866)
                        callbackBackground = ColorValue.copyDefault(AppTheme.colors(core).labels.labelColor, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                        core.closeGroup(false)
                    } else {
                        core.openGroup(-254140925)
                        core.closeGroup(false)
                        callbackBackground = ColorValue.Palette.Transparent
                    }
                    val radius = 100f
                    // The rounded background sits under the click handling, which shares
                    // callbackInteraction, so the active state observed above drives the
                    // background colour. callback is the click action.
                    val callbackModifier = androidx.compose.foundation.c.b(
                        androidx.compose.foundation.a.b(root, callbackBackground, Shapes.rounded(radius)),
                        callbackInteraction, null, false, null, callback, 28
                    )
                    val horizontalPadding = 12f
                    val verticalPadding = 10f
                    val role = TypeRole.LABEL
                    val size = TypeSize.LARGE
                    ComposeUtils.label(
                        callbackLabel,
                        androidx.compose.foundation.layout.a.n(callbackModifier, horizontalPadding, verticalPadding),
                        AppTheme.colors(core).labels.labelColor,
                        null, null, null, null, null, null, null, null, 0, false, 0, null, null,
                        TypeToken(role, size), core, 0, 0, 65528
                    )
                    ComposeUtils.spacer(core, androidx.compose.foundation.layout.d.r(root, 20f))
                    // a range of 365 days or more is not accepted
                    val rangeTooLong = (isExpanded.value as DateValue).text.length > 0 &&
                        (isValid.value as DateValue).text.length > 0 &&
                        (isValid.value as DateValue).millis - (isExpanded.value as DateValue).millis >= 31536000000L
                    val startValue = isExpanded.value as DateValue
                    val endValue = isValid.value as DateValue
                    // Worked case: start millis 0 and end millis 31536000000 differ by exactly the
                    // limit, so rangeTooLong is true, and one millisecond less makes it false. An
                    // empty text on either date forces false. The effect is rebuilt only when this
                    // Boolean changes or its slot is still Empty, and it is then launched together
                    // with both dates.
                    val rangeChanged = core.changedBoolean(rangeTooLong)
                    var rangeEffect = core.readSlot()
                    if (rangeChanged || rangeEffect === markers.Empty) {
                        rangeEffect = RangeLimitEffect(rangeTooLong, hasError, isLoading, null)
                        core.writeSlot(rangeEffect)
                    }
                    Effects.launchKeyed(startValue, endValue, rangeEffect as Function2<*, *, *>, core)
                    // While isLoading is true, a MessageResetEffect is created once, when its slot
                    // is Empty, and is never replaced. It is launched with hasError's value as an
                    // Int. The two branches use different group keys and share the single
                    // closeGroup after them.
                    if (isLoading.value as Boolean) {
                        core.openGroup(-252787186)
                        val messageId: Int? = (hasError.value as Number).toInt()
                        var resetEffect = core.readSlot()
                        if (resetEffect === markers.Empty) {
                            resetEffect = MessageResetEffect(isLoading, null)
                            core.writeSlot(resetEffect)
                        }
                        Effects.launchSingle(core, messageId, resetEffect as Function2<*, *, *>)
                    } else {
                        core.openGroup(-270359567)
                    }
                    core.closeGroup(false)
                    // Apply is allowed only when both dates have text, errorText is null and the
                    // range is under the limit. For example, an empty end date blocks it even when
                    // there is no error.
                    val canApply = (isExpanded.value as DateValue).text.length > 0 &&
                        (isValid.value as DateValue).text.length > 0 &&
                        (errorText.value as String?) == null && !rangeTooLong
                    val secondSlot = core.readSlot()
                    // This second remembered interaction source belongs to the apply label and is
                    // read right after the slots used above, so its position in the slot order
                    // matters.
                    val applyInteraction = (if (secondSlot === markers.Empty) InteractionSources.rememberNew(core) else secondSlot) as InteractionTracker
                    val applyActive = InteractionStates.observe(applyInteraction, core)
                    val applyLabel = ResourceLookup.getString(core, 2132085238)
                    val applyBackground: Long
                    // The tint, primary adjusted with 0.12, appears only while the apply label is
                    // active and apply is allowed.
                    if (applyActive.value as Boolean && canApply) {
                        core.openGroup(-251966089)
                        applyBackground = ColorValue.copyDefault(AppTheme.colors(core).primary, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                        core.closeGroup(false)
                    } else {
                        core.openGroup(-251839485)
                        core.closeGroup(false)
                        applyBackground = ColorValue.Palette.Transparent
                    }
                    val applyBackgroundModifier = androidx.compose.foundation.a.b(root, applyBackground, Shapes.rounded(radius))
                    // applyClick is rebuilt when function changes or on first use. It wraps
                    // function with isExpanded, isValid and the value 6.
                    val functionChanged = core.changedObject(function)
                    var applyClick = core.readSlot()
                    if (functionChanged || applyClick === markers.Empty) {
                        applyClick = StateCallback(function, 6, isExpanded, isValid)
                        core.writeSlot(applyClick)
                    }
                    // canApply goes to the click handling as well as choosing the label colour
                    // below, and applyClick is the click action.
                    val applyModifier = androidx.compose.foundation.layout.a.n(
                        androidx.compose.foundation.c.b(applyBackgroundModifier, applyInteraction, null, canApply, null, applyClick as Function0<*>, 24),
                        horizontalPadding, verticalPadding
                    )
                    val applyColor: Long
                    // When apply is allowed the label uses the primary colour, and otherwise
                    // surfaceContent's baseColor adjusted with 0.38, each in its own keyed group.
                    if (canApply) {
                        core.openGroup(-249272933)
                        applyColor = AppTheme.colors(core).primary
                        core.closeGroup(false)
                    } else {
                        core.openGroup(-249180987)
                        applyColor = ColorValue.copyDefault(AppTheme.colors(core).surfaceContent.baseColor, 0.38f, 0.0f, 0.0f, 0.0f, 14)
                        core.closeGroup(false)
                    }
                    ComposeUtils.label(
                        applyLabel, applyModifier, applyColor,
                        null, null, null, null, null, null, null, null, 0, false, 0, null, null,
                        TypeToken(role, size), core, 0, 0, 65528
                    )
                    // Closes the row node opened by beginReusableNode at the top of this branch.
                    core.closeGroup(true)
                } else {
                    core.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val title = (capture1 as String)
                val body = (capture2 as String)
                val modifier = (capture3 as Modifier2)
                val confirmLabel = (capture4 as String)
                val dismissLabel = (capture5 as String)
                val function = (capture6 as Function0<*>)
                val composer = (p1 as j03)
                // The flags handed to ListFactory.render come from ComposeUtils.mixBits(1).
                val changedFlags = (p2 as Int).let { ComposeUtils.mixBits(1) }
                ListFactory.render(title, body, modifier, confirmLabel, dismissLabel, callback, function, composer, changedFlags)
                return Unit
            }
            2 -> {
                val fragment = (capture1 as ReportFragment)
                val primaryState = (capture2 as ika)
                val secondaryState = (capture3 as ika)
                val tertiaryState = (capture4 as ika)
                val quaternaryState = (capture5 as ika)
                val quinaryState = (capture6 as ika)
                // Here p1 and p2 are cast to Long rather than to a composer and flags. Whatever
                // showReportOptions returns is returned as the result instead of Unit.
                return ReportFragment.showReportOptions(
                    fragment,
                    callback,
                    primaryState, secondaryState, tertiaryState, quaternaryState, quinaryState,
                    p1 as Long,
                    p2 as Long
                )
            }
            else -> {
                val modifier = (capture1 as Modifier2)
                val colors = (capture2 as ColorProperties)
                val content = (capture3 as ComposableLambda2)
                val texts = (capture4 as TextProperties)
                val actions = (capture5 as ActionSettings)
                val buttonStyle = actions.buttonStyle
                val function = (capture6 as Function0<*>)
                val composer = (p1 as j03)
                val intValue = (p2 as Int)
                // This is the same two-bit test as in case 0, and a false result from skipping
                // leads to skipToGroupEnd.
                val hasChanges = (intValue and 3) != 2
                val lowBit = intValue and 1
                val core = composer as ComposerCore
                if (core.skipping(lowBit, hasChanges)) {
                    val filled = androidx.compose.foundation.layout.d.e(modifier, 1.0f)
                    val background = colors.background.argb
                    // The card fills the width of the caller's modifier and is drawn on
                    // colors.background with a 28 rounded shape.
                    val card = androidx.compose.foundation.a.b(filled, background, Shapes.rounded(28f))
                    val verticalTop = Arrangements.verticalTop
                    val alignments = AlignmentDefaults.instance
                    val columnPolicy = ColumnLayouts.measurePolicy(verticalTop, alignments.Start, core, 0)
                    val columnHash = core.groupKeyHash
                    val columnLocals = core.localsMap()
                    val columnModifier = ModifierMaterializer.materialize(core, card)
                    val nodeFactory = UiNode.Factory
                    val columnConstructor = nodeFactory.Constructor
                    // Opens the column node for the whole card, which the last closeGroup(true) in
                    // this branch closes.
                    core.beginReusableNode()
                    if (core.isInserting) {
                        core.createNodeWith(columnConstructor)
                    } else {
                        core.reuseNode()
                    }
                    val columnUpdate = NodeUpdates.columnUpdater(nodeFactory, core, columnPolicy, core, columnLocals)
                    if (core.isInserting || core.readSlot() != columnHash) {
                        KeyHashes.update(columnHash, core, columnHash, columnUpdate)
                    }
                    NodeSetters.set(core, columnModifier, nodeFactory.SetModifier)
                    val root = Modifier2.Root
                    val rootFilled = androidx.compose.foundation.layout.d.e(root, 1.0f)
                    val edge = 24f
                    // The title box fills the width and gets a single padding value of 24.
                    val titlePadded = androidx.compose.foundation.layout.a.m(rootFilled, edge)
                    val boxPolicy = BoxLayouts.measurePolicy(alignments.TopStart, false)
                    val boxHash = core.groupKeyHash
                    val boxLocals = core.localsMap()
                    val boxModifier = ModifierMaterializer.materialize(core, titlePadded)
                    val boxConstructor = nodeFactory.Constructor
                    // Opens a box node that holds only the title and is closed right after the
                    // label.
                    core.beginReusableNode()
                    if (core.isInserting) {
                        core.createNodeWith(boxConstructor)
                    } else {
                        core.reuseNode()
                    }
                    val boxUpdate = NodeUpdates.boxUpdater(nodeFactory, core, boxPolicy, core, boxLocals)
                    if (core.isInserting || core.readSlot() != boxHash) {
                        KeyHashes.update(boxHash, core, boxHash, boxUpdate)
                    }
                    NodeSetters.set(core, boxModifier, nodeFactory.SetModifier)
                    val title = texts.title
                    val fontSize = TextUnits.fromSp(24)
                    val lineHeight = TextUnits.fromSp(32)
                    // Only the font family comes from the current text style, while the size of 24
                    // sp, the line height of 32 sp and the Normal weight are fixed.
                    val family = (core.readLocal(TextLocals.style) as TextStyling).span.family
                    val normal = FontWeights.Presets.Normal
                    val titleStyle = TextStyling(0L, fontSize, normal, null, family, 0L, null, null, 0, lineHeight, null, 16646105)
                    val customTitleColor = colors.titleColor
                    val titleColor: Long
                    // A null colors.titleColor falls back to the theme's strong title colour, and
                    // otherwise its packed value is used.
                    if (customTitleColor == null) {
                        core.openGroup(347324235)
                        titleColor = AppTheme.colors(core).titles.strongColor
                        core.closeGroup(false)
                    } else {
                        core.openGroup(347322189)
                        core.closeGroup(false)
                        titleColor = customTitleColor.packed
                    }
                    ComposeUtils.label(
                        title, null, titleColor,
                        null, null, null, null, null, null, null, null, 0, false, 0, null, titleStyle,
                        null, core, 0, 0, 98298
                    )
                    // Closes the title box so that the caller's content is emitted directly inside
                    // the column.
                    core.closeGroup(true)
                    // The caller's content runs with this composer and a flags value of 0, between
                    // the title and the buttons.
                    content.invoke(composer, 0)
                    // The button row fills the width and receives the padding values 24 and 24.
                    val buttonRow = androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.d.e(root, 1.0f), edge, edge)
                    val rowPolicy = RowLayouts.measurePolicy(Arrangements.horizontalStart, alignments.Top, core, 6)
                    val rowHash = core.groupKeyHash
                    val rowLocals = core.localsMap()
                    val rowModifier = ModifierMaterializer.materialize(core, buttonRow)
                    val rowConstructor = nodeFactory.Constructor
                    core.beginReusableNode()
                    if (core.isInserting) {
                        core.createNodeWith(rowConstructor)
                    } else {
                        core.reuseNode()
                    }
                    val rowUpdate = NodeUpdates.rowUpdater(nodeFactory, core, rowPolicy, core, rowLocals)
                    if (core.isInserting || core.readSlot() != rowHash) {
                        KeyHashes.update(rowHash, core, rowHash, rowUpdate)
                    }
                    NodeSetters.set(core, rowModifier, nodeFactory.SetModifier)
                    // precondition of the weighted spacer
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // A filling spacer with weight 1 takes the row's leftover width, so both
                    // buttons end up at the row's end.
                    ComposeUtils.spacer(core, root.then(LayoutWeightElement(1.0f, true)))
                    val confirmLabel = texts.confirmLabel
                    val enabledFlag = true
                    val disabledFlag = false
                    // !enabledFlag.equals(disabledFlag) evaluates to !(true == false), so the
                    // confirm button is always passed true. It uses callback and white text on the
                    // confirm container and border colours.
                    DialogButtons.actionButton(
                        confirmLabel, !enabledFlag.equals(disabledFlag), buttonStyle,
                        colors.confirmContainer.argb, colors.confirmBorder.argb,
                        BrandColors.Defaults.WhiteText, callback, core, 0
                    )
                    val dismissLabel = texts.dismissLabel
                    // Any dismissEnabled value other than false enables the dismiss button.
                    val canDismiss = !actions.dismissEnabled.equals(disabledFlag)
                    val dismissContainer = colors.dismissContainer.argb
                    val dismissBorder = colors.dismissBorder.argb
                    val customDismissText = colors.dismissText
                    val dismissTextColor: Long
                    // A null colors.dismissText falls back to the theme's variant colour.
                    if (customDismissText == null) {
                        core.openGroup(790424770)
                        dismissTextColor = AppTheme.colors(core).variants.variantColor
                        core.closeGroup(false)
                    } else {
                        core.openGroup(790422259)
                        core.closeGroup(false)
                        dismissTextColor = customDismissText.packed
                    }
                    // function is the dismiss action.
                    DialogButtons.actionButton(dismissLabel, canDismiss, buttonStyle, dismissContainer, dismissBorder, dismissTextColor, function, core, 0)
                    // The first call closes the button row and the second closes the card column,
                    // matching the two nodes still open.
                    core.closeGroup(true)
                    core.closeGroup(true)
                } else {
                    core.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
