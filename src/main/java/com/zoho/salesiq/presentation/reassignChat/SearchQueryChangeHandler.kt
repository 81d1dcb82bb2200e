/*
 * Passes each changed search text straight to the view model's onValueChange.
 */
package com.zoho.salesiq.presentation.reassignChat

class SearchQueryChangeHandler(
    private val viewModel: ReassignChatViewModel
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        viewModel.onValueChange(query)
    }
}
