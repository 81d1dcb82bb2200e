/*
 * Answers role permission checks from a category-to-permissions map, kept as Gson JSON in the
 * roles SharedPreferences, and also stores the role id and two status flags there. The map is
 * parsed once and then cached in memory. updatePermissions replaces both the cache and the stored
 * JSON, and clearRolesAndPermissions drops both. Until a map exists every check returns true; once
 * it exists, a category absent from it is denied.
 */
package com.zoho.salesiq.data.rolesandpermissions.datasources.local

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.rolesandpermissions.di.entities.Permissions
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategoryActions
import kotlinx.coroutines.launch

/** The old roles data store (DataStore preferences), now only cleared. */
private val Context.rolesDatabase by preferencesDataStore(name = "roles_and_permissions")

class PermissionsUtil {

    companion object {

        /** The parsed permissions, kept in memory after the first read or update. */
        private var cachedPermissions: Map<PermissionsCategory, Permissions>? = null

        /** The "roles_and_permissions" preferences the application opens at start. */
        private val prefs: SharedPreferences
            get() = SalesIQApplication.getRolesAndPermissionsPreferences()!!

        private val gson = Gson()

        /**
         * Returns the cache if it is set. Otherwise it parses the stored JSON, caches the result
         * and returns it through the getter's own return. With no stored string the result stays
         * null, and the next call reads the preferences again.
         */
        private val permissions: Map<PermissionsCategory, Permissions>?
            private get() = cachedPermissions ?: prefs.getString("permissions", null)?.let {
                cachedPermissions = gson.fromJson(
                    it,
                    object : TypeToken<Map<@JvmSuppressWildcards PermissionsCategory, Permissions>>() {}.type
                )
                return cachedPermissions
            }

        @JvmStatic
        fun isSubCategoryEnabled(category: PermissionsCategory?, subCategory: PermissionsSubCategory): Boolean {
            // With no map there is nothing to restrict against, so the check allows everything.
            if (permissions == null) return true
            permissions!![category]?.also {
                // An enabled category grants the sub category only when it appears in
                // enabledSubCategories. A listing in disabledSubCategories, or in neither list,
                // gives false.
                return if (it.enabled) {
                    when {
                        it.enabledSubCategories?.contains(subCategory) == true -> true
                        it.disabledSubCategories?.contains(subCategory) == true -> false
                        else -> false
                    }
                } else false
            }
            // A category missing from the map, including a null category that has no entry, is
            // denied.
            return false
        }

        @JvmStatic
        fun isSubCategoryActionEnabled(
            category: PermissionsCategory?,
            subCategory: PermissionsSubCategory?,
            subCategoryAction: PermissionsSubCategoryActions
        ): Boolean {
            if (permissions == null) return true
            permissions!![category]?.also {
                return if (it.enabled) {
                    when {
                        // Once the sub category passes, or none is given while
                        // enabledSubCategories exists, the action list decides. For example, an
                        // enabled category with a null subCategory gives true only if the action
                        // is in enabledSubCategoriesActions.
                        it.enabledSubCategories != null &&
                                (subCategory == null || it.enabledSubCategories?.contains(subCategory) == true) -> {
                            when {
                                it.enabledSubCategoriesActions?.contains(subCategoryAction) == true -> true
                                it.disabledSubCategoriesActions?.contains(subCategoryAction) == true -> false
                                else -> false
                            }
                        }
                        subCategory != null && it.disabledSubCategories?.contains(subCategory) == true -> false
                        else -> false
                    }
                } else false
            }
            return false
        }

        @JvmStatic
        fun isCategoryEnabled(category: PermissionsCategory?): Boolean {
            if (permissions == null) return true
            permissions!![category]?.also {
                // Only the category's enabled flag counts here; its sub category lists are
                // ignored.
                return it.enabled == true
            }
            return false
        }

        /**
         * Reports whether a map is cached or stored, whatever it grants.
         */
        fun isPermissionsAvailable() = permissions != null

        @JvmStatic
        fun getRoleId(): String? {
            return prefs.getString("role_id", null)
        }

        fun getRolesAndPermissionsSyncStatus(): Boolean {
            return prefs.getBoolean("roles_and_permissions_sync_status", false)
        }

        fun updateRolesAndPermissionsSyncStatus(status: Boolean) {
            prefs.edit().putBoolean("roles_and_permissions_sync_status", status).apply()
        }

        fun getRolesAndPermissionsDialogStatus(): Boolean {
            return prefs.getBoolean("roles_and_permissions_dialog_status", false)
        }

        fun updateRolesAndPermissionsDialogStatus(status: Boolean) {
            prefs.edit().putBoolean("roles_and_permissions_dialog_status", status).apply()
        }

        fun updatePermissions(permissions: Map<PermissionsCategory, Permissions>) {
            // The cache is set first, so checks see the new map at once while apply() writes the
            // JSON asynchronously.
            cachedPermissions = permissions
            prefs.edit().putString(
                "permissions",
                gson.toJson(permissions)
            ).apply()
        }

        fun updateRoleId(id: String) {
            prefs.edit().putString("role_id", id).apply()
        }

        /** Clears every entry of the old roles data store. */
        fun clearOldDataStore() {
            // Runs on the application scope so the suspend DataStore edit does not block the
            // caller. The method returns before the clearing finishes.
            SalesIQApplication.applicationScope.launch {
                SalesIQApplication.getAppContext().rolesDatabase.edit { preferences ->
                    preferences.clear()
                }
            }
        }

        fun clearRolesAndPermissions() {
            // Resetting the cache makes the getter reread the preferences, find nothing, and let
            // every check allow. The sync and dialog flags are kept.
            cachedPermissions = null
            prefs.edit().apply {
                remove("permissions")
                remove("role_id")
            }.apply()
        }

    }

}
