/*
 * Holds an optional trigger response and an optional custom-action map, both null by default.
 */
package unnamed

import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse

data class TriggerCache(val triggerResponse: TriggerResponse? = null, val customActionTriggerResponse: HashMap<*, *>? = null)
