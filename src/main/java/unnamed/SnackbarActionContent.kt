/*
 * Draws the action label as a clickable item in a colour derived from actionColor. A click resumes
 * the snackbar's pending continuation with ActionPerformed.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Кнопка действия снекбара: по нажатию завершает ожидание с результатом [vae.ActionPerformed].
 */
@Composable
fun SnackbarActionContent(
    actionColor: Long,
    snackbarData: u9e,
    actionLabel: String
) {
    val color = vf1.c(actionColor)
    // The handler is keyed on snackbarData, so it is rebuilt only when the snackbar changes.
    val onClick = remember(snackbarData) {
        {
            val continuation = (snackbarData as eae).d
            if (continuation.a()) {
                continuation.resumeWith(Result.success(vae.ActionPerformed))
            }
        }
    }

    nf1.e(onClick, null, color) {
        pcf.b(actionLabel)
    }
}
