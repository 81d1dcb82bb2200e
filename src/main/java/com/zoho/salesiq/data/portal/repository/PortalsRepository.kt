/*
 * Implements the portal repository by passing creation and time zone lookup to the remote data
 * source, and by keeping portal configurations in the SIQ_PORTALS row of the current SOID.
 * syncPortalConfigurations fetches from the server, stores the JSON in the PORTALCONFIG column and
 * returns the parsed object. getPortalConfigurations reads that column back without any network
 * call, so its value stays null until a sync has stored something.
 */
package com.zoho.salesiq.data.portal.repository

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.portal.datasources.remote.PortalsRemoteDataSource
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.util.SalesIQUtil

class PortalsRepository(
    private val portalsRemoteDataSource: PortalsRemoteDataSource,
    private val gson: Gson
) : BasePortalRepository {

    override suspend fun createPortal(
        name: String,
        phone: String,
        timeZone: String
    ): SiqResult<Unit> {
        return portalsRemoteDataSource.createPortal(name, phone, timeZone)
    }

    /**
     * Reduces a successful remote response to its timeZoneId alone, and passes the error through
     * unchanged when the call failed.
     */
    override suspend fun getTimeZone(offset: String): SiqResult<String> {
        val timeZoneResponse = portalsRemoteDataSource.getTimeZone(offset)
        return if (timeZoneResponse.isSuccess) {
            SiqResult(timeZoneResponse.getOrNull()?.timeZoneId)
        } else {
            SiqResult(timeZoneResponse.errorOrNull())
        }
    }

    override suspend fun syncPortalConfigurations(portal: Portal):
            SiqResult<PortalConfigurations> {
        val screenName = portal.screenName
        var portalConfigurations : PortalConfigurations? = null
        val configurationsResult = portalsRemoteDataSource.getPortalConfigurations(screenName)
        if (configurationsResult.isSuccess) {
            val table = SalesIQContract.PortalsImpl.CONTENT_URI
            val values = ContentValues()
            // Serializing the response to JSON and parsing it back converts the remote type into
            // the domain PortalConfigurations, and it yields the same string that is cached in the
            // database.
            val configurations = gson.toJson(configurationsResult.getOrNull())
            portalConfigurations = gson.fromJson(configurations, PortalConfigurations::class.java)
            values.put("PORTALCONFIG", configurations)
            // The update targets the row of the current SOID rather than anything taken from the
            // passed portal.
            CursorUtility.update(SalesIQApplication.getAppContentResolver(), table, values, "SOID =? ", arrayOf(SalesIQUtil.getCurrentSOID().toString()))
        } else {
            return SiqResult(configurationsResult.errorOrNull())
        }

        // If the fetch failed, the remote error was returned above.
        return SiqResult(portalConfigurations)
    }

    override suspend fun getPortalConfigurations(portal: Portal):
            SiqResult<PortalConfigurations> {
        // Like the sync, this lookup goes by the current SOID and does not use the portal
        // argument.
        val query = "SELECT PORTALCONFIG FROM SIQ_PORTALS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'"
        var cursor: Cursor? = null
        var portalConfigurations : PortalConfigurations? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)
            // Only the first matching row is read. With no row, or on any exception, the result
            // carries a null value.
            if (cursor!!.moveToFirst()) {
                val portalConfigStr = cursor.getString(cursor.getColumnIndex("PORTALCONFIG"))
                portalConfigurations = gson.fromJson(portalConfigStr, PortalConfigurations::class.java)
            }
        } catch (ex : Exception){   }
        finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return SiqResult(portalConfigurations)
    }

}
