/*
 * When kind is 0, it adds one lazy-list item that renders content built from a preview
 * configuration and a view model. Any other kind launches a snackbar action for the given text in
 * a coroutine scope, guarded by the runner.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Two single-argument lambdas sharing one class; kind selects the body.
class TemplateLambda(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The casts depend on kind, so first, second and value must have the matching
                // types, or a ClassCastException is thrown.
                val config = first as PreviewScreenConfiguration
                val viewModel = second as WhatsappTemplatesViewModel
                val listScope = value as LazyListScope
                val content = ComposeContent6(16, config, viewModel)
                listScope.item { content.invoke(this, currentComposer, 0) }
            }
            else -> {
                val scope = first as CoroutineScope
                val runner = second as MutexGuardedRunner
                val text = value as String
                scope.launch(block = ShowSnackBarAction(runner, text))
            }
        }
    }
}
