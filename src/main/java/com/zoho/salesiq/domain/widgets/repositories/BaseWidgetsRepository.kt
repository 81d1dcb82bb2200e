/*
 * Declares the suspend operations that the widget use cases call: syncing widgets for an entity,
 * reading them back as a Flow, running widget actions, fetching metadata, and the form change,
 * query, submit, cancel and file steps. Use cases in this package hand their arguments straight to
 * these methods, so the parameter names and nullability here define what callers may pass.
 */
package com.zoho.salesiq.domain.widgets.repositories

import com.google.gson.JsonElement
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta

import kotlinx.coroutines.flow.Flow

import org.json.JSONObject

/**
 * Results come back wrapped in SiqResult instead of thrown exceptions. A success may carry null
 * where the server sent no payload (widget action, form cancel, widgets meta).
 */
interface BaseWidgetsRepository {
    /**
     * Returns only a status; no widget data comes back here, so callers must read it through
     * getWidgets.
     */
    suspend fun syncWidgets(
            clientType: String?,
            portal: Portal,
            module: String,
            entityId: Long,
            multiThread: Boolean?,
            progressive: Boolean?,
            widgetIds: List<String>?
    ): SiqResult<Unit>
    /**
     * Keyed by the same portal, module and entityId as syncWidgets and getWidgets, plus the widget
     * list to apply.
     */
    suspend fun updateWidgets(portal: Portal, module: String, entityId: Long, widgets: List<Widget>): SiqResult<Unit>
    /**
     * The outer SiqResult reports whether the stream could be opened, and the Flow itself may emit
     * null, so collectors must handle a missing list as well as an empty one.
     */
    suspend fun getWidgets(portal: Portal, module: String, entityId: Long): SiqResult<Flow<List<Widget>?>>
    suspend fun invokeWidgetAction(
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
    ): SiqResult<Widget?>

    suspend fun getWidgetsMeta(
        clientType: String?,
        portal: Portal,
        appId: Long,
        type: String?,
        entity: String?,
        emailId: String?,
        phone: String?
    ): SiqResult<List<WidgetMeta>?>

    /**
     * The form methods take a portal and widget id; the other arguments may be null, and each
     * implementation must handle a missing form or value itself.
     */
    suspend fun invokeFormChangeHandler(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        targetInput: String?,
        formValues: JSONObject?
    ): SiqResult<Widget>

    suspend fun invokeFormDynamicFieldHandler(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        targetInput: String?,
        query: String?,
        formValues: JSONObject?
    ): SiqResult<Widget>

    suspend fun invokeFormSubmit(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        formValues: JSONObject?
    ): SiqResult<Widget>

    suspend fun invokeFormCancel(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?
    ): SiqResult<Widget?>

    /**
     * The optional callBack receives upload progress, and the JsonElement result is left unparsed
     * for the caller to read.
     */
    suspend fun uploadFormFile(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        filePath: String?,
        callBack: UploadProgressCallBack?
    ): SiqResult<JsonElement>

    suspend fun deleteFormFile(
        clientType: String?,
        portal: Portal,
        widgetId: String,
        formId: String?,
        fileId: String?
    ): SiqResult<JsonElement>
}
