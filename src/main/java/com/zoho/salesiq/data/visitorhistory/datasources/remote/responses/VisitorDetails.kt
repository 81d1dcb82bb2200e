package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.zoho.salesiq.domain.visitorhistory.entities.CrmInfo
import com.zoho.salesiq.domain.visitorhistory.entities.CrmPotential
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.Source
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The three sections are nullable so that a response missing any of them can be represented and
 * then rejected by isValid.
 */
data class VisitorDetails(
    @JsonKey("visitordetails")
    var visitorDetails: Details?,
    @JsonKey("vinfo")
    var vInfo: VInfo?,
    @JsonKey("vhinfo")
    var vhInfo: VhInfo?
) : BaseData() {

    /**
     * A response counts as valid only when all three sections are present. Fields nested inside
     * them are not checked here.
     */
    override fun isValid(): Boolean = visitorDetails != null && vInfo != null && vhInfo != null

    data class Details(
        @JsonKey("lsid")
        val lsid: Long,
        @JsonKey("visits")
        val visits: String,
        @JsonKey("Clearbit")
        val clearbit: Clearbit?,
        @JsonKey("phone")
        val phone: String,
        @JsonKey("noofpages")
        val noOfPages: Long,
        @JsonKey("source")
        val source: Source?,
        @JsonKey("uuid")
        val uuid: String,
        @JsonKey("crminfo")
        val crmInfo: CrmInfo?,
        @JsonKey("interestpages")
        val interestPages: List<List<String>>?,
        @JsonKey("frequency")
        val frequency: String,
        @JsonKey("crmtype")
        val crmType: String
    )

    /**
     * Every field except uuid may be null. emailHash is internal, so it is visible only within
     * this module.
     */
    data class VInfo(
        @JsonKey("emailhash")
        internal val emailHash: String?,
        @JsonKey("score")
        val score: String?,
        @JsonKey("probability")
        val probability: String?,
        @JsonKey("name")
        val name: String?,
        @JsonKey("uuid")
        val uuid: String,
        @JsonKey("email")
        val email: String?
    )

    /**
     * uuid, lsid, phone and crmType repeat fields of Details, and each section is mapped from its
     * own JSON key.
     */
    data class VhInfo(
        @JsonKey("address")
        val address: String,
        @JsonKey("crminfolink")
        val crmInfoLink: String,
        @JsonKey("totalvisits")
        val totalVisits: Long,
        @JsonKey("fvsource")
        val firstVisitSource: Int,
        @JsonKey("uuid")
        val uuid: String,
        @JsonKey("zcampaign")
        val zCampaigns: Map<String, List<Any>>?,
        @JsonKey("lsid")
        val lsid: Long,
        @JsonKey("lastcontacted")
        val lastContacted: LastContacted?,
        @JsonKey("phone")
        val phone: String,
        @JsonKey("crm_potential")
        val crmPotential: CrmPotential?,
        @JsonKey("lvtime")
        val lastVisitTime: Long,
        @JsonKey("isnotificationenabled")
        val isNotificationEnabled: Boolean,
        @JsonKey("vdid")
        val vdid: Long,
        @JsonKey("fvtime")
        val firstVisitTime: Long,
        @JsonKey("crmtype")
        val crmType: String
    )
}
