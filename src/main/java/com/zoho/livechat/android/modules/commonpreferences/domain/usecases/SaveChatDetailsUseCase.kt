/*
 * Forwards the chat operator's email to the preference repository. A null email is passed through
 * unchanged rather than filtered here.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class SaveChatDetailsUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    fun setChatOperatorEmail(email: String?) = commonPreferencesRepository.setOperatorEmail(email)
}
