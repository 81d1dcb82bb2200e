/*
 * Fills the %key% placeholders in stored canned replies with visitor, operator, company and
 * employment values, and keeps the local store of canned replies in step with the server.
 * buildCannedReplies picks which entities to show. It then builds a flat visitor table from one of
 * two sources, chosen by channelType: a conversation (getVisitorInfoTable) when it is not -3, or a
 * live visitor (getLiveVisitorDetails plus getLiveVisitorEnrichment) when it is -3. The four field
 * maps turn placeholder names into keys of those tables, and the companion helpers format counts,
 * test names for digits and decode HTML entities. syncCannedReplies pages through the remote
 * source and replaces the portal's rows only after every page has succeeded.
 */
package unnamed

import android.app.Application
import android.database.Cursor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import com.zoho.salesiq.data.resources.datasources.remote.responses.CannedReplyResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import kotlinx.coroutines.flow.firstOrNull
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Hashtable
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.ln
import kotlin.math.pow

/**
 * Implements ChatArchiveStore. Apart from the injected sources, its state is the lookup lists and
 * maps below, which the shown code fills at construction and never writes again, so its methods
 * need no call order.
 */
class CannedReplyRepository(
    private val remoteDataSource: RemoteResourcesDataSource,
    private val localDataSource: LocalResourcesDataSource,
    private val conversationsLocalDataSource: ConversationsLocalDataSource,
    private val application: Application,
    private val liveVisitorLocalDataSource: LiveVisitorsLocalDataSource,
    private val gson: Gson
) : ChatArchiveStore {
    /**
     * Top-level keys of the serialized visitor info that getVisitorInfoTable skips while
     * flattening; the name and contact fields among them are copied explicitly afterwards.
     */
    private val excludedVisitorKeys: List<String> = listOf(
        "soid", "conversation_id", "name", "first_name", "last_name", "salutation", "phone", "email", "integration_details"
    )
    /**
     * Company keys whose values are shown as compact counts with a "$" prefix.
     */
    private val numericCompanyKeys: List<String> = listOf("raised", "marketCap", "annualRevenue")
    /**
     * Company keys shown as compact counts without a currency sign.
     */
    private val employeeCountKeys: List<String> = listOf("employees")
    private val visitorFieldMap: VisitorFieldMap =
        VisitorFieldMap()
    private val legacyVisitorFieldMap: LegacyVisitorFieldMap =
        LegacyVisitorFieldMap()
    private val companyFieldMap: CompanyFieldMap =
        CompanyFieldMap()
    private val employmentFieldMap: EmploymentFieldMap =
        EmploymentFieldMap()

    /**
     * Returns three different lists depending on conversationId. When it is null, the list holds
     * every distinct category followed by every entity. When it is -1, the list holds every
     * entity. For any other value, it holds only the entities whose categories JSON contains a
     * category with that id. Entities become CannedReply.Message with placeholders filled, and
     * category items pass through unchanged.
     */
    suspend fun buildCannedReplies(
        portal: Portal,
        cannedRepliesEntityList: List<CannedReplyEntity>,
        channelType: Int,
        conversationId: Long?,
        sessionId: Long?,
        details: String?,
        visitorId: Long
    ): List<CannedReply> {
        // The TypeTokens keep the generic types, so Gson builds Hashtable and List instances
        // instead of its default map types.
        val hashTableType: Type = object : TypeToken<Hashtable<String?, Any?>?>() {}.type
        val categoriesListType: Type = object : TypeToken<List<CannedReply.Category>?>() {}.type

        val visibleEntities = if (conversationId == null) {
            // The linked set keeps first-seen order and drops categories that compare equal. The
            // string set avoids reparsing identical JSON: for categories "[a]", "[a]" and "[b]",
            // only two strings are parsed.
            val allCategories = linkedSetOf<Any?>()
            val distinctCategoryKey = hashSetOf<String?>()

            val uniqueEntities = mutableListOf<CannedReplyEntity>()
            for (entity in cannedRepliesEntityList) {
                val categoryKey = entity.categories
                if (distinctCategoryKey.add(categoryKey)) {
                    uniqueEntities.add(entity)
                }
            }

            for (entity in uniqueEntities) {
                val categoryList = gson.fromJson<List<CannedReply.Category>?>(
                    entity.categories,
                    categoriesListType
                )
                allCategories.addAll(categoryList!!)
            }
            // Categories come first, then all entities in their input order; the map below tells
            // them apart by type.
            val result = mutableListOf<Any?>()
            result.addAll(allCategories)
            result.addAll(cannedRepliesEntityList)
            result
        } else if (conversationId != -1L) {
            cannedRepliesEntityList.filter {
                gson.fromJson<List<CannedReply.Category>?>(it.categories, categoriesListType)
                    ?.any { category -> category.id == conversationId } == true
            }
        } else {
            cannedRepliesEntityList
        }

        // getVisitorInfoTable receives sessionId as its conversation id. For -3, the live visitor
        // row is found by the details string, and visitorId selects the operator row used for
        // attender fields.
        val visitorInfoTable: Hashtable<String?, Any?> = if (channelType != -3) getVisitorInfoTable(sessionId!!, portal.soid) else getLiveVisitorDetails(portal.soid, visitorId, details.toString())

        // Live-visitor data uses capitalized section keys ("Enrichment", "Reveal"); conversation
        // data uses the lowercase keys.
        val enrichmentKey = if (channelType != -3) "enrichment" else "enrichment".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() }
        val revealKey = if (channelType != -3) "reveal" else "reveal".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() }
        // The toJson/fromJson round trip turns whatever Gson produced for the nested object into a
        // Hashtable.
        var integrationDetails = if (channelType != -3) (if (visitorInfoTable.containsKey("integration_details")) gson.fromJson<Hashtable<String?, Any?>?>(gson.toJson(visitorInfoTable["integration_details"]), hashTableType) else null) else getLiveVisitorEnrichment(portal.soid, details)

        var revealDetails: Hashtable<String?, Any?>? = null
        var hasReveal = false
        if (integrationDetails != null && integrationDetails.containsKey(revealKey)) {
            revealDetails = if (channelType == -3) {
                integrationDetails[revealKey] as Hashtable<String?, Any?>
            } else {
                val revealMap = gson.fromJson<Hashtable<String?, Any?>>(
                    gson.toJson(integrationDetails[revealKey]),
                    hashTableType
                )
                // For conversations, the "extras" values are merged over the reveal values, so
                // extras win when a key is in both.
                if (visitorInfoTable.containsKey("extras")) {
                    revealMap.putAll(
                        gson.fromJson<Hashtable<String?, Any?>>(
                            gson.toJson(visitorInfoTable["extras"]),
                            hashTableType
                        )
                    )
                }
                revealMap
            }
            hasReveal = true
        }

        var enrichmentDetails: Hashtable<String?, Any?>? = null
        var hasEnrichment = false
        if (integrationDetails != null && integrationDetails.containsKey(enrichmentKey)) {
            enrichmentDetails = if (channelType == -3) {
                integrationDetails[enrichmentKey] as Hashtable<String?, Any?>
            } else {
                gson.fromJson<Hashtable<String?, Any?>>(
                    gson.toJson(integrationDetails[enrichmentKey]),
                    hashTableType
                )
            }
            hasEnrichment = true
        }

        // Once either section exists, company lookups read only the reveal map. If only enrichment
        // exists, integrationDetails becomes null and company placeholders resolve to empty text.
        if (hasEnrichment || hasReveal) {
            integrationDetails = revealDetails
        }

        return visibleEntities.map { item: Any? ->
            if (item is CannedReplyEntity) {
                val entity = item.message
                var unescapedText = unescapeHtml(entity)

                // The lazy group captures the name, e.g. "company.name" from "%company.name%".
                // Group 2 is the closing '%', whose start is where the next search begins.
                val pattern = Pattern.compile("%([\\w.]+?)(%)")
                val matcher = pattern.matcher(unescapedText)

                // The matcher scans the text as it was before any replacement. Replacements build
                // new strings, so the scan positions stay valid.
                if (matcher.find()) {
                    do {
                        val match = matcher.group(1)
                        var value: Any? = null
                        var isLongNumeric = false
                        var isCompactNumberKey = false

                        // Placeholders are dispatched by prefix, case-sensitively: employment.*
                        // reads enrichment, company.* reads the reveal/integration map, and
                        // anything else reads the visitor table.
                        if (match != null && match.startsWith("employment", false)) {
                            value = if (enrichmentDetails == null) null else enrichmentDetails[employmentFieldMap[match]]
                        } else if (match != null && match.startsWith("company", false)) {
                            val key = companyFieldMap[match]
                            isLongNumeric = numericCompanyKeys.contains(key)
                            isCompactNumberKey = employeeCountKeys.contains(key)
                            // Followers and likes come from the nested "twitter" and "facebook"
                            // maps. Gson yields numbers as Double, so 12500.0 becomes 12500 and
                            // then "12.5 k".
                            value = if (key == "followers") {
                                if (integrationDetails != null && integrationDetails.containsKey("twitter")) {
                                    val twitterStats = integrationDetails["twitter"] as Map<String, Any?>
                                    val followerCount = twitterStats["followers"]
                                    if (followerCount != null) {
                                        val longVal = if (followerCount is Double) followerCount.toLong() else followerCount.toString()
                                            .toLong()
                                        formatCompactCount(longVal)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else if (key == "facebook_likes") {
                                if (integrationDetails != null && integrationDetails.containsKey("facebook")) {
                                    val facebookStats = integrationDetails["facebook"] as Map<String, Any?>
                                    val numLikes = facebookStats["likes"]
                                    if (numLikes != null) {
                                        val longVal = if (numLikes is Double) numLikes.toLong() else numLikes.toString()
                                            .toLong()
                                        formatCompactCount(longVal)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                if (integrationDetails == null) null else integrationDetails[companyFieldMap[match]]
                            }
                        } else {
                            // A name missing from the channel's map leaves value null, so the
                            // placeholder is removed.
                            val key = if (channelType == -3) visitorFieldMap[match] else legacyVisitorFieldMap[match]
                            value = if (key != null) visitorInfoTable[key] else null
                        }

                        // Numeric company values are reformatted from the raw map entry. Example:
                        // raised 2500000.0 becomes 2500000, then "2.5 M", then "$2.5 M"; employees
                        // 1200 becomes "1.2 k".
                        if (isLongNumeric || isCompactNumberKey) {
                            val key = companyFieldMap[match]
                            if (integrationDetails != null && integrationDetails.containsKey(key)) {
                                val v = integrationDetails[key]
                                // Values that already contain "$" are left as given.
                                if (!v.toString().contains("$", false)) {
                                    val l = if (v is Double) v.toLong() else v.toString()
                                        .toLong()
                                    value = formatCompactCount(l)
                                    if (isLongNumeric) {
                                        value = "\$" + value
                                    }
                                }
                            }
                        }
                        val whole = matcher.group(0)
                        if (whole != null) {
                            // Every occurrence of the same placeholder is replaced at once, and an
                            // unresolved key becomes an empty string. A stretch between two
                            // placeholders can also match, but by then its opening '%' has been
                            // replaced, so this replace normally finds nothing.
                            unescapedText = unescapedText.replace(whole, (value as String?) ?: "", false)
                        }
                        // resume at the closing '%' so it can open the next placeholder
                    } while (matcher.find(matcher.start(2)))
                }
                // Each message parses its own categories JSON again for the returned item.
                val categoryListType: Type = object : TypeToken<List<CannedReply.Category>>() {}.getType()
                CannedReply.Message(item.id, unescapedText, gson.fromJson<List<CannedReply.Category>>(item.categories, categoryListType))
            } else {
                item as CannedReply.Category
                item
            }
        }
    }

    /**
     * Returns an empty table when details is null, when no live visitor row matches, or when it
     * has no integration data. Otherwise it returns the "Clearbit" section, or "Scrapy" when
     * Clearbit is absent. buildCannedReplies then looks inside it for "Reveal" and "Enrichment".
     */
    suspend fun getLiveVisitorEnrichment(soid: Long, details: String?): Hashtable<String?, Any?> {
        if (details == null) {
            return Hashtable<String?, Any?>()
        }
        var finalEnrichment = Hashtable<String?, Any?>()

        val liveVisitorEntity = liveVisitorLocalDataSource.dao.getLiveVisitor(soid, details).firstOrNull() ?: return finalEnrichment

        val integrationData = liveVisitorEntity.integrationData
        if (integrationData != null) {
            val integrationDataMap = HttpDataWraper.getObject(integrationData) as Hashtable<*, *>
            if (integrationDataMap.containsKey("Clearbit")) {
                finalEnrichment = integrationDataMap["Clearbit"] as Hashtable<String?, Any?>
            } else if (integrationDataMap.containsKey("Scrapy")) {
                finalEnrichment = integrationDataMap["Scrapy"] as Hashtable<String?, Any?>
            }
        }
        return finalEnrichment
    }

    /**
     * Picks the greeting from the current hour: 5–11 morning, 12–16 afternoon, 17–20 evening, and
     * 21 or later, or before 5, night. For example, 16 gives afternoon and 21 gives night.
     */
    fun getGreeting(): String {
        val instance = Calendar.getInstance()
        val hour = instance.get(11)
        val resources = application.resources
        return if (5 <= hour && hour < 12) resources.getString(R.string.livechat_canned_reply_smart_time_now_morning) else if (12 <= hour && hour < 17) application.resources.getString(
            R.string.livechat_canned_reply_smart_time_now_afternoon
        ) else if (17 <= hour && hour < 21) resources.getString(R.string.livechat_canned_reply_smart_time_now_evening) else if (hour < 21 && hour >= 5) "" else resources.getString(
            R.string.livechat_canned_reply_smart_time_now_night
        )
    }

    /**
     * Builds a flat string table for one conversation's visitor, keyed as LegacyVisitorFieldMap
     * expects. If no visitor info is stored, the table holds only smart_time_now.
     */
    suspend fun getVisitorInfoTable(conversationId: Long, soid: Long): Hashtable<String?, Any?> {
        val visitorInfo = Hashtable<String?, Any?>()
        var hasPlaceholderName = false
        val cVisitorInfo: ConversationVisitorInfo? = conversationsLocalDataSource.conversationsDao.getConversationVisitorInfo(soid, conversationId).firstOrNull()?.let {
            ConversationVisitorInfoMapper.toDomain(
                it, soid, conversationId, gson
            )
        }
        if (cVisitorInfo != null) {
            val cVisitorInfoJson = gson.fromJson(gson.toJson(cVisitorInfo), JsonObject::class.java)

            // Flattening goes only one level deep. Each non-excluded object value contributes its
            // primitive children as strings, and a later child with the same name overwrites an
            // earlier one.
            for ((key, value) in cVisitorInfoJson.entrySet()) {
                if (key != null && !this.excludedVisitorKeys.contains(key) && value != null && value.isJsonObject) {
                    val jsonValue = value.asJsonObject
                    for ((key1, value1) in jsonValue.entrySet()) {
                        if (key1 == null || key1 == "customer_info" || key1 == "channel_details" || value1 == null || value1.isJsonNull || !value1.isJsonPrimitive) {
                            continue
                        } else {
                            var valueString: String?
                            try {
                                valueString = value1.asString
                            } catch (e: Exception) {
                                valueString = null
                            }
                            if (valueString != null) {
                                visitorInfo[key1] = valueString
                            }
                        }
                    }
                }
            }

            // names made only of digits or of the form "Visitor <digits>" are dropped
            val name = cVisitorInfo.name
            if (name != null) {
                val isPlaceholderName = try {
                    val splitName = Regex(" ").split(name, 0).toTypedArray()
                    isNumeric(name) || (splitName.size == 2 && "Visitor" == splitName[0] && isNumeric(splitName[1]))
                } catch (e: Exception) {
                    false
                }
                // Removing "name" also clears any copy flattened from a nested object. The flag
                // keeps the name from being re-added below.
                if (isPlaceholderName) {
                    visitorInfo.remove("name")
                    hasPlaceholderName = true
                }
            }

            // The clearbit section becomes integration_details and extras is stored as is;
            // buildCannedReplies reads both back from the table.
            run {
                val integrationDetails1 = cVisitorInfo.integrationDetails
                if (integrationDetails1 != null) {
                    val cVisitorInfoType: Type = object : TypeToken<Hashtable<String?, Any?>?>() {}.type
                    val integrationDetails = gson.fromJson<Hashtable<String?, Any?>>(
                        integrationDetails1,
                        cVisitorInfoType
                    )
                    val clearbit = integrationDetails["clearbit"]
                    if (clearbit != null) {
                        visitorInfo["integration_details"] = clearbit
                    }
                    val extras = integrationDetails["extras"]
                    if (extras != null) {
                        visitorInfo["extras"] = extras
                    }
                }
            }
        }

        if (cVisitorInfo != null) {
            var name = if (hasPlaceholderName) null else cVisitorInfo.name
            val firstName = cVisitorInfo.firstName
            val lastName = cVisitorInfo.lastName
            val salutation = cVisitorInfo.salutation
            val phone = cVisitorInfo.phone
            val email = cVisitorInfo.email

            if (name != null) {
                visitorInfo["name"] = name
            }
            if (firstName != null) {
                visitorInfo["first_name"] = firstName
            }
            if (lastName != null) {
                visitorInfo["last_name"] = lastName
            }
            if (salutation != null) {
                visitorInfo["salutation"] = salutation
            }
            if (phone != null) {
                visitorInfo["phone"] = phone
            }
            if (email != null) {
                visitorInfo["email"] = email
            }

            // dname prefers the formatted full name when a first or last name exists. Otherwise it
            // falls back to the raw name, which is null for placeholder names.
            if (firstName != null || lastName != null) {
                name = CommonUtils.formatFullName(salutation, firstName, lastName)
            }
            if (name != null) {
                visitorInfo["dname"] = name
            }
        }

        // The greeting is set on every call, even when no visitor info was found.
        visitorInfo["smart_time_now"] = this.getGreeting()

        return visitorInfo
    }

    /**
     * Builds the live-visitor table from the stored details JSON, adds a greeting, and resolves
     * the department id to a name. Here visitorId is the LSUID of the operator whose name and
     * email fill the attender keys.
     */
    suspend fun getLiveVisitorDetails(
        soid: Long,
        visitorId: Long,
        details: String
    ): Hashtable<String?, Any?> {

        var visitorInfo = Hashtable<String?, Any?>()
        liveVisitorLocalDataSource.dao.getLiveVisitor(soid, details).firstOrNull()?.details?.takeIf { !it.isBlank() }?.let { json ->
            visitorInfo = HttpDataWraper.getObject(json) as Hashtable<String?, Any?>
        }

        visitorInfo["smart_time_now"] = getGreeting()

        if (visitorInfo.containsKey("department") && visitorInfo["department"] != null) {
            // A department id that resolves to a name is replaced by that name; if the lookup
            // finds nothing or throws, the id stays. The id -1 becomes an empty string.
            val departmentId = (visitorInfo["department"].toString()).toLong()
            if (departmentId != -1L) {
                val deptQuery = "SELECT NAME FROM SIQ_DEPTS WHERE SOID ='" + soid + "' AND DEPTARTMENTID = '" + departmentId + "'"
                var deptName: String? = null
                var cursor: Cursor? = null
                try {
                    cursor = CursorUtility.executeRawQuery(deptQuery)
                    if (cursor.moveToFirst()) {
                        deptName = cursor.getString(cursor.getColumnIndex("NAME"))
                    }
                } catch (e: Exception) {
                    deptName = null
                } finally {
                    cursor?.close()
                }
                deptName?.let {
                    visitorInfo["department"] = it
                }
            } else {
                visitorInfo["department"] = ""
            }
        }

        // The display name is HTML-decoded before storing; the email below is stored as read.
        val attenderQuery = "SELECT DISPLAYNAME FROM SIQ_USERS WHERE SOID ='" + soid + "' AND LSUID = '" + visitorId + "'"
        var attenderName: String? = null
        var cursor2: Cursor? = null
        try {
            cursor2 = CursorUtility.executeRawQuery(attenderQuery)
            if (cursor2.moveToFirst()) {
                // unescape html
                val rawName = cursor2.getString(cursor2.getColumnIndex("DISPLAYNAME"))
                attenderName = unescapeHtml(rawName)
            }
        } catch (e: Exception) {
            attenderName = null
        } finally {
            // Closing in finally releases the cursor even when the query throws; a failed query
            // simply leaves the key unset.
            cursor2?.close()
        }
        attenderName?.let {
            visitorInfo["attender_name"] = it
        }

        val attenderEmailQuery = "SELECT EMAIL FROM SIQ_USERS WHERE SOID ='" + soid + "' AND LSUID = '" + visitorId + "'"
        var attenderEmail: String? = null
        var cursor3: Cursor? = null
        try {
            cursor3 = CursorUtility.executeRawQuery(attenderEmailQuery)
            if (cursor3.moveToFirst()) {
                attenderEmail = cursor3.getString(cursor3.getColumnIndex("EMAIL"))
            }
        } catch (e: Exception) {
            attenderEmail = null
        } finally {
            cursor3?.close()
        }
        attenderEmail?.let {
            visitorInfo["attender_email"] = it
        }

        return visitorInfo
    }

    /**
     * Here page is the page size, and pages are numbered from 1. With page 50: a reply of 51 items
     * keeps 50 and asks for page 2, while a reply of 30 keeps all 30 and stops.
     */
    suspend fun syncCannedReplies(page: Int, portal: Portal): SiqResult<Unit, Error> {
        val allResponses = mutableListOf<CannedReplyResponse>()
        var currentPage = 1

        while (true) {
            val remoteResult = remoteDataSource.getCannedReplies(
                portal.screenName, currentPage, page
            )

            val response = remoteResult.getOrNull()
            if (response != null) {
                // At most page items are kept from each reply; any extra item is only used as the
                // sign that another page follows.
                allResponses.addAll(response.subList(0, minOf(response.size, page)))
            }

            if (remoteResult.isSuccess) {
                // A successful call with no body returns success without writing anything, so
                // pages already collected are not stored.
                if (response == null) {
                    return SiqResult(Unit)
                }
                if (response.size <= page) {
                    break
                }
                currentPage++
                continue
            }

            // Any failed page aborts the sync with its error and leaves the local store untouched.
            return SiqResult(remoteResult.errorOrNull())
        }

        // Replaces the portal's rows in one DAO call. Categories are stored as JSON, which
        // buildCannedReplies parses back.
        localDataSource.dao.clearAndInsertCannedReplies(
            portal.soid, allResponses.map {
                CannedReplyEntity(
                    portal.soid,
                    it.id,
                    it.usageCount,
                    it.departmentId,
                    it.message,
                    gson.toJson(it.categories),
                    it.enabled
                )
            })
        return SiqResult(Unit)
    }

    // ---- Field-mapping helpers ----
    class VisitorFieldMap : Hashtable<String?, String?>() {
        /**
         * Maps placeholder names to keys of the live-visitor table from getLiveVisitorDetails;
         * used when channelType is -3.
         */
        init {
            put("visitor.name", "dname")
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

    class LegacyVisitorFieldMap : Hashtable<String?, String?>() {
        /**
         * Maps placeholder names to keys of the conversation table from getVisitorInfoTable; used
         * for every channel type other than -3. visitor.name maps to the dname key set there.
         */
        init {
            put("visitor.name", "dname")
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

    class CompanyFieldMap : Hashtable<String?, String?>() {
        /**
         * Maps placeholder names to keys of the reveal/integration map. followers and
         * facebook_likes are not read under these keys but from the nested social maps.
         */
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

    class EmploymentFieldMap : Hashtable<String?, String?>() {
        /**
         * Maps placeholder names to keys of the enrichment section.
         */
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

    companion object {
        /**
         * Returns true only for a non-empty string whose characters are all digits. "42" passes;
         * "Visitor 42" and "" fail. Char.isDigit also accepts non-ASCII digits.
         */
        fun isNumeric(str: String?): Boolean {
            try {
                if (str!!.isEmpty()) {
                    return false
                }
                for (element in str) {
                    if (!element.isDigit()) {
                        return false
                    }
                }
                return true
            } catch (e: NumberFormatException) {
                return false
            }
        }

        /**
         * Numbers below 1000, negatives included, come back unchanged. Larger ones are scaled to
         * one decimal place with a suffix, formatted in the default locale; 1500 gives "1.5 k".
         */
        fun formatCompactCount(number: Long): String {
            if (number < 1000) {
                return "" + number
            }
            // exp is the whole number of thousands-powers: 1000–999999 gives 1, and millions give
            // 2. The largest Long reaches 6, the last suffix.
            val exp = (ln(number.toDouble()) / ln(1000.0)).toInt()
            return String.format(
                "%.1f %c", number.toDouble() / 1000.0.pow(exp.toDouble()), "kMBTPE"[exp - 1]
            )
        }

        /**
         * Decoding happens in one pass in this order, so "&amp;lt;" becomes "&lt;", not "<". A
         * null input yields an empty string.
         */
        fun unescapeHtml(str: String?): String {
            try {
                // Only the lowercase hex forms such as "&#x2f;" are decoded, and the "<br>" and
                // "<br/>" tags become newlines.
                return str!!.replace("&lt;".toRegex(), "<").replace("&gt;".toRegex(), ">")
                    .replace("&quot;".toRegex(), "\"").replace("&#39;".toRegex(), "'")
                    .replace("&amp;".toRegex(), "&").replace("&#x3d;".toRegex(), "=")
                    .replace("&#x27;".toRegex(), "'").replace("&#x28;".toRegex(), "(")
                    .replace("&#x29;".toRegex(), ")").replace("&#x2f;".toRegex(), "/")
                    .replace("<br>".toRegex(), "\n").replace("<br/>".toRegex(), "\n")
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
