/*
 * Composable wrapper that passes every argument to StatusChecks unchanged and in the same order.
 * It adds no state or layout of its own.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
internal fun RenderDialogLambda(
    diagnoseItems: List<DiagnoseItem>,
    itemDefaultLoadingTime: Map<String, Long>,
    loadingAnimationStatus: Map<String, LoadingStatus>,
    redirect: (NamedValue, ResultStatus) -> Unit,
    customCheckTitles: Map<String, Map<ResultStatus, String>>,
    onDismissRequest: () -> Unit
) {
    StatusChecks(
        diagnoseItems,
        itemDefaultLoadingTime,
        loadingAnimationStatus,
        redirect,
        customCheckTitles,
        onDismissRequest
    )
}
