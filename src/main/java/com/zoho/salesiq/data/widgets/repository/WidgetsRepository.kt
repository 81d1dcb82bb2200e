/*
 * Connects the remote widget API with local widget storage for one module entity. syncWidgets
 * fetches widgets remotely and writes them locally under the portal's soid, module and entityId.
 * getWidgets reads rows under that same key, so it only sees what syncWidgets or updateWidgets
 * stored. Remote calls are addressed by the portal's screenName. Their results are rewrapped: on
 * success the payload goes through the gson-based mappers, and on failure the remote error is
 * passed on. The form and action calls map their reply into a Widget under the caller's widgetId,
 * while the file upload and delete calls return the remote result as it is.
 */
package com.zoho.salesiq.data.widgets.repository

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.data.widgets.datasources.local.WidgetsLocalDataSource
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity
import com.zoho.salesiq.data.widgets.datasources.remote.WidgetsRemoteDataSource
import com.zoho.salesiq.data.widgets.repository.mapper.toDomainEntity
import com.zoho.salesiq.data.widgets.repository.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * The one injected gson is used by every mapper call and by updateWidgets, so stored JSON is
 * written and read with the same configuration.
 */
class WidgetsRepository @Inject constructor(
    private val gson: Gson,
    private val widgetsLocalDataSource: WidgetsLocalDataSource,
    private val widgetsRemoteDataSource: WidgetsRemoteDataSource
) : BaseWidgetsRepository {

    override suspend fun syncWidgets(
        clientType: String?,
        portal: Portal,
        module: String,
        entityId: Long,
        multiThread: Boolean?,
        progressive: Boolean?,
        widgetIds: List<String>?
    ): SiqResult<Unit> {
        // The filter argument is always the fixed "integration,custom". widgetIds are
        // comma-joined, so ["a","b"] becomes "a,b", and a null list stays null rather than
        // becoming an empty string.
        val result = widgetsRemoteDataSource.getWidgetsForModule(
            clientType,
            portal.screenName,
            module,
            entityId,
            multiThread,
            progressive,
            "integration,custom",
            widgetIds?.joinToString(",")
        )
        return if (result.isSuccess) {
            // Assumes a successful result always holds a payload; the !! throws if it does not.
            // Rows are keyed by soid, module and entityId so that getWidgets finds them with the
            // same three values.
            widgetsLocalDataSource.addWidgets(
                result.getOrNull()!!.toRoomEntity(
                    gson,
                    portal.soid,
                    module,
                    entityId
                )
            )
            SiqResult.success(Unit)
        } else SiqResult.failure(result.errorOrNull()!!)
    }

    override suspend fun getWidgets(
        portal: Portal,
        module: String,
        entityId: Long
    ): SiqResult<Flow<List<Widget>?>> {
        // Queried with the same soid, module and entityId triple that syncWidgets and
        // updateWidgets write under.
        val daoFlow = widgetsLocalDataSource.getWidgets(portal.soid, module, entityId)
        // Emits null when no widgets are stored for this entity
        return SiqResult.success(object : Flow<List<Widget>?> {
            // Mapping runs once for each value the stored-widget flow emits while a collector is
            // active. A null value passes through the safe call unchanged instead of being mapped.
            override suspend fun collect(collector: FlowCollector<List<Widget>?>) {
                daoFlow.collect {
                    collector.emit(it?.toDomainEntity(gson))
                }
            }
        })
    }

    override suspend fun getWidgetsMeta(
        clientType: String?,
        portal: Portal,
        appId: Long,
        type: String?,
        entity: String?,
        emailId: String?,
        phone: String?
    ): SiqResult<List<WidgetMeta>?> {
        val result = widgetsRemoteDataSource.getWidgetsMeta(
            clientType, portal.screenName, appId, type, entity, emailId, phone
        )
        return if (result.isSuccess) {
            // A successful call with no payload becomes success(null), not a failure.
            SiqResult.success(result.getOrNull()?.toDomainEntity())
        } else SiqResult.failure(result.errorOrNull()!!)
    }

    override suspend fun updateWidgets(
        portal: Portal,
        module: String,
        entityId: Long,
        widgets: List<Widget>
    ): SiqResult<Unit> {
        // The whole widget list is serialised into one JSON string, stored in a single entity
        // under the same key that sync writes to.
        val entity = WidgetEntity(
            0L,
            portal.soid,
            module,
            entityId,
            gson.toJson(widgets)
        )
        widgetsLocalDataSource.addWidgets(entity)
        // Always reports success; an exception thrown by addWidgets escapes this method instead of
        // turning into a failure result.
        return SiqResult.success(Unit)
    }

    override suspend fun invokeWidgetAction(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        responseId: String?,
        sectionName: String?,
        actionType: String?,
        actionName: String?,
        searchQuery: String?,
        entity: String,
        entityId: Long
    ): SiqResult<Widget?> {
        val result = widgetsRemoteDataSource.invokeWidgetAction(
            clientType,
            portal.screenName,
            widgetId,
            responseId,
            sectionName,
            actionType,
            actionName,
            searchQuery,
            entity,
            entityId
        )
        // The caller's widgetId is handed to the mapper so the returned Widget carries it. A
        // successful call with no payload yields success(null).
        return if (result.isSuccess) SiqResult.success(
            result.getOrNull()?.toDomainEntity(
                gson,
                widgetId
            )
        )
        else SiqResult.failure(result.errorOrNull()!!)
    }

    override suspend fun invokeFormSubmit(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        formValues: JSONObject?
    ): SiqResult<Widget> {
        // widgetId is not sent to the remote source; it is used only when mapping the reply.
        val result = widgetsRemoteDataSource.invokeFormSubmit(
            clientType,
            portal.screenName,
            formId,
            formValues
        )
        return if (result.isSuccess) {
            // Unlike invokeFormCancel, a null payload here is not allowed: the !! throws instead
            // of returning success(null).
            SiqResult.success(
                result.getOrNull()!!.toDomainEntity(
                    gson,
                    widgetId
                )
            )
        } else {
            SiqResult.failure(result.errorOrNull()!!)
        }
    }

    override suspend fun invokeFormCancel(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?
    ): SiqResult<Widget?> {
        val result = widgetsRemoteDataSource.invokeFormCancel(
            clientType,
            portal.screenName,
            formId
        )
        return if (result.isSuccess) {
            // A null payload is allowed here and gives success(null), which matches the nullable
            // Widget? return type.
            SiqResult
                .success(
                    result
                        .getOrNull()
                        ?.toDomainEntity(
                            gson,
                            widgetId
                        )
                )
        } else {
            SiqResult.failure(result.errorOrNull()!!)
        }
    }

    override suspend fun invokeFormChangeHandler(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        targetInput: String?,
        formValues: JSONObject?
    ): SiqResult<Widget> {
        // formValues and targetInput are passed through as given; a null JSONObject is not
        // replaced by an empty one.
        val result = widgetsRemoteDataSource.invokeFormChangeHandler(
            clientType,
            portal.screenName,
            formId,
            targetInput,
            formValues
        )
        return if (result.isSuccess) {
            SiqResult.success(
                result.getOrNull()!!.toDomainEntity(
                    gson,
                    widgetId
                )
            )
        } else {
            SiqResult.failure(result.errorOrNull()!!)
        }
    }

    override suspend fun invokeFormDynamicFieldHandler(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        targetInput: String?,
        query: String?,
        formValues: JSONObject?
    ): SiqResult<Widget> {
        // Follows the same rules as invokeFormChangeHandler, with query also sent along; a null
        // payload on success throws at the !!.
        val result = widgetsRemoteDataSource.invokeFormDynamicFieldHandler(
            clientType,
            portal.screenName,
            formId,
            targetInput,
            query,
            formValues
        )
        return if (result.isSuccess) {
            SiqResult.success(
                result.getOrNull()!!.toDomainEntity(
                    gson,
                    widgetId
                )
            )
        } else {
            SiqResult.failure(result.errorOrNull()!!)
        }
    }

    override suspend fun uploadFormFile(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        filePath: String?,
        callBack: UploadProgressCallBack?
    ): SiqResult<JsonElement> {
        // The remote result is returned without mapping, and widgetId is not used. The callback is
        // handed straight to the remote source for upload progress.
        return widgetsRemoteDataSource.uploadFormFile(
            clientType,
            portal.screenName,
            formId,
            filePath,
            callBack
        )
    }

    override suspend fun deleteFormFile(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        fileId: String?
    ): SiqResult<JsonElement> {
        // As with uploadFormFile, the raw JsonElement result goes back unchanged and widgetId is
        // not used.
        return widgetsRemoteDataSource.deleteFormFile(
            clientType,
            portal.screenName,
            formId,
            fileId
        )
    }
}
