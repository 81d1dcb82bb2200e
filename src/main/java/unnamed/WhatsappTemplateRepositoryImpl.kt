/*
 * Fetches approved WhatsApp templates from the remote source, mirrors part of the response into
 * the local DAO, and maps every returned entry into domain templates. When there is no search
 * term, approved and enabled templates are upserted, keeping each stored row's recentTime. On the
 * first unsearched page, the approved ids are also sent to the DAO's exclusion delete. Searched
 * responses are mapped and returned without touching the store, and a remote failure is passed
 * through unchanged.
 */
package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.api.model.WhatsappTemplateResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate

class WhatsappTemplateRepositoryImpl(
    val gson: Gson,
    val localDataSource: WhatsappTemplateLocalSource,
    val remoteDataSource: WhatsappTemplateRemoteDataSource
) : WhatsappTemplateRepository {

    var templateCategory: WhatsappTemplate.Category = WhatsappTemplate.Category.All

    override suspend fun fetchTemplates(
        userId: Long,
        offset: Long,
        portal: Portal,
        search: String?
    ): SiqResult<WhatsappTemplate> {
        val dao = localDataSource.dao
        // The remote call is keyed by the portal's screenName, while every local DAO call is
        // scoped by soid and userId.
        val remoteResult = remoteDataSource.fetchApprovedTemplates(
            userId, offset, portal.screenName, search
        )

        return if (remoteResult.isSuccess) {
            // A success without a body or data is reported as InvalidResponse, and nothing is stored.
            val remote = remoteResult.getOrNull()
                ?: return SiqResult.failure(SiqError.Type.InvalidResponse, Exception("Template response is null"))

            // A non-empty search skips both the upsert and the delete, so filtered results never
            // change stored rows.
            if (search.isNullOrEmpty()) {
                remote.templates?.forEach { temp ->
                    val status = temp.status?.lowercase()
                    // The status is lowercased and then compared, so "Approved" and "APPROVED"
                    // both match, and a null status compares as false instead of throwing.
                    val isApproved = status.equals("approved")
                    if (isApproved && temp.enable == true) {
                        // Reads the existing row first so its recentTime is carried into the new
                        // entity; a template with no id is looked up and stored under id 0.
                        val entity = dao.getWhatsappTemplate(temp.id ?: 0L, userId, portal.soid)
                        dao.insert(
                            temp.toEntity(gson, portal.soid, userId, entity?.recentTime)
                        )
                    }
                }
            }

            // Runs only for offset 0 with no search. For example, if this page's approved and
            // enabled ids are [3, 5], then [3, 5] is passed with this soid and userId.
            if (offset == 0L && search.isNullOrEmpty()) {
                val approvedIds = remote.templates
                    ?.filter { temp -> temp.status?.lowercase().equals("approved") && temp.enable == true }
                    ?.mapNotNull(WhatsappTemplateResponse.Templates::id)
                // A null templates list skips the delete, but an empty approved list is still
                // passed on.
                if (approvedIds != null) {
                    dao.deleteExcludedIds(
                        approvedIds,
                        portal.soid,
                        userId
                    )
                }
            }

            // Maps every returned template, including unapproved or disabled ones. Entries without
            // an id are dropped, and a null list yields an empty result.
            val mappedTemplates = remote.templates?.mapNotNull { t ->
                val category = when (t.category) {
                    WhatsappTemplateResponse.Category.Marketing -> WhatsappTemplate.Category.Marketing
                    WhatsappTemplateResponse.Category.Utility -> WhatsappTemplate.Category.Utility
                    else -> null
                }
                t.id?.let { id ->
                    WhatsappTemplate.Template(
                        id = id,
                        message = t.message,
                        title = t.title,
                        category = category,
                        components = t.components?.let { comp ->
                            WhatsappTemplate.Components(
                                buttons = comp.buttons?.map {
                                    WhatsappTemplate.Button(it.type, it.message, it.action)
                                },
                                footer = WhatsappTemplate.Footer(comp.footer?.type, comp.footer?.message),
                                header = WhatsappTemplate.Header(
                                    comp.header?.attachmentName,
                                    comp.header?.attachmentType,
                                    comp.header?.url,
                                    comp.header?.size,
                                    comp.header?.type,
                                    comp.header?.message,
                                    comp.header?.id,
                                    comp.header?.api
                                )
                            )
                        },
                        messagePlaceholders = t.messagePlaceholders
                    )
                }
            }.orEmpty()

            // A missing hasMore becomes false, and a missing syncTime becomes 0.
            SiqResult.success(
                WhatsappTemplate(
                    templates = mappedTemplates,
                    hasMore = remote.hasMore ?: false,
                    syncTime = remote.syncTime ?: 0L
                )
            )
        } else {
            // A non-success result must carry an error; otherwise the !! throws a
            // NullPointerException.
            SiqResult.failure(remoteResult.errorOrNull()!!)
        }
    }
}
