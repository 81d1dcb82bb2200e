package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment

/**
 * Shows the departments currently held by the departments state flow, if any.
 */
class DepartmentsObserverLambda(
    private val fragment: ArticlesFragment
) {
    /**
     * Does nothing while the state flow holds null; refresh runs only after the departments are
     * shown.
     */
    operator fun invoke() {
        (fragment.getViewModel().departmentsStateFlow).value?.let { departments ->
            fragment.showDepartments(departments)
            fragment.refresh()
        }
    }
}
