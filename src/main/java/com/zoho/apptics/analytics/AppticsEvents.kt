package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * `AppticsEvents` is an object that enables developers to log custom events during app usage,
 * providing valuable insights into user interactions and app behaviour.
 */
object AppticsEvents {

    /**
     * Stores registered listeners for events, waiting for real-time notifications.
     * This variable is internal for module-level use.
     */
    internal var listeners = CopyOnWriteArrayList<AppticsEventListener>()

    /**
     * Each name must start with a letter, followed by up to 99 letters, digits or underscores, so
     * 1 to 100 characters in all.
     */
    private fun checkEventRegex(eventName: String,eventGroup: String): Boolean {
        // For example, "otp_verification" passes, while "1otp" and "otp-verification" fail. Since
        // the dash is not allowed, the combined form can split on it.
        val eventAndGroupRegex = Regex("^[a-zA-Z][a-zA-Z0-9_]{0,99}$")
        return eventName.matches(eventAndGroupRegex) && eventGroup.matches(eventAndGroupRegex)
    }

    private fun checkForAppticsEventOrGroup(eventName: String,eventGroup: String): Boolean {
        // The match ignores case, so "AP_login" and "Ap_x" are reserved too.
        return eventName.startsWith("ap_", true) || eventGroup.startsWith("ap_", true)
    }

    private fun notifyListeners(eventName: String,eventGroup: String) {
        // listeners is a CopyOnWriteArrayList, so this loop walks a snapshot. A listener may add
        // or remove listeners during the callback without breaking it.
        listeners.forEach {
            it.onAddEvent(eventName, eventGroup)
        }
    }

    private fun registerEvent(eventName: String, groupName: String, customProperties: JSONObject? = null) {
        // Listeners are told before the tracker records the event.
        notifyListeners(eventName, groupName)
        ZAnalyticsGraph.eventTracker.registerEvent(eventName, groupName, customProperties)
    }

    /**
     * Registers an event listener to receive real-time notifications when a new event is added.
     *
     * @param listener The `AppticsEventListener` to be registered.
     */
    fun addListener(listener: AppticsEventListener) {
        listeners.add(listener)
    }

    /**
     * Removes a previously registered event listener to stop receiving real-time notifications for events.
     *
     * @param listener The `AppticsEventListener` to be removed.
     */
    fun removeListener(listener: AppticsEventListener) {
        listeners.remove(listener)
    }

    /**
     * Adds a custom event to Apptics.
     *
     * @param eventAndGroupNames The string containing the event name and group name separated by a dash (-) Eg: otp_verification-registration
     * @param customProperties A JSONObject containing custom_int, custom_float, custom_string, custom_bool keys and respective values in it
     *
     * **Code Example:**
     * ```
     * val customMap = JSONObject(
     *     mapOf(
     *         "custom_int" to 5,
     *         "custom_float" to 2.5,
     *         "custom_string" to "status",
     *         "custom_bool" to true
     *     )
     * )
     *
     * AppticsEvents.addEvent("otp_verification-registration", customMap)
     * ```
     */
    @JvmOverloads
    fun addEvent(eventAndGroupNames: String, customProperties: JSONObject? = null) {
        if (eventAndGroupNames.contains("-")) {
            // The string is split on every dash. "a-b-c" gives three parts and is rejected. "a-"
            // gives ["a", ""], and the empty group then fails the name check.
            val names = eventAndGroupNames.split("-")
            if (names.size == 2) {
                addEvent(names[0], names[1], customProperties)
            } else {
                DebugLogger.error("The combination of the event and group string is invalid, resulting in a size that is not equal to 2.")
            }
        } else {
            DebugLogger.error("The combination of the event and group string is invalid.")
        }
    }

    /**
     * Adds a custom event to Apptics.
     *
     * @param eventName The name of the event to be added.
     * @param eventGroup The group or category to which the event belongs.
     * @param customProperties A JSONObject containing custom_int, custom_float, custom_string, custom_bool keys and respective values in it
     *
     * **Code Example:**
     * ```
     * val customMap = JSONObject(
     *     mapOf(
     *         "custom_int" to 5,
     *         "custom_float" to 2.5,
     *         "custom_string" to "status",
     *         "custom_bool" to true
     *     )
     * )
     *
     * AppticsEvents.addEvent("otp_verification","registration", customMap)
     * ```
     */
    @JvmOverloads
    fun addEvent(eventName: String, eventGroup: String, customProperties: JSONObject? = null) {
        // The reserved-prefix check runs first, so a reserved name gets that message even when it
        // is also malformed.
        if (checkForAppticsEventOrGroup(eventName, eventGroup)) {
            DebugLogger.error("Event and group names are reserved in Apptics; they cannot be used as custom events.")
            return
        }
        if (!checkEventRegex(eventName, eventGroup)) {
            DebugLogger.error("Invalid event or group name. Please provide a valid one.")
            return
        }
        var eventDict: JSONObject? = null
        // Null or empty properties skip segregation, and the event is registered without custom
        // properties.
        if (customProperties != null && customProperties.length() != 0) {
            eventDict = AppticsAnalytics.engagementManager.segregateCustomEventProperty(customProperties)
            DebugLogger.debug("Event Custom Property JSON: $eventDict")
        }

        registerEvent(eventName, eventGroup, eventDict)
    }

    /**
     * Adds a custom event to Apptics.
     *
     * @param eventName The name of the event to be added.
     * @param eventGroup The group or category to which the event belongs.
     * @param customPropertiesMap A [HashMap<String, Any>] containing custom_int, custom_float, custom_string, custom_bool keys and respective values in it
     * **Code Example:**
     * ```
     * val customMap = HashMap<String, Any>().apply {
     *     put("custom_int", 5)
     *     put("custom_float", 2.5)
     *     put("custom_string", "status")
     *     put("custom_bool", true)
     * }
     *
     * AppticsEvents.addEvent("otp_verification","registration", customMap)
     * ```
     */
    fun addEvent(
        eventName: String,
        eventGroup: String,
        customPropertiesMap: HashMap<String, out Any>,
    ) {
        val eventObject = JSONObject()
        // Entries are copied into a JSONObject. An empty map ends up registering no custom
        // properties.
        customPropertiesMap.forEach {
            eventObject.put(it.key, it.value)
        }
        addEvent(eventName, eventGroup, eventObject)
    }

    /**
     * Adds a custom event to Apptics.
     *
     * @param eventAndGroupNames The name of the event to be added along with the group name separated by a dash (-) Eg: otp_verification-registration
     * @param customPropertiesMap A [HashMap<String, Any>] containing custom_int, custom_float, custom_string, custom_bool keys and respective values in it
     * **Code Example:**
     * ```
     * val customMap = HashMap<String, Any>().apply {
     *     put("custom_int", 5)
     *     put("custom_float", 2.5)
     *     put("custom_string", "status")
     *     put("custom_bool", true)
     * }
     *
     * AppticsEvents.addEvent("otp_verification-registration", customMap)
     * ```
     */
    fun addEvent(
        eventAndGroupNames: String,
        customPropertiesMap: HashMap<String, out Any>,
    ) {
        val eventObject = JSONObject()
        // Entries are copied into a JSONObject, then parsed through the dash-separated overload.
        customPropertiesMap.forEach {
            eventObject.put(it.key, it.value)
        }
        addEvent(eventAndGroupNames, eventObject)
    }

    /**
     * Adds a defined event to Apptics.
     *
     * @param event The defined event operator containing event information.
     */
    fun addEvent(event: DefinedEventOperator) {
        // Defined events skip the reserved-prefix and name checks and carry no custom properties.
        registerEvent(event.event,event.group)
    }
}
