/*
 * A saved-state view model factory that resolves view models from a Koin scope. Construction fails
 * unless the parameters carry a registry owner. Each creation wraps the caller's parameters, or an
 * empty holder, together with the saved-state handle, and looks up the configured class in the
 * scope.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.emptyParametersHolder

class KoinViewModelFactory<T : klg> (
    val scope: Scope,
    val parameters: ViewModelParameter<T>,
) : b5(
    parameters.registryOwner ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    parameters.state?.invoke()
) {
    override fun <T : klg> b(
        key: String,
        modelClass: Class<T>,
        handle: jed
    ): T {
        val args = parameters.parameters?.invoke() ?: emptyParametersHolder()
        val extras = HandleParametersHolder(args, handle)
        return scope.get(parameters.clazz, parameters.qualifier, extras) as T
    }
}
