package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Response model for one visitor, with each property bound to its wire key by JsonKey. Every
 * property is non-null and has no default, so the type cannot hold a missing or null field. Making
 * a field optional means changing it to a nullable type or adding a default. Ids are not typed the
 * same way everywhere: attender and department are Long here but Int in ProactiveChat. Values read
 * in one class will not fit the other without conversion. Being a data class, equality covers
 * every property, and the list and map properties compare element by element.
 */
data class VisitorInfo(
    @JsonKey("localtime")
    val localTime: String,
    @JsonKey("country_code")
    val countryCode: String,
    @JsonKey("notifyzuids")
    val notifyZuids: List<Long>,
    @JsonKey("screenresolution")
    val screenResolution: String,
    @JsonKey("triggeredcount")
    val triggeredCount: Int,
    @JsonKey("visitor_id")
    val visitorId: Long,
    @JsonKey("visitid")
    val visitId: Int,
    @JsonKey("_elang")
    val eLang: String,
    @JsonKey("intime")
    val inTime: Int,
    @JsonKey("email")
    val email: String,
    @JsonKey("flpage")
    val flPage: String,
    @JsonKey("notifyagents")
    val notifyAgents: List<Long>,
    @JsonKey("chatetime")
    val chatETime: Long,
    @JsonKey("proactive_chat_detail")
    val proactiveChatDetail: Map<String, ProactiveChat>,
    @JsonKey("crm_data")
    val crmData: CrmData,
    @JsonKey("lpage")
    val lPage: String,
    @JsonKey("routes")
    val routes: Map<String, String>,
    @JsonKey("department")
    val department: Long,
    @JsonKey("attender")
    val attender: Long,
    @JsonKey("cuid")
    val cuid: Long,
    @JsonKey("department_ids")
    val departmentIds: List<Long>,
    @JsonKey("last_attender_email")
    val lastAttenderEmail: String,
    @JsonKey("ip")
    val ip: String,
    @JsonKey("os")
    val os: String,
    @JsonKey("status")
    val status: Int,
    @JsonKey("integdata")
    val integData: IntegData,
    @JsonKey("lpagetitle")
    val lPageTitle: String,
    @JsonKey("chattype")
    val chatType: Int,
    @JsonKey("devicetype")
    val deviceType: Int,
    @JsonKey("_sys.rangeid")
    val sysRangeId: Long,
    @JsonKey("company")
    val company: Company,
    @JsonKey("ua")
    val userAgent: String,
    @JsonKey("_screenname")
    val screenName: String,
    @JsonKey("zip")
    val zipCode: Int,
    @JsonKey("first_visit_time")
    val firstVisitTime: Long,
    @JsonKey("region")
    val region: String,
    @JsonKey("litime")
    val liTime: Long,
    @JsonKey("priority")
    val priority: Int,
    @JsonKey("action")
    val action: Int,
    @JsonKey("name")
    val name: String,
    @JsonKey("longitude")
    val longitude: Double,
    @JsonKey("image_fkey")
    val imageFKey: String,
    @JsonKey("actionmsg")
    val actionMsg: String,
    @JsonKey("number_of_visits")
    val numberOfVisits: Int,
    @JsonKey("cpagetitle")
    val cpageTitle: String,
    @JsonKey("vwmsid")
    val vWmsid: String,
    @JsonKey("number_of_chats")
    val numberOfChats: Int,
    @JsonKey("ccode")
    val cCode: String,
    @JsonKey("country")
    val country: String,
    @JsonKey("noofpages")
    val noOfPages: Int,
    @JsonKey("token")
    val token: Long,
    @JsonKey("sessions")
    val sessions: Int,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("chid")
    val chid: String,
    @JsonKey("uvid")
    val uvid: String,
    @JsonKey("leadsource")
    val leadSource: Int,
    @JsonKey("uuid")
    val uuid: String,
    @JsonKey("city")
    val city: String,
    @JsonKey("browser")
    val browser: String,
    @JsonKey("lcattender")
    val lcAttender: Long,
    @JsonKey("iscrmentityfromsalesiq")
    val isCrmEntityFromSalesiq: Boolean,
    @JsonKey("source")
    val source: Int,
    @JsonKey("pushnotifyagents")
    val pushNotifyAgents: List<Long>,
    @JsonKey("location")
    val location: String,
    @JsonKey("state")
    val state: String,
    @JsonKey("last_action_time")
    val lastActionTime: Int,
    @JsonKey("noofdays")
    val noOfDays: Int,
    @JsonKey("cpage")
    val cPage: String,
    @JsonKey("actionlist")
    val actionList: List<Int>,
    @JsonKey("latitude")
    val latitude: Double,
    @JsonKey("organization")
    val organization: String,
    @JsonKey("embed_id")
    val embedId: Long
) {

    // One entry of proactiveChatDetail, which maps a String key to this type. Its attender and
    // department are Int, unlike the Long fields of the same name on the outer class.
    data class ProactiveChat(
        @JsonKey("msgid")
        val msgid: Int,
        @JsonKey("name")
        val name: String,
        @JsonKey("_tlmsg")
        val lastMsgInfo: String,
        @JsonKey("wms_chat_id")
        val wmsChatId: String,
        @JsonKey("msg")
        val msg: String,
        @JsonKey("soid")
        val soid: Int,
        @JsonKey("attender")
        val attender: Int,
        @JsonKey("department")
        val department: Int,
        @JsonKey("vwmsid")
        val vWmsId: String,
        @JsonKey("phone")
        val phone: String,
        @JsonKey("attendername")
        val attenderName: String,
        @JsonKey("email")
        val email: String,
        @JsonKey("image_fkey")
        val imageFKey: String,
        @JsonKey("priority")
        val priority: Int,
        @JsonKey("attender_useragent")
        val attenderUserAgent: String,
        @JsonKey("attenderemail")
        val attenderEmail: String,
        @JsonKey("chid")
        val chid: String
    )

    // Three string fields read from the "crm_data" object. All of them are non-null.
    data class CrmData(
        @JsonKey("type")
        val type: String,
        @JsonKey("link")
        val link: String,
        @JsonKey("contact_owner")
        val contactOwner: String
    )

    // Nested inside VisitorInfo, so the Company name does not clash with types elsewhere.
    // technologiesUsed and tags are non-null lists and may be empty.
    data class Company(
        @JsonKey("name")
        val name: String,
        @JsonKey("number_of_employees")
        val numberOfEmployees: Int,
        @JsonKey("legal_name")
        val legalName: String,
        @JsonKey("technologies_used")
        val technologiesUsed: List<String>,
        @JsonKey("sector")
        val sector: String,
        @JsonKey("alexa_global_rank")
        val alexaGlobalRank: Int,
        @JsonKey("type")
        val type: String,
        @JsonKey("industry")
        val industry: String,
        @JsonKey("description")
        val description: String,
        @JsonKey("founded_in")
        val foundedIn: Int,
        @JsonKey("time_zone")
        val timezone: String,
        @JsonKey("logo_url")
        val logoUrl: String,
        @JsonKey("tags")
        val tags: List<String>
    )

    // This response model depends on the domain layer through clearbit, since that property reuses
    // the domain Clearbit type rather than a nested one.
    data class IntegData(
        @JsonKey("ZohoCRM")
        val zohoCrm: ZohoCrm,
        @JsonKey("Clearbit")
        val clearbit: Clearbit
    )

    // Groups the Account and Contact records found under the "ZohoCRM" key of integdata.
    data class ZohoCrm(
        @JsonKey("Account")
        val account: Account,
        @JsonKey("Contact")
        val contact: Contact
    )

    // Keys here must match exactly, including case and spaces. "MODIFIEDBY" fills the Long id,
    // while "Modified By" fills the String, and the two are separate fields. accountId and
    // smCreatorId are Int here but Long in Contact, so values above 2,147,483,647 fit only the
    // Contact side.
    data class Account(
        @JsonKey("Description")
        val description: String,
        @JsonKey("SMCREATORID")
        val smCreatorId: Int,
        @JsonKey("MODIFIEDBY")
        val modifiedById: Long,
        @JsonKey("Account Name")
        val accountName: String,
        @JsonKey("Created Time")
        val createdTime: String,
        @JsonKey("Last Activity Time")
        val lastActivityTime: String,
        @JsonKey("SMOWNERID")
        val smOwnerId: Long,
        @JsonKey("Modified By")
        val modifiedBy: String,
        @JsonKey("Account Owner")
        val accountOwner: String,
        @JsonKey("Created By")
        val createdBy: String,
        @JsonKey("ACCOUNTID")
        val accountId: Int,
        @JsonKey("Modified Time")
        val modifiedTime: String,
        @JsonKey("Account Number")
        val accountNumber: Long
    )

    // Like Account, this relies on exact keys with spaces and capitals. "MODIFIEDBY" and "Modified
    // By" fill two different fields of different types.
    data class Contact(
        @JsonKey("Other State")
        val otherState: String,
        @JsonKey("Mailing State")
        val mailingState: String,
        @JsonKey("Mailing City")
        val mailingCity: String,
        @JsonKey("Department")
        val department: String,
        @JsonKey("Last Name")
        val lastName: String,
        @JsonKey("Full Name")
        val fullName: String,
        @JsonKey("Last Activity Time")
        val lastActivityTime: String,
        @JsonKey("Mailing Country")
        val mailingCountry: String,
        @JsonKey("ACCOUNTID")
        val accountId: Long,
        @JsonKey("Account Name")
        val accountName: String,
        @JsonKey("Modified Time")
        val modifiedTime: String,
        @JsonKey("Contact Owner")
        val contactOwner: String,
        @JsonKey("SMOWNERID")
        val smOwnerId: Long,
        @JsonKey("SMCREATORID")
        val smCreatorId: Long,
        @JsonKey("Phone")
        val phone: String,
        @JsonKey("Modified By")
        val modifiedBy: String,
        @JsonKey("Email Opt Out")
        val emailOptOut: Boolean,
        @JsonKey("MODIFIEDBY")
        val modifiedById: Long,
        @JsonKey("Visitor Score")
        val visitorScore: Long,
        @JsonKey("CONTACTID")
        val contactId: Long,
        @JsonKey("Other City")
        val otherCity: String,
        @JsonKey("Other Country")
        val otherCountry: String,
        @JsonKey("Lead Source")
        val leadSource: String,
        @JsonKey("ZUID")
        val zuid: Long,
        @JsonKey("Email")
        val email: String,
        @JsonKey("Description")
        val description: String,
        @JsonKey("Created Time")
        val createdTime: String,
        @JsonKey("Created By")
        val createdBy: String
    )

}
