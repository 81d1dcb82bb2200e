/*
 * Builds the canned-reply list for a chat and fills each reply's %key% placeholders with visitor,
 * company and employment values. syncCannedReplies pages replies from the remote source into the
 * local store. getCannedReplies turns the stored replies into a flow whose emissions are each
 * refilled. Filling first builds a visitor table, either from conversation visitor info or, for
 * conversation type -3, from live-visitor data, then picks integration sub-tables for company and
 * employment keys. The lookup tables declared in the class map each placeholder to the key it
 * reads, and numbers with units are shortened by numberWithSuffix.
 */
package com.zoho.salesiq.data.resources.repository

import android.database.Cursor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.R
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource
import com.zoho.salesiq.data.resources.datasources.local.ResourcesLocalDataSource
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import com.zoho.salesiq.data.resources.datasources.remote.ResourcesRemoteDataSource
import com.zoho.salesiq.data.resources.datasources.remote.responses.CannedReplyResponse
import com.zoho.salesiq.data.resources.repository.mappers.toRoomEntity
import com.zoho.salesiq.data.resources.repository.mappers.toDomainEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import dagger.android.support.DaggerApplication
import java.util.Calendar
import java.util.Hashtable
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.ln
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Joins the stored canned replies with visitor data held in the conversation and live-visitor
 * stores; user and department names are read with raw queries through CursorUtility.
 */
class ResourcesRepository @Inject constructor(
    private val resourcesRemoteDataSource: ResourcesRemoteDataSource,
    private val resourcesLocalDataSource: ResourcesLocalDataSource,
    private val conversationsLocalDataSource: ConversationsLocalDataSource,
    private val daggerApplication: DaggerApplication,
    private val liveVisitorLocalDataSource: LiveVisitorLocalDataSource,
    private val gson: Gson
) : BaseResourcesRepository {

    /**
     * Top-level fields of the serialized visitor info that are not flattened into the placeholder
     * table; name, phone and email are added separately afterwards from the visitor info itself.
     */
    private val excludedKeysInList = listOf(
        "soid",
        "conversation_id",
        "name",
        "phone",
        "email",
        "integration_details"
    )

    /**
     * Company keys whose numeric values are shown shortened with a leading dollar sign, for
     * example 2500000 as "$2.5 M".
     */
    private val currencyValuedKeysWithUnit = listOf(
        "raised",
        "marketCap",
        "annualRevenue"
    )

    /**
     * Company keys shortened the same way but without the currency sign.
     */
    private val keysWithUnit = listOf("employees")

    /**
     * Placeholder names mapped to keys of the live-visitor details table; used only when the
     * conversation type is -3.
     */
    private val dynamicKeyFromUTS = object : Hashtable<String, String>() {
        init {
            put("visitor.name", "name")
            put("visitor.department", "department")
            put("visitor.email", "email")
            put("visitor.phone", "phone")
            put("visitor.ip", "ip")
            put("visitor.pagetitle", "cpagetitle")
            put("visitor.pageurl", "cpage")
            put("visitor.referrer", "referer")
            put("visitor.browser", "browser")
            put("visitor.country", "ccode")
            put("visitor.city", "city")
            put("visitor.operating.system", "os")
            put("visitor.state", "state")
            put("visitor.timezone", "localtime")
            put("smart.timenow", "smart_time_now")
            put("web.embed.name", "lpagetitle")
            put("attender.name", "attender_name")
            put("attender.email", "attender_email")
        }
    }

    /**
     * Placeholder names mapped to keys of the table built from conversation visitor info, used for
     * every other conversation type. Both maps share smart_time_now, which each table builder
     * sets.
     */
    private val dynamicKeyFromVisitorObject = object : Hashtable<String, String>() {
        init {
            put("visitor.name", "name")
            put("visitor.id", "visit_id")
            put("visitor.email", "email")
            put("visitor.phone", "phone")
            put("visitor.department", "department_name")
            put("visitor.ip", "ip")
            put("visitor.question", "question")
            put("attender.name", "attender_name")
            put("attender.email", "attender_email")
            put("visitor.pagetitle", "current_page_title")
            put("visitor.pageurl", "current_page")
            put("visitor.referrer", "referer")
            put("visitor.country", "country")
            put("visitor.city", "city")
            put("visitor.latitude", "latitude")
            put("visitor.longitude", "longitude")
            put("visitor.operating.system", "operating_system")
            put("visitor.browser", "browser_type")
            put("visitor.browser.version", "browser_version")
            put("web.embed.name", "app_name")
            put("visitor.platform", "platform")
            put("screen.resolution", "screen_resolution")
            put("search.engine", "search_engine")
            put("search.query", "search_query")
            put("visitor.timezone", "local_timezone")
            put("visitor.state", "state")
            put("smart.timenow", "smart_time_now")
        }
    }

    /**
     * Company placeholders mapped to keys of the reveal sub-table; the followers and likes keys
     * are special-cased below and read from nested objects instead.
     */
    private val companyDynamicKeys = object : Hashtable<String, String>() {
        init {
            put("company.name", "name")
            put("company.location", "location")
            put("company.website", "domain")
            put("company.employeecount", "employees")
            put("company.annualrevenue", "annualRevenue")
            put("company.marketcapital", "marketCap")
            put("company.fundraised", "raised")
            put("company.type", "type")
            put("company.industrytype", "industry")
            put("company.sector", "sector")
            put("company.twitterfollowers", "followers")
            put("company.facebooklikes", "facebook_likes")
        }
    }

    /**
     * Employment placeholders mapped to keys of the enrichment sub-table.
     */
    private val employmentDynamicKeys = object : Hashtable<String, String>() {
        init {
            put("employment.title", "title")
            put("employment.name", "fullName")
            put("employment.role", "role")
            put("employment.location", "location")
            put("employment.city", "city")
            put("employment.country", "country")
            put("employment.state", "state")
            put("employment.bio", "bio")
        }
    }

    /**
     * Picks the morning, afternoon, evening or night string resource from the current hour of the
     * device calendar: 5 to 11, 12 to 16, 17 to 20, and 21 to 4 respectively. For example, at
     * 19:30 the hour is 19 and the evening string is returned.
     */
    fun getSmartTimeNow(): String {
        val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when (hourOfDay) {
            in 5..11 -> {
                daggerApplication.resources.getString(R.string.smart_timenow_morning)
            }

            in 12..16 -> {
                daggerApplication.resources.getString(R.string.smart_timenow_afternoon)
            }

            in 17..20 -> {
                daggerApplication.resources.getString(R.string.smart_timenow_evening)
            }

            in 5..20 -> {
                ""
            }

            else -> {
                daggerApplication.resources.getString(R.string.smart_timenow_night)
            }
        }
    }

    /**
     * Pages through the remote replies and keeps up to limit items per page. It replaces the
     * stored replies for the portal only once the last page arrives. A failure or a null page
     * returns before any write, so the local store keeps its previous content. For example, with
     * limit 50 a first page of 51 keeps 50 and moves to offset 2; a second page of 20 ends the
     * loop, and 70 rows are written.
     */
    override suspend fun syncCannedReplies(
        portal: Portal,
        limit: Int
    ): SiqResult<Unit> {
        val cannedRepliesList = ArrayList<CannedReplyResponse>()
        // Page counter starts at 1 and advances by one per page, not by the number of items.
        var offset = 1

        while (true) {
            val result = resourcesRemoteDataSource.getCannedReplies(portal.screenName, offset, limit)
            val data = result.getOrNull()?.also {
                // Only the first limit items of a page are kept, so an oversized page contributes
                // exactly limit replies.
                cannedRepliesList.addAll(it.subList(0, it.size.coerceAtMost(limit)))
            }
            if (!result.isSuccess) {
                return SiqResult(result.errorOrNull())
            }
            // A successful result without data ends the sync with success but stores nothing.
            if (data == null) return SiqResult(Unit)

            // A page that isn't larger than the limit is the last one
            if (data.size <= limit) {
                // Every accumulated reply is converted to a Room entity tied to the portal's soid
                // and handed to the local store in one call.
                resourcesLocalDataSource.clearAndInsertCannedReplies(
                    portal.soid,
                    cannedRepliesList.map { it.toRoomEntity(portal.soid, gson) }
                )
                return SiqResult(Unit)
            }
            // Reached only when the page held more than limit items, which is what signals that
            // another page follows.
            offset++
            if (data.size <= limit) return SiqResult(result.errorOrNull())
        }
    }

    /**
     * Reads the department's stored replies as a flow and maps each emitted list through the
     * placeholder-filling overload.
     */
    override suspend fun getCannedReplies(
        portal: Portal,
        conversationType: Int,
        departmentId: Long,
        conversationId: Long?,
        uvid: String?,
        categoryId: Long?,
        userId: Long
    ): SiqResult<Flow<List<CannedReply>>> {

        val cannedReplies = resourcesLocalDataSource.getCannedReplies(portal.soid, departmentId)

        // flowOn moves the mapping, which runs raw database queries and flow reads, onto the IO
        // dispatcher instead of the collector's dispatcher.
        return SiqResult(cannedReplies.map { cannedRepliesList ->
            getCannedReplies(
                portal,
                cannedRepliesList,
                conversationType,
                categoryId,
                conversationId,
                uvid,
                userId
            )
        }.flowOn(Dispatchers.IO))
    }

    /**
     * Returns categories and filled replies in one list. With no categoryId the result starts with
     * the categories parsed from the replies' category JSON, followed by all replies; with a
     * categoryId only replies are returned. Visitor placeholders resolve from the visitor table,
     * company keys from the reveal sub-table and employment keys from the enrichment sub-table.
     */
    suspend fun getCannedReplies(
        portal: Portal,
        cannedRepliesList: List<CannedReplyEntity>,
        conversationType: Int,
        categoryId: Long?,
        conversationId: Long?,
        uvid: String?,
        userId: Long
    ): List<CannedReply> {
        // Gson type tokens keep the generic types, so JSON objects decode as Hashtables and
        // category arrays as lists of Category.
        val hashTableType = object : TypeToken<Hashtable<String, Any?>>() {}.type
        val categoriesListType = object : TypeToken<List<CannedReply.Category>>() {}.type


        val cannedRepliesSource: List<Any> = if (categoryId == null) {
            val allCategories = mutableSetOf<Any>()
            // Replies sharing the same category JSON string are parsed once, and the set then
            // drops categories that compare equal.
            val uniqueContentList = cannedRepliesList.distinctBy { it.categories }
            uniqueContentList.forEach { cannedReplyEntity ->
                val cannedCategories =
                    gson.fromJson<List<CannedReply.Category>>(
                        cannedReplyEntity.categories,
                        categoriesListType
                    )
                allCategories.addAll(cannedCategories)
            }

            // Categories come before replies; the loop below tells them apart by type.
            val mergedList = ArrayList<Any>()
            mergedList.addAll(allCategories)
            mergedList.addAll(cannedRepliesList)
            mergedList
        } else {
            // A categoryId of -1 returns all replies. Any other id is matched against the ids of
            // the stored categories.
            if (categoryId != -1L)
                // Each reply's category JSON is parsed per reply, and a reply is kept when any of
                // its categories has the requested id.
                cannedRepliesList.filter { content ->
                    gson.fromJson<List<CannedReply.Category>>(content.categories, categoriesListType)
                        .any { it.id == categoryId }
                }
            else {
                cannedRepliesList
            }
        }

        // Conversation type -3 is a live visitor, whose details come from the tracking data
        val visitorInfoTable = if (conversationType != -3) {
            // For these types conversationId must be non-null; the !! throws otherwise.
            getVisitorInfoTable(conversationId!!, portal.soid)
        } else {
            getVisitorInfoTable(uvid.toString(), portal.soid, userId)
        }

        // For type -3 the sub-tables are looked up as "Reveal" and "Enrichment"; for other types
        // the lower-case names stay.
        var revealCapText = "reveal"
        var enrichCapText = "enrichment"

        if (conversationType == -3) {
            // replaceFirstChar with an English titlecase turns "reveal" into "Reveal" regardless
            // of the device locale.
            revealCapText = "reveal".replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(
                    Locale.ENGLISH
                ) else char.toString()
            }
            enrichCapText = "enrichment".replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(
                    Locale.ENGLISH
                ) else char.toString()
            }
        }

        // For other types the integration details are passed through Gson's toJson and fromJson to
        // turn whatever object the visitor table holds into a Hashtable. Type -3 reads the
        // provider table of the live visitor instead, which is empty when none is stored.
        var integrationDetailTable: Hashtable<String, Any?>? = if (conversationType != -3) {
            if (visitorInfoTable.containsKey("integration_details")) {
                gson.fromJson<Hashtable<String, Any?>>(
                    gson.toJson(visitorInfoTable["integration_details"]),
                    hashTableType
                )
            } else null
        } else {
            getCompanyAndEmploymentDetails(uvid, portal.soid)
        }

        var visitorObject: Hashtable<String, Any?>? = null
        var isRevealCredit = false
        // Only the reveal sub-table becomes visitorObject; for conversations the extras table is
        // merged into it, with extras winning on duplicate keys.
        if (integrationDetailTable != null && integrationDetailTable.containsKey(revealCapText)) {
            isRevealCredit = true
            visitorObject = if (conversationType == -3) {
                @Suppress("UNCHECKED_CAST")
                integrationDetailTable[revealCapText] as Hashtable<String, Any?>
            } else {
                val jsonHashTableVisitorObj =
                    gson.fromJson<Hashtable<String, Any?>>(
                        gson.toJson(integrationDetailTable[revealCapText]),
                        hashTableType
                    )
                if (visitorInfoTable.containsKey("extras")) {
                    val extrasJsonTable =
                        gson.fromJson<Hashtable<String, Any?>>(
                            gson.toJson(visitorInfoTable["extras"]),
                            hashTableType
                        )
                    jsonHashTableVisitorObj.putAll(extrasJsonTable)
                }
                jsonHashTableVisitorObj
            }
        }

        // Employment placeholders read from this table; it stays null when no enrichment sub-table
        // exists, so those placeholders become empty.
        var enrichObject: Hashtable<String, Any?>? = null
        var isEnriched = false
        integrationDetailTable?.let {
            if (it.containsKey(enrichCapText)) {
                isEnriched = true
                enrichObject = if (conversationType == -3) {
                    @Suppress("UNCHECKED_CAST")
                    it[enrichCapText] as Hashtable<String, Any?>
                } else {
                    gson.fromJson<Hashtable<String, Any?>>(
                        gson.toJson(it[enrichCapText]),
                        hashTableType
                    )
                }
            }
        }

        // From here integrationDetailTable is the reveal table that company placeholders read.
        // When only enrichment exists, visitorObject is null, so every company placeholder
        // resolves to empty text; when neither exists, the full integration table is kept.
        if (isEnriched || isRevealCredit) {
            integrationDetailTable = visitorObject
        }

        val cannedRepliesResult = mutableListOf<CannedReply>()
        cannedRepliesSource.forEach { item ->
            if (item is CannedReplyEntity) {
                // The message is unescaped before matching, so entities and <br> tags in the
                // stored text are decoded; the inserted values themselves are not unescaped.
                val unescapedMsg = unescapeHtml(item.message)!!
                var filledMessage = unescapedMsg
                // Placeholders look like %key%
                val pattern = Pattern.compile("%([\\w.]+?)(%)")
                // The matcher is bound to the unescaped text, so later replacements on filledMessage
                // never change what is matched.
                val matcher = pattern.matcher(filledMessage)
                // The search resumes at the closing % of each match, so in "%a%b%" both %a% and
                // %b% are found. Each found placeholder is replaced everywhere it occurs in the
                // message.
                if (matcher.find()) {
                    do {
                        var finalValue: Any? = null
                        // key is the text between the percent signs, such as visitor.name; its
                        // prefix chooses the table: employment, company, or the visitor table
                        // otherwise.
                        val key = matcher.group(1)
                        var isCurrencyValuedKeyWithUnit = false
                        var isKeyWithUnit = false
                        if (key?.startsWith("employment") == true) {
                            // Unknown employment keys or a missing enrichment table give null,
                            // which becomes an empty replacement.
                            finalValue = employmentDynamicKeys[key]?.let { enrichObject?.get(it) }
                        } else if (key?.startsWith("company") == true) {
                            val companyKey = companyDynamicKeys[key]
                            isCurrencyValuedKeyWithUnit =
                                currencyValuedKeysWithUnit.contains(companyKey)
                            isKeyWithUnit = keysWithUnit.contains(companyKey)
                            // The followers and likes keys read a count from a nested object and
                            // shorten it; any other company key is a direct lookup in the reveal
                            // table.
                            finalValue = when (companyKey) {
                                "followers" -> {
                                    if (integrationDetailTable != null && integrationDetailTable.containsKey(
                                            "twitter"
                                        )
                                    ) {
                                        @Suppress("UNCHECKED_CAST")
                                        val twitterJObj =
                                            integrationDetailTable["twitter"] as Map<String, Any?>
                                        if (twitterJObj["followers"] == null) {
                                            null
                                        } else {
                                            // Gson decodes untyped JSON numbers as Double, so the
                                            // value is truncated to Long, while other values go
                                            // through toString(); 12345.0 becomes 12345 and then
                                            // "12.3 k".
                                            val followers =
                                                if (twitterJObj["followers"] is Double) {
                                                    (twitterJObj["followers"] as Double).toLong()
                                                } else {
                                                    twitterJObj["followers"].toString().toLong()
                                                }
                                            numberWithSuffix(followers)
                                        }
                                    } else {
                                        null
                                    }
                                }

                                "facebook_likes" -> {
                                    if (integrationDetailTable == null || !integrationDetailTable.containsKey(
                                            "facebook"
                                        )
                                    ) {
                                        null
                                    } else {
                                        @Suppress("UNCHECKED_CAST")
                                        val facebookJObj =
                                            integrationDetailTable["facebook"] as Map<String, Any?>
                                        when {
                                            facebookJObj["likes"] == null -> {
                                                null
                                            }

                                            else -> {
                                                val likes =
                                                    if (facebookJObj["likes"] is Double) {
                                                        (facebookJObj["likes"] as Double).toLong()
                                                    } else {
                                                        facebookJObj["likes"].toString().toLong()
                                                    }
                                                numberWithSuffix(likes)
                                            }
                                        }
                                    }
                                }

                                else -> if (integrationDetailTable == null || companyKey == null) {
                                    null
                                } else integrationDetailTable[companyKey]
                            }
                        } else {
                            // Visitor keys use the map that matches where visitorInfoTable came
                            // from: tracking details for type -3, conversation visitor info
                            // otherwise. An unmapped key yields null.
                            val visitorKey = if (conversationType == -3) {
                                dynamicKeyFromUTS[key]
                            } else {
                                dynamicKeyFromVisitorObject[key]
                            }
                            finalValue = if (visitorKey == null) null else visitorInfoTable[visitorKey]
                        }

                        // Unit keys override the direct lookup: a value that does not already
                        // contain a dollar sign is parsed to a Long and shortened, and the sign is
                        // added for currency keys. For example, annualRevenue 2500000.0 becomes
                        // 2500000, then "2.5 M", then "$2.5 M".
                        if (isCurrencyValuedKeyWithUnit || isKeyWithUnit) {
                            // This key shadows the placeholder key with the company table key it
                            // maps to.
                            val key = companyDynamicKeys[key]
                            if (integrationDetailTable != null && integrationDetailTable.containsKey(
                                    key
                                ) && !integrationDetailTable[key].toString().contains("\$")
                            ) {
                                val revenue = if (integrationDetailTable[key] is Double) {
                                    (integrationDetailTable[key] as Double).toLong()
                                } else {
                                    integrationDetailTable[key].toString().toLong()
                                }
                                val valueWithUnit = numberWithSuffix(revenue)
                                finalValue =
                                    if (isCurrencyValuedKeyWithUnit) "\$$valueWithUnit" else valueWithUnit
                            }
                        }
                        // group(0) is the whole %key% text; a null value replaces it with empty
                        // text.
                        matcher.group(0)?.let { placeholder ->
                            filledMessage = filledMessage.replace(placeholder, (finalValue as String?) ?: "")
                        }
                    } while (matcher.find(matcher.start(2)))
                }
                // The filled text is passed to the mapper that builds the domain reply from the
                // entity.
                cannedRepliesResult.add(item.toDomainEntity(filledMessage, gson))
            } else {
                // Anything that is not an entity was added as a Category in the no-category
                // branch.
                cannedRepliesResult.add(item as CannedReply.Category)
            }
        }
        return cannedRepliesResult
    }


    /**
     * Builds the placeholder table for a live visitor from the first value of its stored record.
     * It holds the parsed details map plus the current time-of-day text, a department name in
     * place of its id, and the attender's name and email for userId. A missing record or blank
     * details start from an empty table.
     */
    private suspend fun getVisitorInfoTable(
        uvid: String,
        soid: Long,
        userId: Long
    ): Hashtable<String, Any?> {

        val table = liveVisitorLocalDataSource.getLiveVisitor(
            soid,
            uvid
        ).first()?.let {
            if (!it.details.isNullOrBlank()) {
                @Suppress("UNCHECKED_CAST")
                HttpDataWraper.getObject(it.details) as Hashtable<String, Any?>
            } else {
                Hashtable<String, Any?>()
            }
        } ?: Hashtable<String, Any?>()
        // Set on every call, so smart.timenow reflects the hour at which the replies are filled.
        table["smart_time_now"] = getSmartTimeNow()

        if (table.containsKey("department") && table["department"] != null) {
            val depId = table["department"].toString().toLong()
            // -1 stands for all departments
            if (depId != -1L) {
                // If no department row is found, the id stays in the table as it was.
                getDepartmentName(
                    depId,
                    soid
                )?.let {
                    table["department"] = it
                }
            } else {
                table["department"] = ""
            }
        }

        // Attender name and email come from the users table by userId. When a query fails or finds
        // no row the key is left unset, so %attender.name% resolves to empty text.
        getUserName(
            userId,
            soid
        )?.let {
            table["attender_name"] = it
        }

        getUserEmail(
            userId,
            soid
        )?.let {
            table["attender_email"] = it
        }

        return table
    }

    /**
     * Returns the provider sub-table of a live visitor's integration data, trying the first
     * provider key and then the second. It returns an empty table when uvid is null, the record or
     * its integration data is missing, or neither key is present.
     */
    private suspend fun getCompanyAndEmploymentDetails(uvid: String?, soid: Long): Hashtable<String, Any?> {
        val dataTable = Hashtable<String, Any?>()
        if (uvid == null) return dataTable

        val integrationDetailTable =
            liveVisitorLocalDataSource.getLiveVisitor(
                soid, uvid
            ).first()?.let {
            it.integrationData?.let {
                @Suppress("UNCHECKED_CAST")
                val integrationDetail = HttpDataWraper.getObject(it) as Hashtable<String, Any?>
                if (integrationDetail.containsKey("Clearbit")) {
                    @Suppress("UNCHECKED_CAST")
                    integrationDetail["Clearbit"] as Hashtable<String, Any?>
                } else {
                    if (integrationDetail.containsKey("Scrapy")) {
                        @Suppress("UNCHECKED_CAST")
                        integrationDetail["Scrapy"] as Hashtable<String, Any?>
                    } else {
                        // This return is non-local: it leaves the whole function from inside the
                        // inline let lambdas.
                        return dataTable
                    }
                }
            }
        } ?: return dataTable

        return integrationDetailTable
    }

    /**
     * Builds the placeholder table for a conversation from the first value of its stored visitor
     * info. Each non-excluded top-level field of its JSON form is an object whose entries are
     * flattened into one table of strings, with later fields winning on duplicate keys; a field
     * {"city": "X"} gives table["city"] = "X". Name, phone and email are then set from the visitor
     * info directly, and smart_time_now is added.
     */
    private suspend fun getVisitorInfoTable(conversationId: Long, soid: Long): Hashtable<String, Any?> {
        val table = Hashtable<String, Any?>()

        val conversationVisitorInfoEntity = conversationsLocalDataSource.getConversationVisitorInfo(
            soid, conversationId
        ).first()

        val visitorInfo = conversationVisitorInfoEntity?.toDomainEntity(soid, conversationId, gson)

        val type = object : TypeToken<Hashtable<String, Any?>>() {}.type

        visitorInfo?.let {
            val flatElement = gson.toJson(it)
            val flatJson = gson.fromJson(flatElement, JsonObject::class.java)
            val metaData = flatJson.entrySet().filter { mapElement ->
                !excludedKeysInList.contains(mapElement.key) && mapElement.value != null
            }.flatMap {
                // Precondition: every kept top-level field is a JSON object whose nested values
                // are primitives, since asJsonObject and asString throw otherwise.
                it.value.asJsonObject.entrySet()
            }.filter { nestedMapElement -> nestedMapElement.key != "customer_info" }.associate { nestedElement ->
                nestedElement.key to nestedElement.value.asString
            }

            table.putAll(metaData)

            //if name is anonymous visitor name, remove name value from table
            if (visitorInfo.name != null && isAnonymousVisitorByName(visitorInfo.name)) {
                table.remove("name")
            }

            // From the integration details only the lower-case provider object and the extras
            // object are copied; getCannedReplies later reads them as integration_details and
            // extras.
            visitorInfo.integrationDetails?.let { details ->
                val integrationDetailsTable =
                    gson.fromJson<Hashtable<String, Any?>>(
                        details,
                        type
                    )
                if (integrationDetailsTable.containsKey("clearbit")) {
                    table["integration_details"] = integrationDetailsTable["clearbit"]
                }

                if (integrationDetailsTable.containsKey("extras")) {
                    table["extras"] = integrationDetailsTable["extras"]
                }
            }
        }

        visitorInfo?.let { info ->
            info.name?.let { if (!isAnonymousVisitorByName(it)) table["name"] = it }
            info.phone?.let { table["phone"] = it }
            info.email?.let { table["email"] = it }
        }
        table["smart_time_now"] = getSmartTimeNow()
        return table
    }

    /**
     * Looks up a department's name by soid and id; it returns null when no row matches or the
     * query throws, and the cursor is closed in every case.
     */
    private fun getDepartmentName(
        departmentId: Long,
        soid: Long
    ): String? {
            val query = ("SELECT NAME FROM SIQ_DEPTS WHERE SOID"
                    + " ='"
                    + soid.toString() + "'"
                    + " AND DEPTARTMENTID = '"
                    + departmentId
                    + "'")
        var cursor: Cursor? = null
            return try {
                cursor = CursorUtility.executeRawQuery(query)!!
                if (cursor.moveToFirst()) cursor.getString(
                    cursor.getColumnIndex("NAME")
                ) else null
            } catch (e: Exception) {
                null
            } finally {
                cursor?.close()
            }
        }

    /**
     * Same query pattern for a user's display name, which is HTML-unescaped before it is returned.
     */
    private fun getUserName(lsuid: Long, soid: Long): String? {

        val query = ("SELECT DISPLAYNAME FROM SIQ_USERS WHERE SOID"
                + " ='"
                + soid
                + "'"
                + " AND LSUID = '"
                + lsuid
                + "'")
        var cursor: Cursor? = null
        return try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) unescapeHtml(
                cursor.getString(
                    cursor.getColumnIndex("DISPLAYNAME")
                )
            ) else null
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Same pattern for the user's email, returned as stored.
     */
    private fun getUserEmail(lsuid: Long, soid: Long): String? {
        val query = ("SELECT EMAIL FROM SIQ_USERS WHERE SOID"
                        + " ='"
                        + soid
                        + "'"
                        + " AND LSUID = '"
                        + lsuid
                        + "'")
        var cursor: Cursor? = null
        return try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex("EMAIL"))
            } else null
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Shortens a count with a power-of-1000 suffix. exp is the integer part of log base 1000 and
     * indexes the suffix string from 1, so 1500 gives exp 1 and "1.5 k", and 2500000 gives exp 2
     * and "2.5 M". Counts below 1000, negatives included, return plain digits. String.format uses
     * the default locale, so the decimal separator can differ.
     */
    private fun numberWithSuffix(count: Long): String {
        if (count < 1000) return "" + count
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        return String.format(
            "%.1f %c",
            count / 1000.0.pow(exp.toDouble()), "kMBTPE"[exp - 1]
        )
    }

    /**
     * Replaces a fixed set of HTML entities and <br> tags with their characters; null input
     * returns null. Because <br> tags are replaced last, the escaped text "&lt;br&gt;" also ends
     * up as a newline.
     */
    fun unescapeHtml(escapedText: String?): String? {
        if (escapedText == null) {
            return null
        }

        // &amp; is decoded after the other entities, so "&amp;lt;" becomes "&lt;" and not "<".
        // Each entity is decoded one level only.
        return escapedText
            .replace("&lt;".toRegex(), "<")
            .replace("&gt;".toRegex(), ">")
            .replace("&quot;".toRegex(), "\"")
            .replace("&#39;".toRegex(), "'")
            .replace("&amp;".toRegex(), "&")
            .replace("&#x3d;".toRegex(), "=")
            .replace("&#x27;".toRegex(), "'")
            .replace("&#x28;".toRegex(), "(")
            .replace("&#x29;".toRegex(), ")")
            .replace("&#x2f;".toRegex(), "/")
            .replace("<br>".toRegex(), "\n")
            .replace("<br/>".toRegex(), "\n")
    }

    /**
     * Treats a name as anonymous when it is all digits, or when it has exactly two space-separated
     * parts with "Visitor" first and all digits second. "Visitor 42" and "1234" are anonymous;
     * "Visitor" and "Visitor 4a" are not. A null name throws inside the try and yields false.
     */
    private fun isAnonymousVisitorByName(name: String?): Boolean {
        var isAnonymous = false
        try {
            val splittedName = name!!.split(" ").toTypedArray()
            if (!isNumeric(name)) {
                if (splittedName.size == 2 && "Visitor" == splittedName[0]) {
                    if (isNumeric(splittedName[1])) {
                        isAnonymous = true
                    }
                }
            } else {
                isAnonymous = true
            }
        } catch (e: Exception) {
        }
        return isAnonymous
    }

    /**
     * True only for a non-empty string in which every character is a digit by Character.isDigit,
     * which also accepts non-ASCII digits.
     */
    private fun isNumeric(strNum: String?): Boolean {
        var flag = false
        try {
            if (strNum!!.isEmpty()) {
                return false
            }
            for (i in strNum.indices) {
                if (!Character.isDigit(strNum[i])) {
                    return flag
                }
            }
            flag = true
        } catch (e: NumberFormatException) {
        }
        return flag
    }

}
