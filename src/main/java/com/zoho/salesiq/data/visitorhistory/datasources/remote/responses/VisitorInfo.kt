/*
 * Describes the JSON shape of a single visitor record so that Gson can turn a response body into a
 * VisitorInfo tree. Parsing starts at the outer class and descends by property type.
 * proactive_chat_detail becomes a map of string keys to ProactiveChat, while crm_data and company
 * become single nested objects. integdata splits into two integration objects, and the first of
 * these holds one Account and one Contact. The nested classes share no state; a wire key that
 * appears in several classes, such as email or chid, is parsed separately in each place.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.google.gson.annotations.SerializedName

/**
 * Response model for one visitor, with each property bound to its wire key by SerializedName. Every
 * property is non-null and has no default, so the type cannot hold a missing or null field. Making
 * a field optional means changing it to a nullable type or adding a default. Ids are not typed the
 * same way everywhere: attender and department are Long here but Int in ProactiveChat. Values read
 * in one class will not fit the other without conversion. Being a data class, equality covers
 * every property, and the list and map properties compare element by element.
 */
data class VisitorInfo(
    @SerializedName("localtime")
    val localTime: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("notifyzuids")
    val notifyZuids: List<Long>,
    @SerializedName("screenresolution")
    val screenResolution: String,
    @SerializedName("triggeredcount")
    val triggeredCount: Int,
    @SerializedName("visitor_id")
    val visitorId: Long,
    @SerializedName("visitid")
    val visitId: Int,
    @SerializedName("_elang")
    val eLang: String,
    @SerializedName("intime")
    val inTime: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("flpage")
    val flPage: String,
    @SerializedName("notifyagents")
    val notifyAgents: List<Long>,
    @SerializedName("chatetime")
    val chatETime: Long,
    @SerializedName("proactive_chat_detail")
    val proactiveChatDetail: Map<String, ProactiveChat>,
    @SerializedName("crm_data")
    val crmData: CrmData,
    @SerializedName("lpage")
    val lPage: String,
    @SerializedName("routes")
    val routes: Map<String, String>,
    @SerializedName("department")
    val department: Long,
    @SerializedName("attender")
    val attender: Long,
    @SerializedName("cuid")
    val cuid: Long,
    @SerializedName("department_ids")
    val departmentIds: List<Long>,
    @SerializedName("last_attender_email")
    val lastAttenderEmail: String,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("os")
    val os: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("integdata")
    val integData: IntegData,
    @SerializedName("lpagetitle")
    val lPageTitle: String,
    @SerializedName("chattype")
    val chatType: Int,
    @SerializedName("devicetype")
    val deviceType: Int,
    @SerializedName("_sys.rangeid")
    val sysRangeId: Long,
    @SerializedName("company")
    val company: Company,
    @SerializedName("ua")
    val userAgent: String,
    @SerializedName("_screenname")
    val screenName: String,
    @SerializedName("zip")
    val zipCode: Int,
    @SerializedName("first_visit_time")
    val firstVisitTime: Long,
    @SerializedName("region")
    val region: String,
    @SerializedName("litime")
    val liTime: Long,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("action")
    val action: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("image_fkey")
    val imageFKey: String,
    @SerializedName("actionmsg")
    val actionMsg: String,
    @SerializedName("number_of_visits")
    val numberOfVisits: Int,
    @SerializedName("cpagetitle")
    val cpageTitle: String,
    @SerializedName("vwmsid")
    val vWmsid: String,
    @SerializedName("number_of_chats")
    val numberOfChats: Int,
    @SerializedName("ccode")
    val cCode: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("noofpages")
    val noOfPages: Int,
    @SerializedName("token")
    val token: Long,
    @SerializedName("sessions")
    val sessions: Int,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("chid")
    val chid: String,
    @SerializedName("uvid")
    val uvid: String,
    @SerializedName("leadsource")
    val leadSource: Int,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("browser")
    val browser: String,
    @SerializedName("lcattender")
    val lcAttender: Long,
    @SerializedName("iscrmentityfromsalesiq")
    val isCrmEntityFromSalesiq: Boolean,
    @SerializedName("source")
    val source: Int,
    @SerializedName("pushnotifyagents")
    val pushNotifyAgents: List<Long>,
    @SerializedName("location")
    val location: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("last_action_time")
    val lastActionTime: Int,
    @SerializedName("noofdays")
    val noOfDays: Int,
    @SerializedName("cpage")
    val cPage: String,
    @SerializedName("actionlist")
    val actionList: List<Int>,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("organization")
    val organization: String,
    @SerializedName("embed_id")
    val embedId: Long
) {

    // Value type of the proactiveChatDetail map. The map key is not copied into any field, so code
    // that needs it must read it from the map entry. Several keys here also occur on the outer
    // visitor, including email, phone, chid, priority, image_fkey and vwmsid. The two copies are
    // filled from different JSON objects, and nothing here checks that they agree. The _tlmsg key
    // arrives as a plain String, so any structure inside it is left for the caller to parse.
    data class ProactiveChat(
        @SerializedName("msgid")
        val msgid: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("_tlmsg")
        val lastMsgInfo: String,
        @SerializedName("wms_chat_id")
        val wmsChatId: String,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("soid")
        val soid: Int,
        @SerializedName("attender")
        val attender: Int,
        @SerializedName("department")
        val department: Int,
        @SerializedName("vwmsid")
        val vWmsId: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("attendername")
        val attenderName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("image_fkey")
        val imageFKey: String,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("attender_useragent")
        val attenderUserAgent: String,
        @SerializedName("attenderemail")
        val attenderEmail: String,
        @SerializedName("chid")
        val chid: String
    )

    // Filled from the top-level crm_data object, separately from the nested Account and Contact
    // under integdata. Its contact_owner key differs from Contact's "Contact Owner" key, so the
    // two owner strings are read from different places and may differ. All three fields stay raw
    // strings, so link is not checked as a URL.
    data class CrmData(
        @SerializedName("type")
        val type: String,
        @SerializedName("link")
        val link: String,
        @SerializedName("contact_owner")
        val contactOwner: String
    )

    // A single company object for the visitor, not a list. The counts numberOfEmployees,
    // alexaGlobalRank and foundedIn are Int, so each wire value must be a whole number no larger
    // than 2147483647. For example, founded_in of 2015 parses, but number_of_employees of
    // 3000000000 overflows Int and Gson rejects the whole response instead of clamping the value.
    // technologiesUsed and tags keep the order of their JSON arrays, and duplicate entries stay as
    // separate elements.
    data class Company(
        @SerializedName("name")
        val name: String,
        @SerializedName("number_of_employees")
        val numberOfEmployees: Int,
        @SerializedName("legal_name")
        val legalName: String,
        @SerializedName("technologies_used")
        val technologiesUsed: List<String>,
        @SerializedName("sector")
        val sector: String,
        @SerializedName("alexa_global_rank")
        val alexaGlobalRank: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("industry")
        val industry: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("founded_in")
        val foundedIn: Int,
        @SerializedName("time_zone")
        val timezone: String,
        @SerializedName("logo_url")
        val logoUrl: String,
        @SerializedName("tags")
        val tags: List<String>
    )

    // Groups the integrations read from integdata. Its wire keys are capitalized, unlike the
    // lowercase keys of the outer class, and must be matched exactly. The second property's type
    // is imported from the domain entities package rather than declared here, so a change to that
    // domain type also changes how this response is parsed.
    data class IntegData(
        @SerializedName("ZohoCRM")
        val zohoCrm: ZohoCrm,
        @SerializedName("Clearbit")
        val clearbit: Clearbit
    )

    // Holds exactly one Account and one Contact object, never lists of them. Both classes read an
    // "ACCOUNTID" key into accountId, but they are parsed independently, so nothing here ensures
    // that the contact belongs to the account beside it.
    data class ZohoCrm(
        @SerializedName("Account")
        val account: Account,
        @SerializedName("Contact")
        val contact: Contact
    )

    // Keys here must match exactly, including case and spaces. "MODIFIEDBY" fills the Long id,
    // while "Modified By" fills the String, and the two are separate fields. accountId and
    // smCreatorId are Long, as in Contact.
    data class Account(
        @SerializedName("Description")
        val description: String,
        @SerializedName("SMCREATORID")
        val smCreatorId: Long,
        @SerializedName("MODIFIEDBY")
        val modifiedById: Long,
        @SerializedName("Account Name")
        val accountName: String,
        @SerializedName("Created Time")
        val createdTime: String,
        @SerializedName("Last Activity Time")
        val lastActivityTime: String,
        @SerializedName("SMOWNERID")
        val smOwnerId: Long,
        @SerializedName("Modified By")
        val modifiedBy: String,
        @SerializedName("Account Owner")
        val accountOwner: String,
        @SerializedName("Created By")
        val createdBy: String,
        @SerializedName("ACCOUNTID")
        val accountId: Long,
        @SerializedName("Modified Time")
        val modifiedTime: String,
        @SerializedName("Account Number")
        val accountNumber: Long
    )

    // Contact record whose keys, like Account's, contain spaces and capitals. The Mailing and
    // Other address parts are kept as separate state, city and country fields, with no fallback
    // from one group to the other. Lead Source is a String here, while the outer visitor's
    // leadsource key is an Int, so the two cannot be compared without conversion. Email Opt Out
    // maps to a Boolean and Visitor Score to a Long, so a fractional score such as 7.5 fails to
    // parse instead of being rounded.
    data class Contact(
        @SerializedName("Other State")
        val otherState: String,
        @SerializedName("Mailing State")
        val mailingState: String,
        @SerializedName("Mailing City")
        val mailingCity: String,
        @SerializedName("Department")
        val department: String,
        @SerializedName("Last Name")
        val lastName: String,
        @SerializedName("Full Name")
        val fullName: String,
        @SerializedName("Last Activity Time")
        val lastActivityTime: String,
        @SerializedName("Mailing Country")
        val mailingCountry: String,
        @SerializedName("ACCOUNTID")
        val accountId: Long,
        @SerializedName("Account Name")
        val accountName: String,
        @SerializedName("Modified Time")
        val modifiedTime: String,
        @SerializedName("Contact Owner")
        val contactOwner: String,
        @SerializedName("SMOWNERID")
        val smOwnerId: Long,
        @SerializedName("SMCREATORID")
        val smCreatorId: Long,
        @SerializedName("Phone")
        val phone: String,
        @SerializedName("Modified By")
        val modifiedBy: String,
        @SerializedName("Email Opt Out")
        val emailOptOut: Boolean,
        @SerializedName("MODIFIEDBY")
        val modifiedById: Long,
        @SerializedName("Visitor Score")
        val visitorScore: Long,
        @SerializedName("CONTACTID")
        val contactId: Long,
        @SerializedName("Other City")
        val otherCity: String,
        @SerializedName("Other Country")
        val otherCountry: String,
        @SerializedName("Lead Source")
        val leadSource: String,
        @SerializedName("ZUID")
        val zuid: Long,
        @SerializedName("Email")
        val email: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("Created Time")
        val createdTime: String,
        @SerializedName("Created By")
        val createdBy: String
    )

}
