/*
 * Looks up chat departments and narrows the list of departments offered for a trigger. Two sources
 * are read: the Channel object from ChannelProvider, and the raw Android channel map from
 * LiveChatUtil, whose "departments" entry is read as a list of Hashtables. The functions share no
 * state of their own. getDepartmentsForTrigger applies its filters in a fixed order, and each
 * filter replaces the current list only when it keeps at least one department.
 */
package unnamed

import com.zoho.livechat.android.config.DeviceConfig

import com.zoho.livechat.android.modules.conversations.data.local.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import java.util.Hashtable

object DepartmentUtils {
    @JvmStatic
    fun findDepartmentById(departmentId: String?): Channel.Department? {
        val channel = ChannelProvider.getChannel()
        var targetDept: Channel.Department? = null
        if (channel == null || channel.getChatDepartments() == null) return null
        for (department in channel.getChatDepartments()) {
            if (department != null && department.getId() != null && department.getId() == departmentId) {
                targetDept = department
                break
            }
        }
        return targetDept
    }

    @JvmStatic
    fun getDepartmentIdByName(departmentName: String?): String? {
        return try {
            val jsonObject = LiveChatUtil.getAndroidChannel()
            if (jsonObject != null) {
                val departments = jsonObject["departments"] as ArrayList<Any?>
                for (i in departments.indices) {
                    val department = departments[i] as Hashtable<Any?, Any?>
                    if (departmentName!!.equals(
                            LiveChatUtil.getString(department["name"]),
                            ignoreCase = true
                        )
                    ) {
                        return LiveChatUtil.getString(department["id"])
                    }
                }
            }
            null
        } catch (e: Exception) {
            LiveChatUtil.log(e)
            null
        }
    }

    @JvmStatic
    fun getDepartmentNameById(departmentId: String?): String? {
        try {
            val jsonObject = LiveChatUtil.getAndroidChannel()
            if (jsonObject != null) {
                try {
                    val departments = jsonObject["departments"] as ArrayList<Any?>
                    for (i in departments.indices) {
                        val department = departments[i] as Hashtable<Any?, Any?>
                        if (departmentId!!.equals(
                                LiveChatUtil.getString(department["id"]),
                                ignoreCase = true
                            )
                        ) {
                            return LiveChatUtil.getString(department["name"])
                        }
                    }
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
        return null
    }

    @JvmStatic
    fun getDepartmentsForTrigger(
        departmentFromIntent: String?,
        triggerName: String?,
        hasManualTriggerFunction: Boolean
    ): List<Channel.Department> {
        // Starts from every channel department, or an empty list when no channel or department
        // list exists.
        var availableDepartments: List<Channel.Department> =
            if (ChannelProvider.getChannel() != null && ChannelProvider.getChannel()!!.getChatDepartments() != null) {
                ChannelProvider.getChannel()!!.getChatDepartments()
            } else {
                ArrayList()
            }

        // The preference-based filter runs only for manual triggers and only when
        // "trigger_departments" has been stored.
        if (hasManualTriggerFunction && DeviceConfig.getPreferences() != null && DeviceConfig.getPreferences()!!
                .getString("trigger_departments", null) != null
        ) {
            var departmentsForTrigger: List<*>? = null

            if (DeviceConfig.getPreferences() != null && triggerName != null) {
                val jsonString =
                    DeviceConfig.getPreferences()!!.getString("trigger_departments", null)
                val map = JsonUtils.fromJsonSafe(
                    JsonConfig.gson,
                    jsonString,
                    HashMap::class.java
                ) as HashMap<String, Any?>?
                if (map != null) {
                    // The stored map holds, per trigger name, a JSON string that is parsed again
                    // into the list of allowed department ids.
                    departmentsForTrigger = JsonValueParser.parseJsonString(map[triggerName] as String?) as List<*>?
                }
            }

            val filtered = ArrayList<Channel.Department>()
            for (dept in availableDepartments) {
                if (departmentsForTrigger != null && departmentsForTrigger.contains(dept.getId())) {
                    filtered.add(dept)
                }
            }
            // An empty filter result keeps the full list. For example, departments with ids "1"
            // and "2" and a trigger list ["3"] leave both in place, while ["2"] leaves only
            // department "2".
            if (filtered.isNotEmpty()) {
                availableDepartments = filtered
            }
        }

        val triggerInfo = TriggerAttributesStore.find(triggerName)
        if (triggerInfo != null) {
            val attributes = SalesIQConversationAttributes(
                triggerInfo.name,
                triggerInfo.additionalInfo,
                triggerInfo.displayPicture,
                triggerInfo.encodedDisplayPicture,
                triggerInfo.departments,
                triggerInfo.customSecretFields
            )
            // A non-empty department list on the trigger's attributes hands filtering to
            // filterDepartments and returns early. In that case the SDK department names and
            // departmentFromIntent are not applied.
            if (attributes.getDepartments() != null && attributes.getDepartments().isNotEmpty()) {
                return triggerInfo.filterDepartments(availableDepartments)
            }
        }

        val allowedDepartments = ArrayList<Channel.Department>()
        if (ZohoSalesIQ.Chat.getDepts() != null) {
            val targetDepartments = ZohoSalesIQ.Chat.getDepts()
            for (dept in availableDepartments) {
                // Keeps departments named in ZohoSalesIQ.Chat.getDepts() whose id is not blank;
                // trim removes every character up to and including a space.
                if (targetDepartments.contains(dept.getName()) && dept.getId() != null && dept.getId()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    allowedDepartments.add(dept)
                }
            }
            if (allowedDepartments.isNotEmpty()) {
                availableDepartments = allowedDepartments
            }
        }

        // A departmentFromIntent that matches an id in the narrowed list returns just that
        // department. If it matches nothing, the whole narrowed list is returned. For example,
        // intent "1" against a narrowed list holding only "2" returns that list.
        if (departmentFromIntent != null) {
            for (dept in availableDepartments) {
                if (dept.getId() != null && dept.getId() == departmentFromIntent) {
                    val deptList = ArrayList<Channel.Department>()
                    deptList.add(dept)
                    return deptList
                }
            }
        }

        return availableDepartments
    }
}
