/*
 * Lets a navigation host change its controller's lifecycle owner, moving the shared observer from
 * the old owner to the new one, and set its view model store.
 */
package unnamed

import android.content.Context
import androidx.navigation.NavControllerViewModel

class NavControllerBinder(context: Context) : NavigationHost(context) {
    fun setLifecycleOwner(owner: LifecycleHolder) {
        val lifecycleObserver = navController.lifecycleObserver

        if (owner == navController.lifecycleOwner) return

        navController.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)

        navController.lifecycleOwner = owner
        owner.lifecycle.addObserver(lifecycleObserver)
    }


    fun setViewModelStore(viewModelStore: ModelStore) {
        // When the store yields the view model already in use, the call returns before the back
        // stack check.
        if (navController.viewModel == NavControllerViewModel.getInstance(viewModelStore)) return
        check(navController.backStack.isEmpty()) {
            "ViewModelStore should be set before setGraph call"
        }
        navController.viewModel = NavControllerViewModel.getInstance(viewModelStore)
    }
}
