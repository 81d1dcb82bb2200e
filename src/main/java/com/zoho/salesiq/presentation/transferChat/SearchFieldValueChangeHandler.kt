/*
 * Forwards each new search field text to the view model's onValueChange.
 */
package com.zoho.salesiq.presentation.transferChat

internal class SearchFieldValueChangeHandler(
    private val viewModel: TransferChatViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.onValueChange(value)
    }
}
