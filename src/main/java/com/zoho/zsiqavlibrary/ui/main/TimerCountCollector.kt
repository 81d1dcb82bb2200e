/*
 * Stores emitted timer text as the call timer, skipping empty strings so the last stored value
 * stays.
 */
package com.zoho.zsiqavlibrary.ui.main

import kotlinx.coroutines.flow.FlowCollector

class TimerCountCollector(private val viewModel: CallViewModel) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            viewModel.callTimer = value
        }
    }
}
