/*
 * Shows the file size limit dialog and passes it a callback that hides the fragment's loading
 * indicator.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

class LargeFileCoroutine(private val fragment: ChatFragment) {

    operator fun invoke() {
        fragment.showFileSizeLimitDialog(false, {
            fragment.hideLoading()
        })
    }
}
