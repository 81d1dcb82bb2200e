/*
 * The write-side counterpart to the read use cases: each put forwards the key and value straight
 * to the repository and returns its SalesIQResult<Unit>, with no validation or transformation.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class SaveDataToSharedPreferencesUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {

    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean) = commonPreferencesRepository.putBoolean(preferenceKey, value)

    fun putInt(preferenceKey: PreferenceKey, value: Int) = commonPreferencesRepository.putInt(preferenceKey, value)

    /**
     * The string must be non-null, since this class offers no way to write a null or remove a
     * value.
     */
    fun putString(preferenceKey: PreferenceKey, value: String) = commonPreferencesRepository.putString(preferenceKey, value)

    fun putLong(preferenceKey: PreferenceKey, value: Long) = commonPreferencesRepository.putLong(preferenceKey, value)
}
