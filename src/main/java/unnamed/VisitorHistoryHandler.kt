/*
 * Collects visitor history fields from PEX progress responses into one ContentValues and writes
 * them when the request finishes. Each onProgress call reads the first entry of one section,
 * vinfo, vhinfo or visitordetails, tested in that order. It adds that entry's fields to the shared
 * values, so columns from several responses merge into one row. On success, onComplete adds SOID
 * and UUID, inserts the row and refreshes the fragment on the UI thread. In every case it clears
 * the fragment's api_called flag.
 */
package unnamed

import android.content.ContentValues
import com.zoho.salesiq.VisitorHistoryInfoFragment
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.pex.PEXResponse
import java.util.ArrayList
import java.util.Hashtable

class VisitorHistoryHandler(
    val fragment: VisitorHistoryInfoFragment,
    val uuid: String
) : CustomPexEventHandler() {
    /**
     * Shared by every onProgress call and by the insert in onComplete; a later put of the same key
     * replaces the earlier value.
     */
    val values = ContentValues()
    override fun onProgress(pexResponse: PEXResponse?) {

        val responseData = pexResponse?.get()

        // A null response, or a payload that is not a Hashtable, adds nothing.
        val responseHashData: Hashtable<Any?, Any?>? =
            if (responseData is Hashtable<*, *>) responseData as Hashtable<Any?, Any?> else null

        responseHashData?.let { `val` ->
            val dhashObj = `val`["d"] as Hashtable<in Any?, in Any?>
            val dHashObj = dhashObj["data"] as Hashtable<in Any?, in Any?>

            // Only the first matching key is handled, so a payload carrying both vinfo and vhinfo
            // contributes only the vinfo fields.
            if (dHashObj.containsKey("vinfo")) {
                val visitorDetailArray = dHashObj["vinfo"] as ArrayList<*>

                // Only the first array element is read; an empty array throws.
                var visitorDetail = visitorDetailArray[0] as Hashtable<in Any?, in Any?>

                values.put("NAME", AppUtils.toUnescapedString(visitorDetail["name"]))
                if (visitorDetail.containsKey("email")) {
                    values.put("EMAIL", AppUtils.toUnescapedString(visitorDetail["email"]))
                }
                values.put("LEADSCORE", AppUtils.toUnescapedString(visitorDetail["score"]))
                // A percent sign is appended to the probability before storage; for example, 40
                // becomes "40%".
                values.put(
                    "OPPORTUNITY",
                    AppUtils.toUnescapedString("${visitorDetail["probability"]}%")
                )
            } else if (dHashObj.containsKey("vhinfo")) {
                val visitorDetailArray = dHashObj["vhinfo"] as ArrayList<*>
                var visitorDetail = visitorDetailArray[0] as Hashtable<in Any?, in Any?>;
                values.put("LOCATION", AppUtils.toUnescapedString(visitorDetail["address"]))

                if (visitorDetail.containsKey("phone")) {
                    values.put("PHONE", AppUtils.toUnescapedString(visitorDetail["phone"]))
                }

                if (visitorDetail.containsKey("vdid")) {
                    values.put("VDID", AppUtils.toUnescapedString(visitorDetail["vdid"]))
                }

                values.put(
                    "FIRSTVISITTIME",
                    AppUtils.toLongOrZero(visitorDetail["fvtime"])
                )

                values.put(
                    "FIRSTVISITSOURCE",
                    AppUtils.toIntOrZero(visitorDetail["fvsource"])
                )

                values.put(
                    "TOTALVISITS",
                    AppUtils.toIntOrZero(visitorDetail["totalvisits"])
                )

                values.put(
                    "LASTVISITED",
                    AppUtils.toLongOrZero(visitorDetail["lvtime"])
                )
                var lastContacted = visitorDetail["lastcontacted"]
                // LASTCONTACTED is written only when the value is a Hashtable, serialized by
                // HttpDataWraper.getString; values of any other type leave the column untouched.
                if (lastContacted is Hashtable<*, *>) {
                    values.put("LASTCONTACTED", HttpDataWraper.getString(lastContacted))
                }

                val crmPotential = visitorDetail["crm_potential"]
                // An empty crm_potential table is treated the same as an absent one.
                if (crmPotential != null && crmPotential is Hashtable<*, *> && crmPotential.isNotEmpty()) {
                    values.put(
                        "CRM_POTENTIAL",
                        HttpDataWraper.getString(visitorDetail["crm_potential"])
                    )
                }
                if (visitorDetail.containsKey("zcampaign")) {
                    val campaign = visitorDetail["zcampaign"] as Hashtable<in Any?, in Any?>
                    if (campaign.isNotEmpty()) {
                        // Any exception while converting the campaign is printed and only
                        // CAMPAIGNINFO is skipped; the remaining fields of this response are still
                        // stored.
                        try {
                            // The first argument is 6 when CrmIntegrationDb reports integration id
                            // 6, otherwise 10.
                            val records = CrmIntegrationDb.toRecordList(
                                if (!CrmIntegrationDb.hasIntegrationId(6)) 10 else 6,
                                campaign
                            )
                            if (records.isNotEmpty()) {
                                values.put("CAMPAIGNINFO", HttpDataWraper.getString(records))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (visitorDetail.containsKey("isnotificationenabled")) {
                    val isnotificationenabled: String? = AppUtils.toUnescapedString(
                        visitorDetail["isnotificationenabled"]
                    )
                    // Only a result equal to "true" stores 1; anything else, including null,
                    // stores 0.
                    values.put(
                        "ISNOTIFICATIONENABLED",
                        if (isnotificationenabled == "true") 1 else 0
                    )
                }
            } else if (dHashObj.containsKey("visitordetails")) {
                val visitorDetailArray = dHashObj["visitordetails"] as ArrayList<*>

                var visitorDetail = visitorDetailArray[0] as Hashtable<in Any?, in Any?>;

                values.put(
                    "TOPPAGES",
                    HttpDataWraper.getString(visitorDetail["interestpages"])
                )

                values.put(
                    "FREQUENCY",
                    HttpDataWraper.getString(visitorDetail["frequency"])
                )

                values.put("WEEKVISITS", HttpDataWraper.getString(visitorDetail["visits"]))

                values.put("VISITORSOURCE", HttpDataWraper.getString(visitorDetail["source"]))
                val type: String? = AppUtils.toUnescapedString(visitorDetail["crmtype"])
                // CRM visitor type codes; 0 marks a visitor that is not in the CRM
                val crmType: Int = when (type) {
                    "Lead" -> 2
                    "Contact" -> 1
                    "JunkLead" -> 5
                    else -> 0
                }
                values.put("VISITORTYPE", crmType)

                // CRMINFO is stored only for visitors mapped to a nonzero type, so an unrecognised
                // crmtype drops it even when the key is present.
                if (crmType != 0 && visitorDetail.containsKey("crminfo")) {
                    values.put("CRMINFO", HttpDataWraper.getString(visitorDetail["crminfo"]))
                }
                if (visitorDetail.containsKey("Clearbit")) {
                    values.put("CLEARBIT", HttpDataWraper.getString(visitorDetail["Clearbit"]))
                }
            }
        }
    }

    override fun onComplete(pexResponse: PEXResponse?, succeeded: Boolean) {
        val frag = fragment
        // On failure nothing is inserted, and the collected values stay in the handler.
        if (succeeded) {
            values.put("SOID", AppUtils.getDefaultSoid())
            values.put("UUID", uuid)
            // SOID and UUID are added only here, so the row carries them only when the request
            // succeeded.
            CursorUtility.insertVisitorHistoryDetails(uuid, values)
            try {
                // When the fragment has no activity, the insert still happens but the screen is not
                // refreshed.
                frag.activity?.runOnUiThread { frag.refreshView() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The flag is cleared on success and failure alike, so the fragment can issue another
        // request.
        frag.api_called = false
    }
}
