/*
 * Asks the call repository to clear its stored info message date, once per invocation.
 */
package com.zoho.zsiqavlibrary.ui.main

import kotlinx.coroutines.CoroutineScope

class ClearInfoMessageAction(private val viewModel: CallViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        viewModel.callRepository.clearInfoMessageDate()
    }
}
