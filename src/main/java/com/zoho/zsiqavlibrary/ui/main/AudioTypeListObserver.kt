/*
 * Copies each audio type list the audio manager emits into the view model's audioTypeList.
 */
package com.zoho.zsiqavlibrary.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AudioTypeListObserver(private val viewModel: CallViewModel) {


    suspend fun invoke(scope: CoroutineScope) {
        viewModel.audioManager.audioTypeList.collectLatest {
            viewModel.audioTypeList = it
        }
    }
}
