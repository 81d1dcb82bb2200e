/*
 * Runs portal-level sync and lookup work for the current portal through use cases held by one
 * shared instance. That instance's init fills four lateinit use-case fields from the application's
 * AppComponent. Each static function reads the current portal from SalesIQUtil and passes it to a
 * use case. Most of them launch on the application scope with Dispatchers.IO and return at once,
 * while getPortalConfigurations blocks its caller. A successful configuration sync writes the
 * result into SalesIQCache and sends a local broadcast.
 */
package com.zoho.salesiq.presentation.portal.utils

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.util.ApiUtil
import dagger.hilt.android.EntryPointAccessors
import unnamed.AppUtils
import com.zoho.salesiq.domain.conversations.usecases.SyncSupportedLanguagesUseCase
import com.zoho.salesiq.domain.integrations.usecases.SyncIntegrationUseCase
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.domain.portal.usecases.GetPortalConfigurationsUseCase
import com.zoho.salesiq.domain.portal.usecases.SyncPortalConfigurationsUseCase
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxMaybe

class PortalsUtil {


    companion object {
        /**
         * Built when the companion is first touched, so injection runs then; the app context and
         * its injector must already exist.
         */
        private val instance = PortalsUtil()
        private val appScope: CoroutineScope = SalesIQApplication.applicationScope

        val portalsUtil: PortalsUtil
            get() {
                return instance
            }

        @JvmStatic
        fun syncPortalConfigurations() {
            // The caller returns before the sync finishes; nothing reports the outcome back.
            appScope.launch(Dispatchers.IO) {
                val portal = SalesIQUtil.getCurrentPortal()
                val result = portalsUtil.syncPortalConfigurations.invoke(portal)

                // A failed result leaves the cached configuration unchanged and sends no
                // broadcast.
                if (result.isSuccess) {
                    // A success that carries null also skips both the cache write and the
                    // broadcast.
                    result.getOrNull()?.let {
                        SalesIQCache.getInstance().currentPortalConfig = it

                        // Tell listeners that the portal configuration has been refreshed
                        val intent = Intent("SALESIQRECEIVER")
                        // Receivers filter on the action "SALESIQRECEIVER" and tell this event
                        // apart by these two extras.
                        intent.putExtra("module", "108")
                        intent.putExtra("refresh", true)
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)

                    }
                }
            }
        }

        @JvmStatic
        fun syncIntegrations() {
            appScope.launch(Dispatchers.IO) {
                val portal = SalesIQUtil.getCurrentPortal()
                // Only the GOOGLE_TRANSLATION integration is synced here, and the result is
                // ignored.
                portalsUtil.syncIntegration.invoke(
                    portal,
                    SyncIntegrationUseCase.Integration.GOOGLE_TRANSLATION
                )
            }
        }

        @JvmStatic
        fun getPortalConfigurations(): PortalConfigurations? {
            // rxMaybe runs the suspend block, and blockingGet holds the calling thread until it
            // ends. A failed or null result completes the Maybe empty, so this function returns
            // null.
            val portalConfigurations = rxMaybe {
                val portal = SalesIQUtil.getCurrentPortal()
                val result = portalsUtil.getPortalConfigurations.invoke(portal)
                result.getOrNull()
            }.blockingGet()

            return portalConfigurations
        }


        /**
         * Run once per app version before the scope check: the conversations' last-modified times
         * are levelled by the DAO's updateConversationsLastModifiedTime, on the application scope.
         */
        @JvmStatic
        fun clearConversationsLastModifiedTime() {
            appScope.launch(Dispatchers.IO) {
                // Room is reached through a Hilt entry point on the app context, not through the
                // AppComponent injection used in init.
                EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                    .roomDb().conversationsDao.updateConversationsLastModifiedTime()
            }
        }

        /**
         * After an app update (the stored version is not the running one) the signed-in
         * operator's portal user record, which carries the status, is fetched again. Nothing
         * happens without a current portal.
         */
        @JvmStatic
        fun updateUserStatusOnVersionOrTimeChange() {
            if (!AppUtils.isSameAppVersion()) {
                ApiUtil.fetchPortalUsers(SalesIQUtil.getCurrentScreenName())
            }
        }

        @JvmStatic
        fun syncSupportedLanguages() {
            appScope.launch(Dispatchers.IO) {
                val portal = SalesIQUtil.getCurrentPortal()
                // The returned value is discarded, so failures have no effect on the caller.
                portalsUtil.syncSupportedLanguages.invoke(portal)
            }
        }
    }

    /**
     * Fills the lateinit fields below; any companion function used before this injection succeeds
     * would fail on first field access.
     */
    init {
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).inject(this)
    }

    @Inject
    lateinit var syncPortalConfigurations: SyncPortalConfigurationsUseCase

    @Inject
    lateinit var syncIntegration: SyncIntegrationUseCase

    @Inject
    lateinit var syncSupportedLanguages: SyncSupportedLanguagesUseCase

    @Inject
    lateinit var getPortalConfigurations: GetPortalConfigurationsUseCase

}
