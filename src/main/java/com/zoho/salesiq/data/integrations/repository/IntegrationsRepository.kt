/*
 * Connects the integration data sources to the domain layer: ticket sync flattens one remote desk
 * ticket into a JSON string, integration sync stores the fetched integration as a Room entity
 * under the portal's soid, and getIntegration reads back only that stored copy.
 */
package com.zoho.salesiq.data.integrations.repository

import com.google.gson.Gson
import com.zoho.salesiq.data.integrations.datasources.local.IntegrationsLocalDataSource
import com.zoho.salesiq.data.integrations.datasources.remote.IntegrationsRemoteDataSource
import com.zoho.salesiq.data.integrations.repository.mapper.toDomainEntity
import com.zoho.salesiq.data.integrations.repository.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.integrations.entities.Integration
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository

import java.util.Hashtable

import javax.inject.Inject

class IntegrationsRepository @Inject constructor(
    private val integrationsRemoteDataSource: IntegrationsRemoteDataSource,
    private val integrationsLocalDataSource: IntegrationsLocalDataSource,
    private val gson: Gson
) : BaseIntegrationsRepository {

    override suspend fun syncTicketInfo(
        portal: Portal,
        integrationName: String,
        ticketId: String
    ): SiqResult<String> {
        val result = integrationsRemoteDataSource.getDeskTicket(portal.screenName, integrationName, ticketId)
        return if (result.isSuccess) {
            // Hashtable takes no null values, so the optional fields below are put only when
            // present; its key order is not fixed, so the JSON key order is not either.
            val details = Hashtable<String, Any?>()
            // A success with no body leaves the table empty and yields the JSON string {}.
            result.getOrNull()?.let { ticket ->
                details.put("id", ticket.ticketNumber)
                details.put("status", ticket.status)
                details.put("subject", ticket.subject)
                details.put("ctime", ticket.createdTime)
                details.put("url", ticket.link)
                ticket.department?.name?.let {
                    details.put("dept", it)
                }
                details.put("caseid", ticket.ticketId)
                details.put("email", ticket.emailId)
                // The created_by key holds the assignee name.
                ticket.assigneeName?.let {
                    details.put("created_by", it)
                }
                ticket.priority?.let {
                    details.put("priority", it)
                }
                ticket.dueDate?.let {
                    details.put("due_date", it)
                }
            }
            SiqResult.success(gson.toJson(details))
        } else {
            // The remote error is passed on unchanged and no JSON is built.
            SiqResult.failure(result.errorOrNull()!!)
        }
    }

    override suspend fun syncIntegration(
        portal: Portal,
        integrationName: String
    ): SiqResult<Unit> {
        // The screen name selects the remote path, while soid below keys the stored row.
        val result = integrationsRemoteDataSource.getIntegration(portal.screenName, integrationName)
        if (result.isSuccess) {
            // If the body is null or toRoomEntity returns null, nothing is stored.
            result.getOrNull()?.let { integrationResponse ->
                integrationResponse.toRoomEntity(
                    portal.soid.toString(),
                    gson
                )?.let { integrationEntity ->
                    integrationsLocalDataSource.insertIntegration(integrationEntity)
                }
            }
        }
        // A failed remote call is handed back as a failure carrying its error
        return if (result.isSuccess) {
            // Success here means only that the remote call succeeded, not that a row was written.
            SiqResult.success(Unit)
        } else {
            SiqResult.failure(result.errorOrNull()!!)
        }
    }

    override suspend fun getIntegration(
        portal: Portal,
        integrationName: String
    ): SiqResult<Integration> {
        // Only the local store is read; nothing is fetched here, so data appears only after an
        // earlier syncIntegration stored it.
        return SiqResult(
            integrationsLocalDataSource.getIntegration(
                portal.soid,
                integrationName
            )?.toDomainEntity(gson)
        )
    }
}
