/*
 * Reads, syncs and reshapes portal integration data by combining a remote fetcher with a local
 * DAO. Reads come only from the local store. syncIntegration writes a remote result into that
 * store, so a portal's integration must be synced before getIntegrationForPortal can find it.
 * updateIntegrationIds writes the ids of enabled integrations onto the portal row through the
 * content resolver. getTicketDetails flattens a fetched ticket into a JSON object of fixed keys.
 * Remote calls use the portal's screenName, while stored rows use its soid.
 */
package unnamed

import android.content.ContentValues
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity
import com.zoho.salesiq.data.integrations.datasources.remote.responses.IntegrationResponse
import com.zoho.salesiq.data.integrations.datasources.remote.responses.PortalIntegrationListResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.integrations.entities.Integration
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable

class IntegrationsRepository(
    val integrationsRemoteDataSource: IntegrationMessageFetcher,
    val integrationsLocalDataSource: IntegrationsLocalSource,
    val gson: Gson,
) : IntegrationRepository {

    override suspend fun getIntegrationForPortal(
        portal: Portal,
        key: String,
    ): SiqResult<Integration?> {
        // A missing row gives a null entity, so the method returns a result holding null and no
        // integration is built.
        val entity = integrationsLocalDataSource.dao
            .getIntegration(portal.soid, key)
        val res = entity?.run {
            // The three flags are derived from stored strings: auto translation holds only when
            // translationMode is exactly "auto", and the third flag holds only when the parsed
            // connected account has key_failure equal to "yes".
            Integration(
                enabled,
                translationMode == "auto",
                gson.e(
                    IntegrationResponse.ConnectedAccount::class.java,
                    connectedAccount,
                ).key_failure == "yes",
            )
        }

        return SiqResult(res)
    }

    override suspend fun syncIntegration(
        portal: Portal,
        key: String,
    ): SiqResult<IntegrationResponse?> {
        // The remote result is returned whether or not it could be stored.
        val res = integrationsRemoteDataSource.fetchIntegration(portal.screenName, key)
        if (res.isSuccess) {
            res.getOrNull()?.run {
                // connectedAccount is stored as JSON text, which is the form
                // getIntegrationForPortal parses back.
                val entity = IntegrationEntity(
                    portalId = portal.soid.toString(),
                    appName = name,
                    connectedAccount = gson.toJson(connectedAccount),
                    enabled = enabled,
                    translationMode = translationMode,
                )
                integrationsLocalDataSource.dao.insertIntegration(entity)
            }
        }

        return SiqResult(res)
    }

    override suspend fun updateIntegrationIds(portal: Portal): SiqResult<List<PortalIntegrationListResponse>?> {
        val res = integrationsRemoteDataSource.fetchMessageResponse(portal.screenName)
        if(res.isSuccess) {
            // Store the ids of the enabled integrations on the portal row
            val list = res.getOrNull()?: emptyList()
            // Example: enabled "zohocrm", "clearbitenrichment" and "clearbitreveal" map to 2, 16
            // and 16; distinct leaves 2 and 16, giving ["2", "16"]. Names missing from
            // integrationIds are dropped.
            val ids = list
            .filter { it.status == "enabled" }
            .mapNotNull { integrationIds[it.name] }
            .distinct()
            .map { it.toString() }

            // Any exception while writing the ids is discarded, and the remote result is still
            // returned.
            try {
                val strin = HttpDataWraper.getString(ArrayList(ids))

                val values = ContentValues().apply { put("INTEGIDS", strin) }
                CursorUtility.update(
                    SalesIQApplication.getAppContentResolver(),
                    SalesIQContract.PortalsImpl.CONTENT_URI,
                    values,
                    "SOID =?",
                    arrayOf(portal.soid.toString())
                )
                // Sets the cached articles list to null after the portal row is updated.
                ArticlesAndFaqsCache.getInstance().articlesList = null
            } catch (e: Exception) {
            }
        }
        return SiqResult(res)
    }

    override suspend fun getTicketDetails(
        portal: Portal,
        portalKey: String,
        ticketKey: String,
    ): SiqResult<String?> {
        val res = integrationsRemoteDataSource.fetchTicket(portal.screenName, portalKey, ticketKey)
        if (res.isSuccess) {
            val htable = Hashtable<String, String?>()
            res.getOrNull()?.run {
                putValue("id", ticketNumber, htable)
                putValue("status", status, htable)
                putValue("subject", subject, htable)
                putValue("ctime", createdTime, htable)
                putValue("url", link, htable)
                putValue("dept", department?.name, htable)
                putValue("caseid", ticketId, htable)
                putValue("email", emailId, htable)
                putValue("created_by", assigneeName, htable)
                putValue("priority", priority, htable)
                putValue("due_date", dueDate, htable)
            }

            // On success the table is serialized as one JSON object. If the success value is null,
            // the table stays empty.
            return SiqResult(gson.toJson(htable))
        } else {
            // A failed fetch is passed on through propagateFailure, and no JSON is built.
            return propagateFailure(res, SiqResult)
        }
    }

    companion object {
        @JvmField
        val integrationIds = mapOf(
            "zohocrm" to 2,
            "salesforce" to 12,
            "zohodesk" to 3,
            "zendesk" to 11,
            "zohocampaign" to 6,
            "mailchimp" to 10,
            "clearbitenrichment" to 16,
            "clearbitreveal" to 16,
        )
    }
}
