/*
 * Loads options for the query through the field holder and stores the full list on the dialog. The
 * adapter gets only the options whose label passes StringUtils3.contains with the query, and the
 * search progress flag is raised before the load and cleared after it.
 */
package unnamed

import com.zoho.messaging.platform.forms.data.model.Form

internal class FormOptionSearchLambda(
    private val dialog: FormSelectDialog,
    private val fieldHolder: FormFieldHolder,
    private val query: String
) : suspend (qv3) -> Unit {

    override suspend operator fun invoke(scope: qv3): Unit {
        dialog.searchView?.showSearchProgress = true

        val result = (fieldHolder as OptionLoader).loadOptions(query)
        // A null result or null options leaves the dialog data and the adapter unchanged.
        result?.options?.let { options ->
            dialog.data = options

            val adapter = dialog.selectAdapter
            val filteredList:MutableList<Form.Input.Option> = options.filterTo(
                ArrayList(), { StringUtils3.contains(it.label, query, true) })
            adapter.items = filteredList
            adapter.notifyDataSetChanged()
        }
        dialog.searchView?.showSearchProgress = false
    }

}
