/*
 * Gson maps a visitor-details JSON response onto this class. The JSON key of each field is given
 * by its SerializedName, so the key names, not the Kotlin property names, must match the payload.
 * The payload has three sections: general details, visitor info and visit-history info. Callers
 * check isValid before reading the sections.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.zoho.salesiq.domain.visitorhistory.entities.CrmInfo
import com.zoho.salesiq.domain.visitorhistory.entities.CrmPotential
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.Source
import com.google.gson.annotations.SerializedName

data class VisitorDetails(
    @SerializedName("visitordetails")
    var visitorDetails: Details?,
    @SerializedName("vinfo")
    var vInfo: VInfo?,
    @SerializedName("vhinfo")
    var vhInfo: VhInfo?
) : BaseData() {

    /**
     * All three sections must be present: if any one is missing, the whole response is invalid.
     * Only the outer sections are checked, not the fields inside them.
     */
    override fun isValid(): Boolean = visitorDetails != null && vInfo != null && vhInfo != null

    /**
     * Clearbit, source, crminfo and interestpages are nullable and may be absent. interestPages is
     * a list of string lists, so each inner list is one grouped entry.
     */
    data class Details(
        @SerializedName("lsid")
        val lsid: Long,
        @SerializedName("visits")
        val visits: String,
        @SerializedName("Clearbit")
        val clearbit: Clearbit?,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("noofpages")
        val noOfPages: Long,
        @SerializedName("source")
        val source: Source?,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("crminfo")
        val crmInfo: CrmInfo?,
        @SerializedName("interestpages")
        val interestPages: List<List<String>>?,
        @SerializedName("frequency")
        val frequency: String,
        @SerializedName("crmtype")
        val crmType: String
    )

    /**
     * Every field except uuid is nullable. emailHash is internal, so only code in the same module
     * can read it.
     */
    data class VInfo(
        @SerializedName("emailhash")
        internal val emailHash: String?,
        @SerializedName("score")
        val score: String?,
        @SerializedName("probability")
        val probability: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("email")
        val email: String?
    )

    /**
     * The zcampaign values are typed List<Any>, so Gson fills them with its default types, such as
     * Double for numbers and maps for objects.
     */
    data class VhInfo(
        @SerializedName("address")
        val address: String,
        @SerializedName("crminfolink")
        val crmInfoLink: String,
        @SerializedName("totalvisits")
        val totalVisits: Long,
        @SerializedName("fvsource")
        val firstVisitSource: Int,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("zcampaign")
        val zCampaigns: Map<String, List<Any>>?,
        @SerializedName("lsid")
        val lsid: Long,
        @SerializedName("lastcontacted")
        val lastContacted: LastContacted?,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("crm_potential")
        val crmPotential: CrmPotential?,
        @SerializedName("lvtime")
        val lastVisitTime: Long,
        @SerializedName("isnotificationenabled")
        val isNotificationEnabled: Boolean,
        @SerializedName("vdid")
        val vdid: Long,
        @SerializedName("fvtime")
        val firstVisitTime: Long,
        @SerializedName("crmtype")
        val crmType: String
    )
}
