/*
 * Connects widget operations to a remote source and a local DAO, returning each outcome as a
 * SiqResult. Remote calls identify the portal by its screenName, while local storage keys rows by
 * its soid. Several methods follow one pattern: call the remote source, return early on failure,
 * then build a Widget with mapWidget from the payload, the injected Gson and a widget type.
 * syncWidgets fetches a page and hands it to saveWidgets, which stores the whole list as one JSON
 * row that getLocalWidgets later decodes.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity
import com.zoho.salesiq.data.widgets.datasources.remote.responses.WidgetMeta
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta as DomainWidgetMeta

class WidgetRepositoryImpl(
    private val gson: Gson,
    private val widgetsLocalDataSource: WidgetLocalDataSource,
    private val widgetsRemoteDataSource: WidgetRepository
) : WidgetRepository2 {

    /**
     * Passes the remote result through unchanged, so failures and the remote WidgetMeta type reach
     * the caller as they are.
     */
    override suspend fun fetchWidgetMetas(
        portal: Portal,
        apiKey: String,
        widgetType: String,
        fromTab: String
    ): SiqResult<List<WidgetMeta>> =
        widgetsRemoteDataSource
            .fetchMessages(
                apiKey = apiKey,
                portalName = portal.screenName,
                type = widgetType,
                fromTab = fromTab
            )

    /**
     * The returned SiqResult is always a success; errors surface only while the Flow is collected.
     */
    override suspend fun getLocalWidgets(
        numRecords: Long,
        portal: Portal,
        widgetType: String
    ): SiqResult<Flow<List<Widget>?>> {

        // Rows are selected by portal soid, widget type and a record limit of numRecords.
        val widgets = widgetsLocalDataSource.widgetDao
            .getWidgets(portal.soid, widgetType, numRecords)

        // Stored entities hold the widget list as JSON; decode it on each emission
        return SiqResult.success(
            widgets.map { entity ->
                entity?.let {
                    // A null entity yields a null list rather than an empty one; the anonymous
                    // TypeToken keeps the List<Widget> element type for Gson.
                    gson.fromJson<List<Widget>>(it.data, object : TypeToken<List<Widget>>() {}.type)
                }
            }
        )
    }

    override suspend fun fetchWidgetMetasRemote(
        startIndex: Long,
        portal: Portal,
        apiKey: String,
        widgetType: String,
        categoryName: String,
        fromTab: String,
        filter: String
    ): SiqResult<List<DomainWidgetMeta>?> {
        // Arguments are positional, so their order must match fetchMessageMeta's parameter order.
        val result = widgetsRemoteDataSource
            .fetchMessageMeta(
                startIndex, apiKey, portal.screenName, widgetType,
                categoryName, fromTab, filter
            )
        // Failures are returned through toFailure without mapping.
        if (!result.isSuccess) {
            return result.toFailure(SiqResult)
        }
        // A successful but empty payload becomes success(null), not an empty list.
        val metas = result.getOrNull() ?: return SiqResult.success(null)
        // Copies four fields into the domain WidgetMeta, for example a remote meta with id "7"
        // becomes a domain meta with the same id, name, imageKey and logoUrl.
        return SiqResult.success(
            metas.map { meta ->
                DomainWidgetMeta(
                    id = meta.id,
                    name = meta.name,
                    imageKey = meta.imageKey,
                    logoUrl = meta.logoUrl
                )
            }
        )
    }

    override suspend fun fetchWidget(
        portal: Portal,
        apiKey: String,
        widgetType: String,
        fromTab: String
    ): SiqResult<Widget?> {
        // Neither widgetType nor apiKey is sent; widgetType is used only afterwards by mapWidget.
        val result = widgetsRemoteDataSource
            .fetchWidget(
                apiKey, portal.screenName, fromTab,
            )
        if (!result.isSuccess) {
            return result.toFailure(SiqResult)
        }
        // A null payload gives success(null) instead of a failure.
        return SiqResult.success(result.getOrNull()?.let { mapWidget(it, gson, widgetType) })
    }

    override suspend fun createWidget(
        phoneNumber: String,
        portal: Portal,
        widgetType: String,
        notificationId: String,
        fromTab: String,
        params: JSONObject
    ): SiqResult<Widget> {
        // Calls the remote updateWidget with the notification id and params.
        val result = widgetsRemoteDataSource
            .updateWidget(
                phoneNumber,
                portal.screenName,
                notificationId,
                fromTab,
                params
            )
        if (!result.isSuccess) {
            return result.toFailure(SiqResult)
        }
        // Assumes a successful result carries a payload; a null value would throw here.
        return SiqResult.success(mapWidget(result.getOrNull()!!, gson, widgetType))
    }

    override suspend fun updateWidget(
        phoneNumber: String,
        portal: Portal,
        widgetType: String,
        tabType: String,
        notificationId: String,
        messageId: String,
        params: JSONObject
    ): SiqResult<Widget> {
        // Delegates to the remote editWidget, which also takes the message id.
        val result = widgetsRemoteDataSource
            .editWidget(
                phoneNumber,
                portal.screenName,
                tabType,
                notificationId,
                messageId,
                params
            )
        if (!result.isSuccess) {
            return result.toFailure(SiqResult)
        }
        return SiqResult.success(mapWidget(result.getOrNull()!!, gson, widgetType))
    }

    override suspend fun patchWidget(
        registeredPhoneNumber: String,
        portal: Portal,
        widgetType: String,
        tabType: String,
        params: JSONObject
    ): SiqResult<Widget> {
        // Delegates to the remote createWidget without a notification or message id.
        val result = widgetsRemoteDataSource
            .createWidget(
                registeredPhoneNumber,
                portal.screenName,
                tabType,
                params
            )
        if (!result.isSuccess) {
            return result.toFailure(SiqResult)
        }
        return SiqResult.success(mapWidget(result.getOrNull()!!, gson, widgetType))
    }

    override suspend fun fetchWidgetDetails(
        phoneNumber: String,
        portal: Portal,
        widgetName: String,
        fromTab: String,
        task: String,
        notificationId: String,
        messageId: String,
        screenName: String,
        curTasksType: String,
        identifierId: Long
    ): SiqResult<Widget?> {
        // fromTab is sent as widgetType and widgetName as requestType, and widgetName is also the
        // type given to mapWidget.
        val result = widgetsRemoteDataSource
            .sendWidgetAction(
                phoneNumber = phoneNumber,
                widgetType = fromTab,
                portalName = portal.screenName,
                requestType = widgetName,
                task = task,
                notificationId = notificationId,
                messageId = messageId,
                screenName = screenName,
                curTasksType = curTasksType,
                identifierId = identifierId
            )
        if (!result.isSuccess) {
            return result.toFailure(SiqResult)
        }
        return SiqResult.success(result.getOrNull()?.let { mapWidget(it, gson, widgetName) })
    }

    override suspend fun syncWidgets(
        numOfItems: Long,
        portal: Portal,
        apiKey: String,
        requestType: String
    ): SiqResult<Unit> {
        // numOfItems is the page start index, and the fetched tabs are fixed to
        // "integration,custom".
        val result = widgetsRemoteDataSource
            .fetchMessagesPage(
                startIndex = numOfItems,
                apiKey = apiKey,
                portalName = portal.screenName,
                requestType = requestType,
                fetchTabs = "integration,custom",
                params = null
            )
        if (!result.isSuccess) {
            return result.toFailure(SiqResult)
        }
        // Assumes a successful page is non-null; a null value would throw.
        val widgetMetas = result.getOrNull()!!

        // The same numOfItems is stored as the entity's senderId.
        return saveWidgets(numOfItems, portal, requestType, widgetMetas)
    }

    override suspend fun saveWidgets(
        senderId: Long,
        portal: Portal,
        module: String,
        list: List<*>
    ): SiqResult<Unit> {
        // The whole list is serialised as one JSON string, so one call writes one row whatever the
        // list size.
        val data = gson.toJson(list)
        // The first constructor argument is 0L; the module string fills the field that
        // getLocalWidgets filters by widget type.
        val widgetEntity = WidgetEntity(0L, portal.soid, module, senderId, data)

        widgetsLocalDataSource.widgetDao
            .insertWidgets(widgetEntity)

        // Always returns success once insertWidgets returns, and an exception from the DAO
        // propagates to the caller.
        return SiqResult.success(Unit)
    }

    /**
     * Maps onto the remote uploadFile, passing requestType as params and widgetState as operation,
     * and returns its result unchanged.
     */
    override suspend fun updateWidgetState(
        selection: IndexSelectionListener,
        portal: Portal,
        apiKey: String,
        requestType: String,
        widgetState: String
    ): SiqResult<UploadResponse> = widgetsRemoteDataSource
        .uploadFile(
            apiKey = apiKey,
            portalName = portal.screenName,
            params = requestType,
            operation = widgetState,
            selection = selection
        )
}
