/*
 * Maps each emitted visitor details entity to the domain VisitorDetails and forwards it to the
 * wrapped collector, with a null entity passed on as null. The campaign info string is read as a
 * JSON object into a campaign list. The other JSON-backed fields go through the gson helper and
 * stay null when their source is null.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.domain.visitorhistory.entities.Campaign
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.zoho.salesiq.domain.visitorhistory.entities.CrmInfo
import com.zoho.salesiq.domain.visitorhistory.entities.CrmPotential
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import kotlinx.coroutines.flow.FlowCollector

class VisitorDetailsCollector(
	private val collector: FlowCollector<VisitorDetails?>,
	private val gsonHolder: VisitorRepositoryImpl,
) : FlowCollector<VisitorDetailsEntity?> {
	override suspend fun emit(value: VisitorDetailsEntity?) {
		collector.emit(
			value?.let {
				val gson = gsonHolder.gson
				val campaignList = mutableListOf<Campaign>()
				if (!it.campaignInfo.isNullOrBlank()) {
					// The parse result is cast safely; a non-object result leaves campaignList
					// empty.
					val campaignInfo = gson.f(it.campaignInfo, JsonObject::class.java) as? JsonObject
					campaignInfo?.entrySet()?.forEach { entry ->
						val campaign = entry.value
						// Entries whose value is not an array, or is an empty array, are
						// skipped.
						if (campaign is JsonArray && campaign.size() > 0) {
							// An object as the first element means only that element is
							// deserialized and any others are ignored.
							if (campaign[0] is JsonObject) {
								campaignList.add(gson.fromJson(campaign[0], Campaign::class.java))
							} else {
								// Array form: [first, second, timestamp]
								campaignList.add(
									Campaign(
										entry.key as String,
										campaign[0].asString,
										campaign[1].asString,
										campaign[2].asLong
									)
								)
							}
						}
					}
				}
				// campaign is an empty list, never null, when there is no campaign info.
				VisitorDetails(
					uuid = it.uuid,
					name = it.name,
					email = it.email,
					phone = it.phone,
					location = it.location,
					opportunity = it.opportunity,
					leadScore = it.leadScore,
					visitorType = it.visitorType,
					firstVisitTime = it.firstVisitTime,
					firstVisitSource = it.firstVisitSource,
					lastContacted = it.lastContacted?.let { gson.e(LastContacted::class.java, it) },
					totalVisits = it.totalVisits,
					lastVisitedTime = it.lastVisitedTime,
					campaign = campaignList,
					clearbit = it.clearbit?.let { gson.e(Clearbit::class.java, it) },
					crmPotential = it.crmPotential?.let { gson.e(CrmPotential::class.java, it) },
					crmInfo = it.crmInfo?.let { gson.e(CrmInfo::class.java, it) },
					frequency = it.frequency,
					weekVisits = it.weekVisits,
					notificationEnabled = it.isNotificationEnabled,
					topPages = it.topPages
				)
			}
		)
	}
}
