/*
 * Defines the contract the preference use cases call for typed reads and writes keyed by
 * PreferenceKey, plus the operator email, the visitor location and free-form visitor info entries.
 * Every operation returns a SalesIQResult rather than a bare value, so callers must unwrap success
 * or failure themselves.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.repositories

import com.zoho.livechat.android.SIQVisitorLocation
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import java.util.HashMap

internal interface BaseCommonPreferencesRepository {

    fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean>

    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): SalesIQResult<Unit>

    fun getInt(preferenceKey: PreferenceKey, defaultValue: Int): SalesIQResult<Int>

    fun putInt(preferenceKey: PreferenceKey, value: Int): SalesIQResult<Unit>

    /**
     * Despite its name, callers pass their default value as this second parameter, and the result
     * is nullable.
     */
    fun getString(preferenceKey: PreferenceKey, value: String?): SalesIQResult<String?>

    fun putString(preferenceKey: PreferenceKey, value: String): SalesIQResult<Unit>

    fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean>

    fun putLong(preferenceKey: PreferenceKey, value: Long): SalesIQResult<Unit>

    fun setOperatorEmail(email: String?): SalesIQResult<Unit>

    fun getLocation(): SalesIQResult<SIQVisitorLocation?>

    fun setLocation(siqVisitorLocation: SIQVisitorLocation?): SalesIQResult<Unit>

    fun addVisitorInfo(key: String, value: String): SalesIQResult<Unit>

    fun removeVisitorInfo(key: String): SalesIQResult<Unit>

    fun getVisitorInfo(): SalesIQResult<HashMap<String, String>>
}
