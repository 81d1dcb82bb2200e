/*
 * Groups the session, screen and event count maps for one rating criterion, plus anchor and score
 * state that is set after construction.
 */
package com.zoho.apptics.rateus

import java.util.ArrayList
import java.util.HashMap

internal data class AndCriteria(
    val sessionCriteria: HashMap<String, Int>,
    val screensCriteria: HashMap<String, Int>,
    val eventsCriteria: HashMap<EventGroupInfo, Int>,
    val isScoreBased: Boolean
) {

    var isAnchorAvailable = false
    var totalScore = -1
    var anchorScreens = ArrayList<String>()
    var anchorEventsAndGroups = HashMap<String, String>()
}
