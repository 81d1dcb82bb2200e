/*
 * A thin read-side wrapper that forwards each lookup to the injected repository and returns its
 * SalesIQResult unchanged. When a caller omits the default, it is false, 0 or null.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class GetDataFromSharedPreferencesUseCases(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {

    fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean = false) = commonPreferencesRepository.getBoolean(preferenceKey, defaultValue)

    fun getInt(preferenceKey: PreferenceKey, defaultValue: Int = 0) = commonPreferencesRepository.getInt(preferenceKey, defaultValue)

    fun getString(preferenceKey: PreferenceKey, defaultValue: String? = null) = commonPreferencesRepository.getString(preferenceKey, defaultValue)

    fun contains(preferenceKey: PreferenceKey) = commonPreferencesRepository.contains(preferenceKey)

    /**
     * A one-argument call such as getBoolean(key) resolves to this overload rather than the
     * defaulted one. Because it passes false explicitly, both routes perform the same lookup.
     */
    fun getBoolean(preferenceKey: PreferenceKey) = getBoolean(preferenceKey, false)

    fun getInt(preferenceKey: PreferenceKey) = getInt(preferenceKey, 0)

    fun getString(preferenceKey: PreferenceKey) = getString(preferenceKey, null)
}
