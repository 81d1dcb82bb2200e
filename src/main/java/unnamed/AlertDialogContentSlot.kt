/*
 * Builds an alert dialog's content as three nested composable lambdas. The outer slot passes icon,
 * title, text, shape, colors and elevation to ComposeLayoutDefaults.dialogContent. It also passes
 * a DialogButtonsSlot wrapped by AppUtils.rememberLambda, and resolves the button label color from
 * DialogColorTokens.ActionLabelColor on each run. DialogButtonsSlot places the buttons with the
 * default main and cross axis spacing, and DismissConfirmButtons emits the optional dismiss button
 * ahead of the confirm button. Each level reads its changed flags first and returns at once when
 * the composer lets it skip.
 */
package unnamed

import kotlin.jvm.functions.Function2

internal class AlertDialogContentSlot(
    private val icon: Function2<Composer?, Int, Unit>?,
    private val title: Function2<Composer?, Int, Unit>?,
    private val text: Function2<Composer?, Int, Unit>,
    private val shape: ComposeShape,
    private val containerColor: Long,
    private val tonalElevation: Float,
    private val iconContentColor: Long,
    private val titleContentColor: Long,
    private val textContentColor: Long,
    private val dismissButton: Function2<Composer?, Int, Unit>?,
    private val confirmButton: Function2<Composer?, Int, Unit>
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // also skipping. Any other flag value, such as 0 or 1, always runs the body and emits the
        // dialog.
        if ((changed and 3) == 2) {
            val composer2 = composer as ComposerImpl
            if (composer2.isSkipping()) {
                composer2.skipToGroupEnd()
                return
            }
        }

        // The buttons slot is wrapped under a fixed key with the current composer, so the dismiss
        // and confirm lambdas reach dialogContent as one composable argument.
        ComposeLayoutDefaults.dialogContent(
            AppUtils.rememberLambda(
                1163543932,
                composer,
                AlertDialogContentSlot.DialogButtonsSlot(
                    dismissButton,
                    confirmButton
                )
            ),
            null,
            icon,
            title,
            text,
            shape,
            containerColor,
            tonalElevation,
            ColorSchemeResolver.resolve(DialogColorTokens.ActionLabelColor, composer),
            iconContentColor,
            titleContentColor,
            textContentColor,
            composer,
            6,
            0,
            2
        )
    }

    private class DialogButtonsSlot(
        private val dismissButton: Function2<Composer?, Int, Unit>?,
        private val confirmButton: Function2<Composer?, Int, Unit>
    ) : Function2<Composer?, Int, Unit> {

        override fun invoke(composer: Composer?, changed: Int) {
            // The same skip check runs at this level, so the buttons layout can be skipped even
            // when the outer slot runs.
            if ((changed and 3) == 2) {
                val composer2 = composer as ComposerImpl
                if (composer2.isSkipping()) {
                    composer2.skipToGroupEnd()
                    return
                }
            }

            ComposeLayoutDefaults.buttonsLayout(
                ComposeLayoutDefaults.mainAxisSpacing, ComposeLayoutDefaults.crossAxisSpacing,
                AppUtils.rememberLambda(
                    1887135077,
                    composer,
                    AlertDialogContentSlot.DialogButtonsSlot.DismissConfirmButtons(
                        dismissButton,
                        confirmButton
                    )
                ),
                composer, 438
            )
        }

        private class DismissConfirmButtons(
            private val dismissButton: Function2<Composer?, Int, Unit>?,
            private val confirmButton: Function2<Composer?, Int, Unit>
        ) : Function2<Composer?, Int, Unit> {

            override fun invoke(composer: Composer?, changed: Int) {
                if ((changed and 3) == 2) {
                    val composer2 = composer as ComposerImpl
                    if (composer2.isSkipping()) {
                        composer2.skipToGroupEnd()
                        return
                    }
                }

                val composer3 = composer as ComposerImpl
                // This group is started and ended whether dismissButton is null or not, so the
                // group structure stays the same when the dismiss button appears or disappears.
                composer3.startGroup(1497073862)
                if (dismissButton != null) {
                    dismissButton.invoke(composer3, 0)
                }
                composer3.endGroup(false)

                // The confirm button is emitted after the dismiss group, so it always comes last
                // in the buttons layout.
                confirmButton.invoke(composer3, 0)
            }
        }
    }
}
