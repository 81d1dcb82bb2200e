package com.zoho.apptics.remoteconfig

import com.zoho.apptics.core.AppticsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The remote config the app reads: values the server sends under "remoteconfig" (its
 * allparameters and allconditions), each param taking the value of the first of its conditions
 * whose criteria all match, else its default; keys the server does not know keep the app's defaults.
 */
object AppticsRemoteConfig {

    private val customConditionValues = HashMap<String, String>()

    /**
     * Value of a criterion the server's conditions name (a custom condition).
     */
    fun setCustomConditionValue(key: String, value: String) {
        customConditionValues[key] = value
    }

    /**
     * Hands callback the defaults overlaid with the server's values, on the main thread. With
     * waitForUpdate it waits for the next update the library gets, otherwise it asks now. When no
     * config comes, the session's last config answers, else the defaults alone.
     */
    fun fetchValues(defaults: HashMap<String, String>, callback: (HashMap<String, String?>) -> Any?, waitForUpdate: Boolean) {
        val module: RemoteConfigModule = RemoteConfigModuleImpl
        CoroutineScope(Dispatchers.Main).launch {
            val config = try {
                if (waitForUpdate) module.hotFetchConfigs() else module.coldFetchConfigs()
            } catch (e: Exception) {
                null
            }
            if (config != null) {
                try {
                    module.sessionCache = parse(config)
                } catch (e: Exception) {
                }
            }
            val values = HashMap<String, String?>(defaults)
            module.sessionCache?.let { (params, conditions) ->
                for (param in params.values) {
                    values[param.paramName] = evaluate(param, conditions)
                }
            }
            callback(values)
        }
    }

    private fun parse(config: JSONObject): Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>> {
        val conditions = LinkedHashMap<String, RemoteConfigCondition>()
        val allConditions = config.getJSONArray("allconditions")
        for (i in 0 until allConditions.length()) {
            val json = allConditions.getJSONObject(i)
            val condition = RemoteConfigCondition("" + json.getInt("conditionid"), json.getString("conditionname"))
            condition.paramUsed = json.getString("appliesto")
            val criterias = JSONArray(json.getString("criterias"))
            for (j in 0 until criterias.length()) {
                val criteria = criterias.getJSONObject(j)
                // A criterion value is either a JSON array string or a plain string.
                val values = ArrayList<String>()
                try {
                    val array = JSONArray(criteria.getString("value"))
                    for (k in 0 until array.length()) values.add(array.getString(k))
                } catch (e: Exception) {
                    values.add(criteria.getString("value"))
                }
                condition.criterion[criteria.getString("key")] = values
            }
            conditions[condition.conditionID] = condition
        }
        val params = LinkedHashMap<String, RemoteConfigParam>()
        val allParams = config.getJSONArray("allparameters")
        for (i in 0 until allParams.length()) {
            val json = allParams.getJSONObject(i)
            val param = RemoteConfigParam("" + json.getInt("paramid"), json.getString("paramname"), json.getString("defaultvalue"))
            // Kept in the server's order: the first matching condition wins.
            param.conditionsAndValues = LinkedHashMap()
            val paramConditions = json.getJSONArray("conditions")
            for (j in 0 until paramConditions.length()) {
                val paramCondition = paramConditions.getJSONObject(j)
                param.conditionsAndValues["" + paramCondition.getInt("conditionid")] = paramCondition.getString("value")
            }
            params[param.paramName] = param
        }
        return Pair(params, conditions)
    }

    private fun evaluate(param: RemoteConfigParam, conditions: HashMap<String, RemoteConfigCondition>): String {
        for ((conditionId, value) in param.conditionsAndValues) {
            val condition = conditions[conditionId] ?: continue
            val satisfied = condition.criterion.all { (key, accepted) ->
                when (key) {
                    "appversion" -> accepted.contains(AppticsModule.appVersionName)
                    "osversion" -> accepted.contains(AppticsModule.currentOsVersion)
                    "countries" -> accepted.contains(AppticsModule.countryName)
                    "devicetype" -> accepted.any { it.equals(AppticsModule.deviceType.value, ignoreCase = true) }
                    else -> customConditionValues[key]?.let { accepted.contains(it) } ?: false
                }
            }
            if (satisfied) return value
        }
        return param.defaultValue
    }
}
