/*
 * Sends common-preference reads and writes to one of two data-source singletons. Operator email,
 * visitor location and the visitor-info map live in an in-memory source. Typed boolean, int, long
 * and string values go to a local source, keyed by the string that PreferenceKey.value maps each
 * key to. Calls to the in-memory source are wrapped in runCatching, so an exception comes back as
 * a SalesIQResult. Calls to the local source return that source's own SalesIQResult unchanged.
 * Both sources are looked up lazily on first use, and callers get the repository through
 * getInstance.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.repositories

import android.app.Application
import com.zoho.livechat.android.SIQVisitorLocation
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.value
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class CommonPreferencesRepository private constructor(application: Application) :
    BaseCommonPreferencesRepository {

    /**
     * Looked up on first access, so building the repository does not touch the in-memory
     * singleton.
     */
    private val commonPreferencesInMemoryDataSource: CommonPreferencesInMemoryDataSource by lazy {
        CommonPreferencesInMemoryDataSource.getInstance()
    }

    /**
     * The lazy lambda keeps the constructor's application so that the local source can be created
     * from it on first use.
     */
    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSource.getInstance(application)
    }

    override fun setOperatorEmail(email: String?): SalesIQResult<Unit> = runCatching {
        commonPreferencesInMemoryDataSource.chatOperatorEmail = email
    }.toSalesIQResult()

    override fun setLocation(
        siqVisitorLocation: SIQVisitorLocation?
    ): SalesIQResult<Unit> = runCatching {
        commonPreferencesInMemoryDataSource.siqVisitorLocation = siqVisitorLocation
    }.toSalesIQResult()

    override fun getLocation(): SalesIQResult<SIQVisitorLocation?> =
        runCatching { commonPreferencesInMemoryDataSource.siqVisitorLocation }.toSalesIQResult()

    /**
     * Writing an existing key replaces its earlier value in the shared map.
     */
    override fun addVisitorInfo(key: String, value: String): SalesIQResult<Unit> =
        runCatching { commonPreferencesInMemoryDataSource.visitorInfo[key] = value }.toSalesIQResult()

    override fun getVisitorInfo(): SalesIQResult<HashMap<String, String>> =
        runCatching { commonPreferencesInMemoryDataSource.visitorInfo }.toSalesIQResult()

    override fun removeVisitorInfo(key: String): SalesIQResult<Unit> =
        runCatching {
            commonPreferencesInMemoryDataSource.visitorInfo.remove(key)
            // Needed because remove returns the removed String?, which would otherwise become the
            // lambda's result and not match SalesIQResult<Unit>.
            Unit
        }.toSalesIQResult()

    /**
     * This and the typed methods below pass PreferenceKey.value as the storage key. Two keys that
     * mapped to the same string would therefore share one stored entry.
     */
    override fun getBoolean(
        preferenceKey: PreferenceKey,
        defaultValue: Boolean
    ): SalesIQResult<Boolean> =
        commonPreferencesLocalDataSource.getBoolean(preferenceKey.value, defaultValue)

    override fun getInt(
        preferenceKey: PreferenceKey,
        defaultValue: Int
    ): SalesIQResult<Int> =
        commonPreferencesLocalDataSource.getInt(preferenceKey.value, defaultValue)

    override fun putBoolean(
        preferenceKey: PreferenceKey,
        value: Boolean
    ): SalesIQResult<Unit> =
        commonPreferencesLocalDataSource.setBoolean(preferenceKey.value, value)

    override fun putInt(preferenceKey: PreferenceKey, value: Int): SalesIQResult<Unit> =
        commonPreferencesLocalDataSource.putInt(preferenceKey.value, value)

    override fun putString(
        preferenceKey: PreferenceKey,
        value: String
    ): SalesIQResult<Unit> = commonPreferencesLocalDataSource.putString(preferenceKey.value, value)

    override fun putLong(preferenceKey: PreferenceKey, value: Long): SalesIQResult<Unit> =
        commonPreferencesLocalDataSource.putLong(preferenceKey.value, value)

    /**
     * The nullable value argument goes to the local source in the same position that defaultValue
     * takes in getBoolean and getInt.
     */
    override fun getString(
        preferenceKey: PreferenceKey,
        value: String?
    ): SalesIQResult<String?> = commonPreferencesLocalDataSource.getString(preferenceKey.value, value)

    override fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean> =
        commonPreferencesLocalDataSource.contains(preferenceKey.value)


    companion object {
        // Holds the repository returned by getInstance. The lock object guards only the
        // create-and-store step.
        private var instance: CommonPreferencesRepository? = null
        private var lock = Any()

        // Reads the stored instance once. If it is null, builds a new repository inside the lock,
        // stores it and returns it. Otherwise it returns the stored one.
        internal fun getInstance(application: Application): CommonPreferencesRepository {
            var value = instance
            if (value == null) {
                synchronized(lock) {
                    value = CommonPreferencesRepository(application)
                    instance = value
                }
            }
            return value!!
        }
    }
}
