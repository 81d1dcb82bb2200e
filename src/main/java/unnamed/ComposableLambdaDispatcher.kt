/*
 * Routes a three-argument call to one composable body chosen by the index fixed at construction,
 * casting each argument to the type that body expects, so an argument of the wrong type throws
 * ClassCastException. Indices 0, 1, 6 to 8, 10, 11 and 13 delegate to functions in other
 * singletons, and 17 delegates to dragFloatingWindowComposed, each returning that function's
 * result. All the remaining bodies are written inline and return Unit. Most of the inline bodies
 * first ask the composer through shouldExecute whether to run, and otherwise only call
 * skipToGroupEnd. Index 14 shares a close icon through CloseIconHolder: the first run builds the
 * vector and later runs reuse it.
 */
package unnamed

import com.zoho.salesiq.presentation.reports.fragment.`ComposableSingletons$ReportExportFragmentKt`
import com.zoho.salesiq.presentation.transferChat.`ComposableSingletons$TransferChatBottomSheetKt`
import com.zoho.zsiqavlibrary.ui.component.dialog.`ComposableSingletons$AudioTypeBottomSheetKt`
import com.zoho.zsiqavlibrary.ui.component.dialog.`ComposableSingletons$OptionalMenuBottomSheetKt`
import com.zoho.zsiqavlibrary.ui.component.pip.dragFloatingWindowComposed
import com.zoho.zsiqavlibrary.ui.component.sample.`ComposableSingletons$TestDraggableKt`
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.`ComposableSingletons$MoreActionBottomSheetKt`

/**
 * Dispatches to one of several composable lambda bodies selected by [index].
 */
class ComposableLambdaDispatcher(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The branch is chosen by index alone; the arguments are not checked before they are cast.
        return when (index) {
            0 -> `ComposableSingletons$AudioTypeBottomSheetKt`.audioTypeButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> `ComposableSingletons$AudioTypeBottomSheetKt`.audioTypeItemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // The first argument is the low bit of changed. The second is true unless changed
                // masked with 0x11 equals 16, so changed 16 gives false and changed 0 gives true.
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label text comes from a string resource looked up by numeric id.
                    val text = StringResources.stringResource(composerImpl, 2132083139)
                    val style = ObjectHolder(TextRole.LABEL, SizeClass.LARGE)
                    val color = AppThemeScaffold.colors(composerImpl).buttonText
                    val modifier = androidx.compose.foundation.layout.a.q(Modifier2.Companion, 0f, 10f, 0f, 10f, 5)
                    // The text is drawn with TextAlignHolder.Center, TextStyleDefaults.Ellipsis,
                    // the theme's buttonText color and a LABEL/LARGE style holder.
                    ComposeUtils.StyledText(
                        text, modifier, color, null, null, null, null, null, null, TextAlignHolder.Center, null,
                        TextStyleDefaults.Ellipsis, false, 1, null, null, style, composerImpl, 48, 3120, 54776
                    )
                } else {
                    // On the skip path, skipToGroupEnd is the only call made and nothing is
                    // emitted.
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // This body is the same as index 2 except for the resource id.
                    val text = StringResources.stringResource(composerImpl, 2132083035)
                    val style = ObjectHolder(TextRole.LABEL, SizeClass.LARGE)
                    val color = AppThemeScaffold.colors(composerImpl).buttonText
                    val modifier = androidx.compose.foundation.layout.a.q(Modifier2.Companion, 0f, 10f, 0f, 10f, 5)
                    ComposeUtils.StyledText(
                        text, modifier, color, null, null, null, null, null, null, TextAlignHolder.Center, null,
                        TextStyleDefaults.Ellipsis, false, 1, null, null, style, composerImpl, 48, 3120, 54776
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The literal text Done is drawn, and every other argument is left as null,
                    // zero or false.
                    TextComponents.Text(
                        "Done", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 6, 0, 131070
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val filterContext = p1 as FilterContext
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (!composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            6 -> `ComposableSingletons$MoreActionBottomSheetKt`.moreActionItemContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            7 -> `ComposableSingletons$OptionalMenuBottomSheetKt`.showFullScreenButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            8 -> `ComposableSingletons$OptionalMenuBottomSheetKt`.hideBottomSheetButtonContent(p1 as RowScope, p2 as Composer, p3 as Int)
            9 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = androidx.compose.foundation.layout.d.e(Modifier2.Companion, 1.0f)
                    val modifier = androidx.compose.foundation.layout.a.q(fullWidth, 16f, 14f, 0f, 4f, 4)
                    // This body uses the theme's secondary text color and a LABEL/MEDIUM style,
                    // unlike the LARGE label style used by the button bodies.
                    val text = StringResources.stringResource(composerImpl, 2132085319)
                    val style = ObjectHolder(TextRole.LABEL, SizeClass.MEDIUM)
                    ComposeUtils.StyledText(
                        text, modifier, AppThemeScaffold.colors(composerImpl).text.secondary, null, null, null, null,
                        null, null, null, null, 0, false, 0, null, null, style, composerImpl, 0, 0, 65528
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            10 -> `ComposableSingletons$ReportExportFragmentKt`.bottomBarContent(p1 as FilterContext, p2 as Composer, p3 as Int)
            11 -> `ComposableSingletons$TestDraggableKt`.AnimateToCenterButton(p1 as RowScope, p2 as Composer, p3 as Int)
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var mutableChanged = p3 as Int
                // The composer is asked whether content changed only when both bits of mask 6 are
                // clear; it then adds 4 if content changed and 2 if not. For example, 0 becomes 4
                // or 2, while 6 is left as it is.
                if ((mutableChanged and 6) == 0) {
                    mutableChanged = mutableChanged or (if ((composer as ComposerImpl).changed(content)) 4 else 2)
                }
                val composerImpl = composer as ComposerImpl
                // The skip test here compares changed masked with 0x13 against 18. With 0x10 set
                // and content unchanged, 0x10 becomes 0x12, which equals 18 and passes false.
                // Starting from 0, changed becomes 2 or 4 and passes true.
                if (composerImpl.shouldExecute(mutableChanged and 1, (mutableChanged and 0x13) != 18)) {
                    // content receives the composer and changed masked with 0xe, which drops the
                    // low bit and every bit from 0x10 up; for example, 0x12 passes 2.
                    content.invoke(composerImpl, mutableChanged and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            13 -> `ComposableSingletons$TransferChatBottomSheetKt`.labelContent(p1 as LazyItemScope, p2 as Composer, p3 as Int)
            14 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The close icon is built once and cached for later compositions.
                    var closeIcon = CloseIconHolder.closeIcon
                    if (closeIcon == null) {
                        // The builder is named Rounded.Close, with a 24 by 24 size and viewport
                        // and a solid black fill; the path is a single outline that ends with
                        // close.
                        val builder = ImageVectorBuilder("Rounded.Close", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.defaultFillType
                        val fill = SolidBrush(ColorValue2.Black)
                        val cap = CornerValues.Butt
                        val join = StrokeJoinDefaults.Bevel
                        val path = PathBuilder(2)
                        path.moveTo(18.3f, 5.71f)
                        path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.lineTo(12.0f, 10.59f)
                        path.lineTo(7.11f, 5.7f)
                        path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.lineTo(10.59f, 12.0f)
                        path.lineTo(5.7f, 16.89f)
                        path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.lineTo(12.0f, 13.41f)
                        path.lineToRelative(4.89f, 4.89f)
                        path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.lineTo(13.41f, 12.0f)
                        path.lineToRelative(4.89f, -4.89f)
                        path.curveToRelative(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
                        path.close()
                        // build runs only after addPath, so the vector stored in CloseIconHolder
                        // already holds the path.
                        ImageVectorBuilder.addPath(builder, path.nodes, fillType, fill, cap, join)
                        closeIcon = builder.build()
                        CloseIconHolder.closeIcon = closeIcon
                    }
                    // The content description is Close button and the tint comes from the theme's
                    // icon colors; no modifier is passed.
                    IconComponents.IconResource(
                        closeIcon, "Close button", null, AppThemeScaffold.colors(composerImpl).icon.tint,
                        composerImpl, 48, 4
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Unlike indices 2 and 3, no modifier or color is passed here, only the LARGE
                    // label style, Ellipsis and the value 1.
                    val text = StringResources.stringResource(composerImpl, 2132085328)
                    val style = ObjectHolder(TextRole.LABEL, SizeClass.LARGE)
                    ComposeUtils.StyledText(
                        text, null, 0L, null, null, null, null, null, null, null, null, TextStyleDefaults.Ellipsis,
                        false, 1, null, null, style, composerImpl, 0, 3120, 55294
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val scope = p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Two section titles, Good rating and Unrated, are separated by a layout node.
                    // The first is colored from the theme's rating colors, the second from
                    // ChartThemeHolder.
                    EditorComposeUtils.SectionTitle("Good rating", AppThemeScaffold.colors(composerImpl).rating.good, composerImpl, 6)
                    ComposeUtils.emitLayoutNode(composerImpl, androidx.compose.foundation.layout.d.r(Modifier2.Companion, 32f))
                    EditorComposeUtils.SectionTitle("Unrated", ChartThemeHolder.colors.wordText, composerImpl, 54)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // This returns whatever dragFloatingWindowComposed returns rather than Unit.
            17 -> dragFloatingWindowComposed(p1 as Modifier2, p2 as Composer, p3 as Int)
            else -> {
                p1 as DragTarget
                p2 as Float
                p3 as Float
                Unit
            }
        }
    }
}
