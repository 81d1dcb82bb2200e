/*
 * Builds the UI of a filter bottom sheet, choosing its body by contentType. Types 0 and 1 wrap
 * theme preferences around a remembered inner instance of types 2 and 3. Type 2 lays out the
 * sheet's main content in a column whose top corners animate, and passes a remembered action. Any
 * other type shows bottomContent only while dismissibleFlow holds true.
 */
package unnamed

import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet

/**
 * One class serves both the outer and inner layers. The constructor's contentType fixes which
 * branch every invocation takes.
 */
public class WrapPlaceableLambda(
    @JvmField public val recomposeScope: GenericFilterBottomSheet,
    @JvmField public val contentType: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val companion = GenericFilterBottomSheet.Companion
        when (contentType) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // The body runs only if shouldExecute allows it. It receives bit 0 of changed and
                // whether the low two bits differ from 2. Otherwise the whole group is skipped.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val themeColors = ThemeColors.Companion
                    // The theme color comes from the preference. Dark mode is true only when
                    // getThemeMode() returns 1, and the font flag is true only when getFontType()
                    // returns 1. The content is the type 2 layer, remembered under a fixed key.
                    AppThemeScaffold(
                        themeColors.getThemeColorPref(),
                        themeColors.getThemeMode() == 1,
                        themeColors.getFontType() == 1,
                        ComposableLambdas.rememberLambda(-485186856, composerImpl, WrapPlaceableLambda(recomposeScope, 2)),
                        composerImpl,
                        3072,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            1 -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val themeColors = ThemeColors.Companion
                    // The same scaffold as type 0, except that it nests the type 3 layer under its
                    // own key.
                    AppThemeScaffold(
                        themeColors.getThemeColorPref(),
                        themeColors.getThemeMode() == 1,
                        themeColors.getFontType() == 1,
                        ComposableLambdas.rememberLambda(105570689, composerImpl, WrapPlaceableLambda(recomposeScope, 3)),
                        composerImpl,
                        3072,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            2 -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val sheet = recomposeScope
                    val isBusy = SnapshotStates.collectAsState(sheet.busyFlow, composerImpl)
                    // The target radius is 8 on tablets or whenever the sheet is not busy. It is 0
                    // only on a non-tablet while busy, for example a phone during loading.
                    val cornerRadius = if (DeviceInfo.isTablet() || !(isBusy.value as Boolean)) 8f else 0f
                    val dpCompanion = Dp.Companion
                    // The radius eases toward the target instead of jumping, so the sheet's
                    // corners change smoothly as busy toggles.
                    val radius = AnimatedStates.animateDp(
                        cornerRadius,
                        null,
                        "BottomSheetCornerRadius",
                        composerImpl,
                        384,
                        10,
                    )
                    // The column fills the full width, is clipped with only its two top corners
                    // rounded by the animated radius, and is painted with the theme's background
                    // color.
                    val modifier = androidx.compose.foundation.a.b(
                        Clipping.clip(
                            androidx.compose.foundation.layout.d.e(Modifier, 1.0f),
                            RoundedShapes.cornerShape(
                                (radius.value as Dp).value,
                                (radius.value as Dp).value,
                                0.0f,
                                0.0f,
                                12,
                            ),
                        ),
                        currentAppTheme(composerImpl).colors.background,
                        ShapeConstants.rectangle,
                    )
                    val measurePolicy = ColumnLayouts.measurePolicy(
                        ArrangementValues.top,
                        Alignment.Start,
                        composerImpl,
                        0,
                    )
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(composerImpl, modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    // The node is created on first insertion and reused on later passes. The key
                    // hash is written again when inserting or when the remembered hash differs.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setKeyHash = NodeUpdaters.setMeasurePolicyAndLocals(
                        uiNode,
                        composerImpl,
                        measurePolicy,
                        composerImpl,
                        localMap,
                    )
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdates.set(composerImpl, materialized, uiNode.SetModifier)
                    val content = sheet.content
                    // The action is rebuilt only when sheet changed or nothing is remembered yet.
                    // Otherwise content receives the same callback instance on each pass.
                    val sheetChanged = composerImpl.changed(sheet)
                    var onAction = composerImpl.rememberedValue()
                    if (sheetChanged || onAction === Composer.Empty) {
                        onAction = SheetActionLambda(sheet, 0)
                        composerImpl.updateRememberedValue(onAction)
                    }
                    val childFragmentManager = sheet.childFragmentManager
                    // The content receives the column scope, the action, the sheet's child
                    // fragment manager and the sheet itself.
                    content.invoke(
                        ColumnScopeInstance,
                        onAction as Function0<*>,
                        childFragmentManager,
                        sheet,
                        composerImpl,
                        6,
                    )
                    // This closes the column node opened by startReusableNode.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The current value of dismissibleFlow decides whether bottomContent appears
                    // at all.
                    if (SnapshotStates.collectAsState(recomposeScope.dismissibleFlow, composerImpl).value as Boolean) {
                        // Each branch opens its own replace group key, and the end(false) after
                        // the if closes whichever one was opened.
                        composerImpl.startReplaceGroup(1140467947)
                        val modifier = androidx.compose.foundation.a.b(
                            androidx.compose.foundation.layout.d.e(Modifier, 1.0f),
                            currentAppTheme(composerImpl).colors.background,
                            ShapeConstants.rectangle,
                        )
                        val measurePolicy = ColumnLayouts.measurePolicy(
                            ArrangementValues.top,
                            Alignment.Start,
                            composerImpl,
                            0,
                        )
                        val keyHash = composerImpl.compoundKeyHash
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = ComposedModifiers.materialize(composerImpl, modifier)
                        val uiNode = ComposeUiNode.Companion
                        val constructor = uiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        val setKeyHash = NodeUpdaters.setMeasurePolicyAndLocals(
                            uiNode,
                            composerImpl,
                            measurePolicy,
                            composerImpl,
                            localMap,
                        )
                        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                            CompositeKeys.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        NodeUpdates.set(composerImpl, materialized, uiNode.SetModifier)
                        val bottomContent = recomposeScope.bottomContent
                        bottomContent.invoke(ColumnScopeInstance, composerImpl, 6)
                        composerImpl.end(true)
                    } else {
                        // The false branch emits nothing inside its group.
                        composerImpl.startReplaceGroup(1130379617)
                    }
                    composerImpl.end(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
