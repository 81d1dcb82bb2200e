/*
 * Holds a condition's id and name, its used parameter and a criterion map.
 */
package com.zoho.apptics.remoteconfig

data class RemoteConfigCondition(
    var conditionID: String,
    var conditionName: String,
) {
    var paramUsed: String? = null
    var criterion: HashMap<String,List<String>> = hashMapOf()
}
