package unnamed

import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Mode 0 wraps the body in a primary-colour text style and composes itself again with mode 1. Any
 * other mode builds the sheet body: a header, then a list, loading lines or a widget.
 */
class NavigationSheetContent(
    val sheet: NavigationBottomSheet,
    val mode: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The body can be skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping. Otherwise it runs.
                val shouldRun = (changed and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRun)) {
                    // The inner lambda is built with mode 1, so the styled wrapper composes the
                    // else branch below rather than recursing into mode 0.
                    TextComponents.ChatTextStyled(
                        TextStyle(
                            ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.textColorPrimary, null, impl, 2),
                            0L, null, null, null, 0L, null, null, 0, 0L, null, 16777214
                        ),
                        ComposableLambdaFactory.create(-2026673405, impl, NavigationSheetContent(sheet, 1)),
                        impl,
                        48
                    )
                } else {
                    // Skipping leaves the output of the previous composition in place.
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val shouldRun = (changed and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, shouldRun)) {

                    val composerCompanion = Composer.Companion
                    // Remembered slots are matched purely by call order. Reordering, adding or
                    // conditionally skipping any rememberedValue call below would hand stored
                    // values to the wrong reader. The search text starts empty with the cursor at
                    // 0.
                    var searchTextHolder = impl.rememberedValue()
                    if (searchTextHolder == composerCompanion.getEmpty()) {
                        searchTextHolder = BooleanHashUtils.stateOf(TextFieldValue("", 0L, 6))
                        impl.updateRememberedValue(searchTextHolder)
                    }
                    val searchText = searchTextHolder as MutableState<*>

                    val hintColor = ColorMath.colorFromAttr(android.R.attr.textColorTertiary, null, impl, 2)

                    val section = sheet.section
                    val sectionShown = sheet.searchMode

                    // The hint is recomputed whenever the section changes
                    val sectionChanged = impl.changed(section)
                    // A null section falls back to "Search..." as the hint.
                    var placeholderHolder = impl.rememberedValue()
                    if (sectionChanged || placeholderHolder == composerCompanion.getEmpty()) {
                        placeholderHolder = BooleanHashUtils.stateOf(sheet.section?.getSearchHint() ?: "Search...")
                        impl.updateRememberedValue(placeholderHolder)
                    }
                    val placeholder = placeholderHolder as MutableState<*>

                    // The scope is created once and reused across recompositions, so coroutines
                    // started by the text handler share one scope.
                    var scopeHolder = impl.rememberedValue()
                    if (scopeHolder == composerCompanion.getEmpty()) {
                        scopeHolder = AppUtils2.rememberWithContext(EmptyCoroutineContext, impl)
                        impl.updateRememberedValue(scopeHolder)
                    }
                    val scope = scopeHolder as CoroutineScope

                    // The Ref gives the back action and the change handler one shared Job slot for
                    // this composition. On first composition the slot is stored and read as null.
                    val job = Ref.ObjectRef<Job?>()
                    var jobHolder = impl.rememberedValue()
                    if (jobHolder == composerCompanion.getEmpty()) {
                        impl.updateRememberedValue(null)
                        jobHolder = null
                    }
                    // scrollPosition is reset to 0 on every composition. Only the list branch
                    // below raises it again, so it stays 0 in search mode and while loading.
                    job.element = jobHolder as Job?
                    sheet.scrollPosition = 0

                    val modifierCompanion = Modifier.Companion
                    // Only the first two corners get the 8 radius; the last two stay square.
                    val smallSpacing = 8f
                    val size = WindowInsetsHelper.clip(
                        modifierCompanion,
                        DpDefaults.cornerShape(smallSpacing, smallSpacing, 0.0F, 0.0F, 12)
                    )
                    val backgroundColor = ColorMath.colorFromAttr(
                        com.zoho.salesiq.R.attr.widget_background,
                        null,
                        impl,
                        2
                    )
                    val shape = Shapes.CornerShape
                    val modifier = androidx.compose.foundation.a.b(size, backgroundColor, shape)
                    val arrangement = Arrangement.columnArrangement
                    val alignment = Alignment2.Companion
                    val columnMeasurePolicy = RememberHelper.columnMeasurePolicy(arrangement, alignment.getStart(), impl, 0)
                    val localComposerTag = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposeNodeHelper.materializeModifier(impl, modifier)
                    val ref = ComposeNode.Companion
                    val constructor = ref.getConstructor()
                    // Every node follows the same steps: create it when inserting, otherwise reuse
                    // the existing one. Each startReusableNode must be matched by an end(true)
                    // later, or the slot table goes out of balance.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setModifier = CommonHelpers.setMeasurePolicyAndLocals(ref, impl, columnMeasurePolicy, impl, localMap)
                    // The composite key hash is written only on insert or when the stored value
                    // differs, which avoids a redundant update on each recomposition.
                    if (impl.inserting || impl.rememberedValue() != localComposerTag) {
                        StringBuilderUtil.updateCompositeKeyHash(localComposerTag, impl, localComposerTag, setModifier)
                    }
                    val headerBase = CommonHelpers.setModifierAndFillWidth(ref, impl, materialized, modifierCompanion, 1.0F)

                    val barHeight = 56f
                    val headerBackground = androidx.compose.foundation.a.b(
                        androidx.compose.foundation.layout.d.f(headerBase, barHeight),
                        ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.widget_bottomsheet_title_background, null, impl, 2),
                        shape
                    )
                    val mediumSpacing = 16f
                    // Header padding uses the 8 and 16 spacings; the remaining sides stay 0.
                    val headerModifier = androidx.compose.foundation.layout.a.q(headerBackground, 0.0F, smallSpacing, mediumSpacing, 0.0F, 9)
                    val headerPolicy = RememberHelper.columnMeasurePolicy(arrangement, alignment.getCenterHorizontally(), impl, 48)
                    val headerKeyHash = impl.compoundKeyHash
                    val headerLocals = impl.currentCompositionLocalMap()
                    val headerMaterialized = ComposeNodeHelper.materializeModifier(impl, headerModifier)
                    val headerConstructor = ref.getConstructor()
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(headerConstructor)
                    } else {
                        impl.useNode()
                    }
                    val headerSetter = CommonHelpers.setMeasurePolicyAndLocals(ref, impl, headerPolicy, impl, headerLocals)
                    if (impl.inserting || impl.rememberedValue() != headerKeyHash) {
                        StringBuilderUtil.updateCompositeKeyHash(headerKeyHash, impl, headerKeyHash, headerSetter)
                    }
                    ComposeUtils.setNodeProperty(impl, headerMaterialized, ref.getSetModifier())

                    // The searchMode flag chooses the header. False shows the title bar; true
                    // shows the search bar.
                    if (!(sectionShown.getValue() as Boolean)) {
                        // Title bar: drag handle, title and action text
                        impl.startReplaceGroup(-416725056)
                        val rowModifier = androidx.compose.foundation.layout.d.e(modifierCompanion, 1.0F)
                        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.rowArrangement, alignment.getCenterVertically(), impl, 54)
                        val rowKeyHash = impl.compoundKeyHash
                        val rowLocals = impl.currentCompositionLocalMap()
                        val rowMaterialized = ComposeNodeHelper.materializeModifier(impl, rowModifier)
                        val rowConstructor = ref.getConstructor()
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(rowConstructor)
                        } else {
                            impl.useNode()
                        }
                        val rowSetter = CommonHelpers.setRowMeasurePolicyAndLocals(ref, impl, rowPolicy, impl, rowLocals)
                        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                            StringBuilderUtil.updateCompositeKeyHash(rowKeyHash, impl, rowKeyHash, rowSetter)
                        }
                        ComposeUtils.setNodeProperty(impl, rowMaterialized, ref.getSetModifier())
                        val centerHorizontally = alignment.getCenterHorizontally()
                        // A non-positive weight throws. The constant 2 passes this check, giving
                        // the title column twice the share of a weight-1 sibling.
                        if (!(2.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val titleColumnModifier = CommonHelpers.weight(2.0F, true, modifierCompanion)
                        val titleColumnPolicy = RememberHelper.columnMeasurePolicy(arrangement, centerHorizontally, impl, 48)
                        val titleColumnKeyHash = impl.compoundKeyHash
                        val titleColumnLocals = impl.currentCompositionLocalMap()
                        val titleColumnMaterialized = ComposeNodeHelper.materializeModifier(impl, titleColumnModifier)
                        val titleColumnConstructor = ref.getConstructor()
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(titleColumnConstructor)
                        } else {
                            impl.useNode()
                        }
                        val titleColumnSetter = CommonHelpers.setMeasurePolicyAndLocals(ref, impl, titleColumnPolicy, impl, titleColumnLocals)
                        if (impl.inserting || impl.rememberedValue() != titleColumnKeyHash) {
                            StringBuilderUtil.updateCompositeKeyHash(titleColumnKeyHash, impl, titleColumnKeyHash, titleColumnSetter)
                        }
                        ComposeUtils.setNodeProperty(impl, titleColumnMaterialized, ref.getSetModifier())
                        // Drag handle: a 25 by 4 box in the divider colour with 2-radius corners.
                        Boxes.emptyBox(
                            androidx.compose.foundation.a.b(
                                androidx.compose.foundation.layout.d.f(androidx.compose.foundation.layout.d.r(modifierCompanion, 25f), 4f),
                                ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.divider_listview_color, null, impl, 2),
                                DpDefaults.uniformCornerShape(2f)
                            ),
                            impl,
                            0
                        )
                        val title = sheet.navTitle
                        val textAlignCompanion = TextAlign.Companion
                        val titleAlign = textAlignCompanion.getCenter_e0LSkKk()
                        val titleSize = TextUnits.sp(18)
                        val fontWeightCompanion = FontWeight.Companion
                        val titleWeight = fontWeightCompanion.getMedium()
                        val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                        // The title is centred at 18 sp, medium weight, with ellipsis on overflow.
                        TextComponents.StyledText(
                            title, androidx.compose.foundation.layout.a.q(modifierCompanion, 0.0F, 12f, 0.0F, 0.0F, 13), 0L, titleSize,
                            null, titleWeight, null, 0L, null, TextAlign(titleAlign), 0L, ellipsis, false,
                            1, 0, null, null, impl, 199728, 3120, 120276
                        )
                        // Closes the title column. The next end(true) closes the row, and
                        // end(false) closes the replace group.
                        impl.end(true)
                        val actionText = sheet.getString(2132083201)
                        val actionAlign = textAlignCompanion.getCenter_e0LSkKk()
                        val actionSize = TextUnits.sp(14)
                        val actionWeight = fontWeightCompanion.getMedium()
                        val accentColor = ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.colorAccent, null, impl, 2)
                        val actionBackground = androidx.compose.foundation.a.b(
                            modifierCompanion,
                            ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.widget_bottomsheet_title_background, null, impl, 2),
                            shape
                        )
                        // The click handler is rebuilt only when the sheet instance changes.
                        // Otherwise the same remembered object is passed to the clickable on each
                        // recomposition.
                        val sheetChanged = impl.changedInstance(sheet)
                        var clickHolder = impl.rememberedValue()
                        if (sheetChanged || clickHolder == composerCompanion.getEmpty()) {
                            clickHolder = SheetClickAction(sheet, 1)
                            impl.updateRememberedValue(clickHolder)
                        }
                        @Suppress("UNCHECKED_CAST")
                        TextComponents.StyledText(
                            actionText, androidx.compose.foundation.c.c(7, actionBackground, null, clickHolder as Function0<Unit>, false), accentColor,
                            actionSize, null, actionWeight, null, 0L, null, TextAlign(actionAlign), 0L, 0, false, 0, 0,
                            null, null, impl, 199680, 0, 130512
                        )
                        impl.end(true)
                        impl.end(false)
                    } else {
                        // Search bar: back icon and text field
                        impl.startReplaceGroup(-413831392)
                        // Row contents align to the top. The back icon and the field both use the
                        // 56 bar height.
                        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.rowArrangement, alignment.getTop(), impl, 6)
                        val rowKeyHash = impl.compoundKeyHash
                        val rowLocals = impl.currentCompositionLocalMap()
                        val rowMaterialized = ComposeNodeHelper.materializeModifier(impl, modifierCompanion)
                        val rowConstructor = ref.getConstructor()
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(rowConstructor)
                        } else {
                            impl.useNode()
                        }
                        val rowSetter = CommonHelpers.setRowMeasurePolicyAndLocals(ref, impl, rowPolicy, impl, rowLocals)
                        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                            StringBuilderUtil.updateCompositeKeyHash(rowKeyHash, impl, rowKeyHash, rowSetter)
                        }
                        ComposeUtils.setNodeProperty(impl, rowMaterialized, ref.getSetModifier())
                        // The back icon is tinted with the primary text colour. Its click action
                        // receives the shared job Ref, the search text state and the sheet.
                        val backIcon = Painters.painterResource(com.zoho.salesiq.R.drawable.ic_action_back, impl, 6)
                        val iconTint = ColorFilterFactory.`tint_xETnrds$default`(
                            ColorFilter.Companion,
                            ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.textColorPrimary, null, impl, 2), 0, 2, null
                        )
                        ComposeNodeHelper.image(
                            backIcon, null,
                            androidx.compose.foundation.layout.a.m(
                                androidx.compose.foundation.c.c(
                                    7,
                                    androidx.compose.foundation.layout.d.m(modifierCompanion, barHeight), null, SearchBackAction(job, 18, searchText, sheet),
                                    false
                                ), mediumSpacing
                            ), null, null, 0.0F, iconTint, impl, 48, 56
                        )
                        // The field shows the remembered state. Edits reach it only through
                        // onValueChange.
                        val fieldValue = searchText.getValue() as TextFieldValue
                        val keyboardOptions = KeyboardOptions(KeyboardType.Companion.getText_PjHm6EE(), 123)
                        // The local text style is merged with a 16 sp size, so its other
                        // properties carry over.
                        val fieldStyle = (impl.consume(TextComponents.LocalTextStyle) as TextStyle)
                            .merge(TextStyle(0L, TextUnits.sp(16), null, null, null, 0L, null, null, 0, 0L, null, 16777213))
                        // A weight of 1 passes the positivity check. The field takes the row space
                        // left after the icon.
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val fieldModifier = androidx.compose.foundation.layout.a.o(
                            androidx.compose.foundation.layout.d.e(
                                androidx.compose.foundation.layout.d.f(
                                    androidx.compose.foundation.layout.a.q(
                                        CommonHelpers.weight(1.0F, true, modifierCompanion), mediumSpacing, 0.0F, 0.0F, 0.0F, 14
                                    ), barHeight
                                ), 1.0F
                            ), 0.0F, mediumSpacing, 1
                        )
                        val brushCompanion = Brush.Companion
                        val cursorColor = ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.colorAccent, null, impl, 2)
                        // The cursor brush is built from the accent colour alone.
                        val cursorBrush = BrushFactory.`horizontalGradient_8A_3gB4$default`(
                            brushCompanion, CollectionHelpers.listOf(Color(cursorColor)), 0.0F, 0.0F, 0, 14,
                            null
                        )
                        // The hint is drawn in the tertiary text colour from the remembered
                        // placeholder state, which is rebuilt when the section changes.
                        val decoration = SearchHintDecoration(hintColor, placeholder, 4)
                        // The change handler shares the search state, job Ref and remembered scope
                        // with the back action.
                        val onValueChange = SearchValueChange(sheet, searchText, job, scope, 10, false)
                        TextFields.basicTextField(
                            fieldValue, onValueChange, fieldModifier, false, false, fieldStyle, keyboardOptions, null, false, 0, 0, decoration, null, null, cursorBrush, null,
                            impl, 1572864, 0, 47000
                        )
                        impl.end(true)
                        impl.end(false)
                    }
                    // Closes the header column node opened before the branch.
                    impl.end(true)

                    // The body below the header follows the same searchMode flag as the header.
                    if (!(sectionShown.getValue() as Boolean)) {
                        impl.startReplaceGroup(-1917659956)
                        // A non-null section shows the list; a null section shows loading lines.
                        if (sheet.section != null) {
                            impl.startReplaceGroup(-1917681966)
                            // The list state starts at index 0. Its current index is copied to the
                            // sheet on each composition, overriding the reset above.
                            val listState = ListStates.rememberListState(0, impl, 1)
                            sheet.scrollPosition = listState.position.currentIndex()
                            val listModifier = androidx.compose.foundation.gestures.b.b(
                                androidx.compose.foundation.layout.a.q(
                                    androidx.compose.foundation.a.b(
                                        androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0F),
                                        ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.widget_background, null, impl, 2), shape
                                    ), 0.0F,
                                    12f, 0.0F, 0.0F, 13
                                ), listState, Orientation.Vertical, false, false, null, 60
                            )
                            // List content is remembered per sheet instance, like the title click
                            // handler.
                            val sheetChanged = impl.changedInstance(sheet)
                            var contentHolder = impl.rememberedValue()
                            if (sheetChanged || contentHolder == composerCompanion.getEmpty()) {
                                contentHolder = SheetListContent(sheet, 7)
                                impl.updateRememberedValue(contentHolder)
                            }
                            @Suppress("UNCHECKED_CAST")
                            LazyLists.lazyColumn(listModifier, null, null, false, null, null, null, false, null, contentHolder as Function1<Any?, Unit>, impl, 0, 510)
                            impl.end(false)
                        } else {
                            // Loading placeholders while no section is available
                            impl.startReplaceGroup(-1916323887)
                            // The loading block uses an 80 size setting with 20 padding on the
                            // widget background.
                            val placeholderModifier = androidx.compose.foundation.layout.a.m(
                                androidx.compose.foundation.layout.d.f(
                                    androidx.compose.foundation.a.b(
                                        androidx.compose.foundation.layout.d.e(modifierCompanion, 1.0F),
                                        ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.widget_background, null, impl, 2), shape
                                    ), 80f
                                ),
                                20f
                            )
                            val placeholderPolicy = RememberHelper.columnMeasurePolicy(arrangement, alignment.getStart(), impl, 0)
                            val placeholderKeyHash = impl.compoundKeyHash
                            val placeholderLocals = impl.currentCompositionLocalMap()
                            val placeholderMaterialized = ComposeNodeHelper.materializeModifier(impl, placeholderModifier)
                            val placeholderConstructor = ref.getConstructor()
                            impl.startReusableNode()
                            if (impl.inserting) {
                                impl.createNode(placeholderConstructor)
                            } else {
                                impl.useNode()
                            }
                            val placeholderSetter = CommonHelpers.setMeasurePolicyAndLocals(ref, impl, placeholderPolicy, impl, placeholderLocals)
                            if (impl.inserting || impl.rememberedValue() != placeholderKeyHash) {
                                StringBuilderUtil.updateCompositeKeyHash(placeholderKeyHash, impl, placeholderKeyHash, placeholderSetter)
                            }
                            ComposeUtils.setNodeProperty(impl, placeholderMaterialized, ref.getSetModifier())
                            val cornerRadius = 4f
                            val firstShape = DpDefaults.uniformCornerShape(cornerRadius)
                            val highlightCompanion = PlaceholderHighlight.Companion
                            val colorCompanion = Color.Companion
                            // The shimmer uses the unspecified colour at 0.2 alpha over a 0.05
                            // alpha base. Both loading lines use the same values.
                            val firstHighlight = PlaceholderHighlights.shimmer(
                                highlightCompanion,
                                Color.copy(colorCompanion.getUnspecified_0d7_KjU(), 0.2F, 0.0F, 0.0F, 0.0F, 14)
                            )
                            // The first line uses fraction 0.6 and size 18. The second uses
                            // fraction 1 and size 21 with 16 padding, after a 6 spacer.
                            val firstLine = androidx.compose.foundation.layout.d.f(
                                androidx.compose.foundation.layout.d.e(
                                    Placeholders.placeholder(
                                        modifierCompanion,
                                        true, Color.copy(colorCompanion.getUnspecified_0d7_KjU(), 0.05F, 0.0F, 0.0F, 0.0F, 14), firstShape, firstHighlight,
                                        48
                                    ), 0.6F
                                ), 18f
                            )
                            val lineRadius = 3f
                            Boxes.emptyBox(
                                androidx.compose.foundation.a.b(
                                    WindowInsetsHelper.clip(firstLine, DpDefaults.uniformCornerShape(lineRadius)),
                                    ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.widget_list_background, null, impl, 2), shape
                                ), impl, 0
                            )
                            Spacers.spacer(impl, androidx.compose.foundation.layout.d.f(modifierCompanion, 6f))
                            val secondShape = DpDefaults.uniformCornerShape(cornerRadius)
                            val secondHighlight = PlaceholderHighlights.shimmer(
                                highlightCompanion,
                                Color.copy(colorCompanion.getUnspecified_0d7_KjU(), 0.2F, 0.0F, 0.0F, 0.0F, 14)
                            )
                            Boxes.emptyBox(
                                androidx.compose.foundation.a.b(
                                    WindowInsetsHelper.clip(
                                        androidx.compose.foundation.layout.d.f(
                                            androidx.compose.foundation.layout.a.q(
                                                androidx.compose.foundation.layout.d.e(
                                                    Placeholders.placeholder(
                                                        modifierCompanion,
                                                        true, Color.copy(colorCompanion.getUnspecified_0d7_KjU(), 0.05F, 0.0F, 0.0F, 0.0F, 14), secondShape,
                                                        secondHighlight, 48
                                                    ), 1.0F
                                                ), 0.0F, mediumSpacing, 0.0F, 0.0F, 13
                                            ), 21f
                                        ), DpDefaults.uniformCornerShape(lineRadius)
                                    ),
                                    ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.widget_list_background, null, impl, 2), shape
                                ), impl, 0
                            )
                            // Closes the loading column node; end(false) then closes its replace
                            // group.
                            impl.end(true)
                            impl.end(false)
                        }
                        // Closes the group opened for the non-search body.
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1914094429)
                        // A null widget still opens an empty group, under a key that differs from
                        // the non-null one. Both cases then share the end(false) below, and
                        // switching between them replaces the content.
                        val widget = sheet.widgetState.getValue() as Widget?
                        if (widget == null) {
                            impl.startReplaceGroup(-1914050906)
                        } else {
                            impl.startReplaceGroup(-1914050905)
                            // Widget content is drawn in the primary text colour and receives both
                            // the widget and the sheet.
                            TextComponents.ChatTextStyled(
                                TextStyle(
                                    ColorMath.colorFromAttr(com.zoho.salesiq.R.attr.textColorPrimary, null, impl, 2), 0L, null,
                                    null, null, 0L, null, null, 0, 0L, null, 16777214
                                ),
                                ComposableLambdaFactory.create(-1206637695, impl, WidgetContentLambda(13, widget, sheet)), impl, 48
                            )
                        }
                        // Closes whichever widget group was opened. The following end closes the
                        // search-body group.
                        impl.end(false)
                        impl.end(false)
                    }
                    // Closes the root column node; every start above is balanced by this point.
                    impl.end(true)
                } else {
                    // Skipping leaves the previous sheet body in place.
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
