/*
 * Holds a three-argument composable body over two untyped values and a flag, with variant choosing
 * what invoke draws. invoke receives scope, composer and changed flags. Variant 0 hands all of
 * them to MoreActionBottomSheetKt.invokeTransferCallItem. The other variants draw inline, choose
 * between two layouts by flag, and skip their whole group when the changed bits allow. The stored
 * values are cast only inside invoke, so values that don't fit the chosen variant fail there with
 * ClassCastException, not at construction.
 */
package unnamed

import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.MoreActionBottomSheetKt
import java.util.Locale

// Variant 0: more-action item, 1: report filter chip label, otherwise: text button content.
class ReportFilterChipContent(
    val first: Any?,
    val variant: Int,
    val second: Any?,
    val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Shorthand for variant 0 that reorders its arguments so config becomes first and action
     * second.
     */
    constructor(config: ActionButtonSizeConfig?, flag: Boolean, action: Function0<*>?) : this(config, 0, action, flag)

    /**
     * scope is read only by variant 0, where it must be an ItemScope; the other branches ignore
     * it.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val config = first as ActionButtonSizeConfig
                val action = second as Function0<*>
                MoreActionBottomSheetKt.invokeTransferCallItem(
                    config, flag, action, scope as ItemScope, composerArg as UiComposer, changedArg as Int
                )
            }
            1 -> {
                val filter = first as ReportFilter
                val statuses = second as Set<*>
                val changed = changedArg as Int
                val composer = composerArg as UiComposerImpl
                // Masks bits 0 and 4 of changed (0x11 is 17): a masked value of 16 passes false as
                // the second argument, while 0 or 17 passes true; a false result leads to
                // skipToGroupEnd in the else branch.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // With flag unset only the filter's own label is shown, in the secondary text
                    // colour; with it set, a fixed title is followed by a coloured dot and a name
                    // for each status.
                    if (!flag) {
                        composer.startReplaceGroup(-1277615425)
                        // labelRes is read from first cast to ReportFilter, so first must be a
                        // ReportFilter here even though statuses is not used in this branch.
                        val label = StringResources.stringResource(composer, filter.labelRes)
                        val token = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
                        ComposeUi.tokenText(
                            label, null, AppTheme.colors(composer).textColors.secondary, null, null, null, null, null,
                            null, null, null, 0, false, 0, null, null, token, composer, 0, 0, 65530
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1277079776)
                        // The title comes from a fixed string resource id, not from filter.
                        val title = StringResources.stringResource(composer, 2132085075)
                        val token = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
                        ComposeUi.tokenText(
                            title, null, AppTheme.colors(composer).textColors.primary, null, null, null, null, null,
                            null, null, null, 0, false, 0, null, null, token, composer, 0, 0, 65530
                        )
                        // statuses is walked in the set's own iteration order, and each entry is
                        // cast to String, so a non-string entry throws ClassCastException.
                        statuses.forEachIndexed { index, entry ->
                            var status = entry as String
                            val modifier = UiModifier.COMPANION
                            val dpCompanion = DpUnits.COMPANION
                            val dotModifier = ModifierClips.clip(
                                androidx.compose.foundation.layout.d.m(
                                    androidx.compose.foundation.layout.a.o(modifier, 4f, 0.0f, 2), 10f
                                ),
                                ClipShapes.DEFAULT
                            )
                            // Locale.ROOT makes lowercasing and uppercasing independent of the
                            // device locale, so "IDLE" matches "idle" on every device.
                            val locale = Locale.ROOT
                            val dotColor: Long
                            // Each branch opens and closes its own replace group around reading
                            // one status colour, so the val dotColor is assigned exactly once on
                            // every path.
                            when (status.lowercase(locale)) {
                                "engaged" -> {
                                    composer.startReplaceGroup(-607349945)
                                    dotColor = AppTheme.colors(composer).statusColors.engaged
                                    composer.end(false)
                                }
                                "offline" -> {
                                    composer.startReplaceGroup(-607344730)
                                    dotColor = AppTheme.colors(composer).statusColors.offline
                                    composer.end(false)
                                }
                                "online", "available" -> {
                                    // "online" and "available" share the online colour.
                                    composer.startReplaceGroup(-607354717)
                                    dotColor = AppTheme.colors(composer).statusColors.online
                                    composer.end(false)
                                }
                                "busy" -> {
                                    composer.startReplaceGroup(-607352411)
                                    dotColor = AppTheme.colors(composer).statusColors.busy
                                    composer.end(false)
                                }
                                "idle" -> {
                                    composer.startReplaceGroup(-607347257)
                                    dotColor = AppTheme.colors(composer).statusColors.idle
                                    composer.end(false)
                                }
                                "break" -> {
                                    // A "break" status is drawn with the idle colour.
                                    composer.startReplaceGroup(-607347257)
                                    dotColor = AppTheme.colors(composer).statusColors.idle
                                    composer.end(false)
                                }
                                else -> {
                                    // Any status not listed above, the empty string included, gets
                                    // the offline colour.
                                    composer.startReplaceGroup(-607342394)
                                    dotColor = AppTheme.colors(composer).statusColors.offline
                                    composer.end(false)
                                }
                            }
                            // The dot is a spacer whose modifier is dotModifier with a dotColor
                            // background in BackgroundShapes.DEFAULT.
                            Spacers.spacer(
                                androidx.compose.foundation.a.b(dotModifier, dotColor, BackgroundShapes.DEFAULT),
                                composer,
                                0
                            )
                            // Capitalize the first letter of the status
                            if (status.length > 0) {
                                // Only the first character is uppercased and the rest is kept as
                                // given, e.g. "busy" becomes "Busy"; the length check above stops
                                // an empty status from failing on status[0].
                                status = status[0].toString().uppercase(locale) + status.substring(1)
                            }
                            val itemToken = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
                            ComposeUi.tokenText(
                                status, null, AppTheme.colors(composer).textColors.primary, null, null, null, null,
                                null, null, null, null, 0, false, 0, null, null, itemToken, composer, 0, 0, 65530
                            )
                            // Adds ", " after every status but the last, so online, busy and idle
                            // render as Online, Busy, Idle.
                            if (index < statuses.size - 1) {
                                composer.startReplaceGroup(71697601)
                                val separatorToken = TypographyToken(TypographyRole.LABEL, TypographySize.LARGE)
                                ComposeUi.tokenText(
                                    ", ", null, AppTheme.colors(composer).textColors.primary, null, null, null, null,
                                    null, null, null, null, 0, false, 0, null, null, separatorToken, composer, 6, 0,
                                    65530
                                )
                            } else {
                                // The else side opens an empty group, so each iteration opens
                                // exactly one group, and the end call below closes it.
                                composer.startReplaceGroup(55964357)
                            }
                            composer.end(false)
                        }
                        // Closes the group opened for the set-flag layout.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // In this branch a set flag shows a circular progress indicator of size 15, stroke
                // 2 and round caps, in style.contentColor, in place of the label; an unset flag
                // shows label as 14 sp, weight 500 text with a shadow.
                val style = first as TextButtonStyle
                val label = second as String
                val changed = changedArg as Int
                val composer = composerArg as UiComposerImpl
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (flag) {
                        composer.startReplaceGroup(-1606911282)
                        val modifier = UiModifier.COMPANION
                        val dpCompanion = DpUnits.COMPANION
                        ProgressIndicators.circularProgressIndicator(
                            androidx.compose.foundation.layout.d.m(modifier, 15f), style.contentColor, 2f, 0L,
                            StrokeCaps.COMPANION.getRound_KaPHkGw(), composer, 390, 8
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1606664739)
                        val weight = TextWeight(500)
                        val color = style.contentColor
                        val fontSize = TextUnits.sp(14)
                        val shadowCompanion = TextShadow.COMPANION
                        val shadowColor = UiColor.copy(UiColor.COMPANION.getBlack_0d7_KjU(), 0.4f, 0.0f, 0.0f, 0.0f, 14)
                        // Offset(0, 2) packed as two float bit patterns
                        val shadowOffset = (0.0f.toRawBits().toLong() shl 32) or
                            (2.0f.toRawBits().toLong() and 0xffffffffL)
                        val decorationCompanion = TextDecorations.DEFAULT
                        // The shadow takes the packed offset and 4.0f;
                        // PackedOffsetMapper.invokeUnboxed reads such a Long back as x from the
                        // high 32 bits (0f) and y from the low 32 bits (2f).
                        val shadow = TextShadow(shadowColor, shadowOffset, 4.0f)
                        StyledText.text(
                            label, null,
                            TextStyleSpec(color, fontSize, weight, null, null, 0L, null, shadow, 0, 0L, null, 16769016),
                            null, 0, false, 0, 0, null, composer, 0, 1018
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
