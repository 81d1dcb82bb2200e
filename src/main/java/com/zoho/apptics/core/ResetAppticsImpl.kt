/*
 * Wipes stored analytics state at three levels. reset clears device, user and JWT rows. resetAll
 * clears every table and then all shared preferences, including each registered module's.
 * resetIfDCSwitched wraps resetAll but saves and restores the random id and key. Every public
 * method switches to the IO dispatcher, and the database steps go through safeDbCall with the
 * given wrapper.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.room.withTransaction
import com.zoho.apptics.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAppticsImpl(
    private val context: Context,
    private val appticsDBWrapper: AppticsDBWrapper,
    private val preference: SharedPreferences
) : ResetApptics {

    override suspend fun clearAllPref() {
        withContext(Dispatchers.IO) {
            preference.edit { clear() }
            // Each module in the registry holds its own preference file, so clearing only the core
            // preference would leave module data behind.
            AppticsModule.modulesRegistry.forEach { module ->
                module.preference.edit { clear() }
            }
        }
    }

    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            safeDbCall(appticsDBWrapper) {
                // Room's withTransaction commits the three deletes together, so an exception part
                // way rolls back to the previous devices, users and tokens.
                withTransaction {
                    deviceDao.resetDevices()
                    userDao.resetUsers()
                    jwtDao.clear()
                }
            }
            DebugLogger.debug("ResetApptics: Reset completed")
        }
    }

    override suspend fun resetAll() {
        withContext(Dispatchers.IO) {
            safeDbCall(appticsDBWrapper) {
                clearAllTables()
                clearAllPref()
            }
        }
    }

    /**
     * Resets all data while keeping the random id and key, then stores the current base URL.
     */
    override suspend fun resetIfDCSwitched() {
        DebugLogger.debug("ResetApptics: resetIfDCSwitched called")
        withContext(Dispatchers.IO) {
            DebugLogger.debug("ResetApptics: Call to reset")
            // Both values are read before resetAll wipes this preference file; a value that was
            // missing stays null and is not written back below.
            val randomId: String? = preference.getString("randomId", null)
            val hashKey: String? = preference.getString("key", null)
            resetAll()
            preference.edit {
                randomId?.let { putString("randomId", it) }
                hashKey?.let { putString("key", it) }
                // Written after the clear, so the current base URL survives the reset.
                putString("base_dc", context.baseUrl)
            }
            DebugLogger.debug("ResetApptics: Reset done")
        }
    }

}
