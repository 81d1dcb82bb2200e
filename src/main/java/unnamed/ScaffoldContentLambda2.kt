/*
 * Holds the parameters of a scaffold and, when invoked as a composable, draws a surface in
 * backgroundColor and contentColor. Inside the surface, ScaffoldHelper.LayoutScaffold arranges the
 * bars, content, snackbar and floating action button. The surface modifier reports window insets.
 * The listener combines them with contentWindowInsets and writes them to safeInsets.insetsState,
 * and that same holder is passed to LayoutScaffold.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ScaffoldContentLambda2 (
    private val safeInsets: SafeInsetsHolder,
    private val contentWindowInsets: Dimensions,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val isFloatingActionButtonDocked: Boolean,
    private val floatingActionButtonPosition: Int,
    private val topBar: @Composable () -> Unit,
    private val content: @Composable ((PaddingValues3) -> Unit),
    private val floatingActionButton: @Composable () -> Unit,
    private val bottomBar: @Composable () -> Unit,
    private val snackbarHost: @Composable ((MutexGuardedRunner) -> Unit),
    private val scaffoldState: ScaffoldState,
) {

    /**
     * remember is keyed on both inset holders, so the listener lambda stays the same instance
     * across recompositions until one of them changes.
     */
    @Composable
    operator fun invoke(modifier: Modifier2) {
        // Stores the content insets combined with the insets reported by the modifier.
        val onCombinedInsetsChanged = remember(safeInsets, contentWindowInsets) { { insets: Dimensions ->
            safeInsets.insetsState.value = CombinedInsets(contentWindowInsets, insets)
        } }
        EditorComposeUtils.EditorSurface(modifier = ComposeNodeHelper.wrapModifier(modifier, InsetsDefaults, ProvideWindowInsetsListener(onCombinedInsetsChanged)), color = backgroundColor, contentColor = contentColor) {
            // The snackbar slot reads scaffoldState.snackbarHostState each time it composes, and
            // floatingActionButton is passed under the parameter name fab.
            ScaffoldHelper.LayoutScaffold(
                isFloatingActionButtonDocked = isFloatingActionButtonDocked,
                floatingActionButtonPosition = floatingActionButtonPosition,
                topBar = topBar,
                content = content,
                snackbar = { snackbarHost(scaffoldState.snackbarHostState) },
                fab = floatingActionButton,
                safeInsets = safeInsets,
                bottomBar = bottomBar
            )
        }
    }
}
