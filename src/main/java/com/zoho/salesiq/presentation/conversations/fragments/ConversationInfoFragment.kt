/*
 * Shows the advanced information for one conversation as a sectioned list of label and value rows.
 * The fragment asks ConversationInfoViewModel for the data of the conversation id in its
 * navigation arguments, and then asks again on every resume. When the LiveData emits, the entity
 * is turned into a Gson JsonObject tree and flattened into VisitorInfo rows: first a whitelisted
 * conversation details section, then one section per remaining top-level object. Keys become
 * localized labels through getKeyString, and time, app data and system values are reformatted. The
 * new rows are diffed against the adapter's current items so that the RecyclerView only updates
 * what changed.
 */
package com.zoho.salesiq.presentation.conversations.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.databinding.FragmentLivevisitorsinfoBinding
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.AdvanceInfoAdapter
import unnamed.AppUtils
import unnamed.ListDiffCallback
import unnamed.SalesIQHelper
import unnamed.UiUtilHelpers
import unnamed.VisitorInfo
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.R

/**
 * Hilt entry point; the injected factory field is declared here, but the view model is obtained
 * below through a plain ViewModelProvider(this).
 */
@AndroidEntryPoint
class ConversationInfoFragment : Hilt_ConversationInfoFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /**
     * Holds the view binding from onCreateView until onDestroyView, and is null outside that span.
     */
    private var _binding: FragmentLivevisitorsinfoBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, after observeViewModel has registered the observer that reads it.
     */
    private lateinit var conversationInfoAdapter: AdvanceInfoAdapter

    private lateinit var conversationInfoViewModel: ConversationInfoViewModel

    private val gson = Gson()

    /**
     * Navigation arguments; conversationId is the key for both the initial load and each resync.
     */
    val args by navArgs<ConversationInfoFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Inflates the layout without attaching it to the container, because the fragment manager adds
     * the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLivevisitorsinfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Releases the binding so the fragment does not keep the destroyed view hierarchy alive while
     * it sits on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Asks for fresh data every time the screen returns to the foreground, and resets the app bar
     * to this screen's title with no subtitle.
     */
    override fun onResume() {
        super.onResume()
        conversationInfoViewModel.syncConversationVisitorInfo(args.conversationId)
        setAppBarTitle(getString(R.string.title_advance))
        setAppBarSubTitle(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SalesIQHelper.trackScreen("Chat Advance info")

        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        conversationInfoViewModel = ViewModelProvider(this).get(ConversationInfoViewModel::class)

        // The observer is registered before the adapter exists. LiveData only delivers once the
        // view lifecycle is started, which happens after this method returns, so the adapter
        // assigned below is in place by the first callback.
        observeViewModel()
        conversationInfoViewModel.getConversationVisitorInfo(args.conversationId)

        // Starts with an empty list so the first emission diffs from nothing, and keeps a
        // reference for later diffing.
        binding.RecyclerView.adapter = AdvanceInfoAdapter().also {
            it.items = listOf()
        }.also { conversationInfoAdapter = it }

        binding.RecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Each emission rebuilds the full row list and applies it as a minimal set of RecyclerView
     * changes instead of a full rebind.
     */
    fun observeViewModel() {
        conversationInfoViewModel.conversationVisitorInfo.observe(viewLifecycleOwner) { conversationVisitorInfo ->
            val currentList = conversationInfoAdapter.items
            // A null emission, or a value of any other type, returns early and leaves the current
            // rows on screen.
            val newList = getVisitorInfo(conversationVisitorInfo as? ConversationVisitorInfo ?: return@observe)
            // The diff is computed against the adapter's items before they are replaced, so the
            // old list must be read first.
            val diffUtilCallback = ListDiffCallback(currentList, newList)
            val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback)
            // The items are swapped in before the updates are dispatched, so rebinding positions
            // read from the new data; toList gives the adapter its own list rather than the
            // builder's ArrayList.
            conversationInfoAdapter.items = newList.toList()
            diffUtilResult.dispatchUpdatesTo(conversationInfoAdapter)
        }
    }

    /**
     * Builds the whole row list: the conversation details section first, then one section for each
     * non-excluded top-level entry, in the order the JsonObject holds them.
     */
    private fun getVisitorInfo(conversationVisitorInfo: ConversationVisitorInfo): List<VisitorInfo> {
        val visitorInfoContents = ArrayList<VisitorInfo>()

        // A Gson round trip turns the entity into a generic JSON tree so it can be walked by key.
        // Gson's default toJson omits null fields, so null properties never appear as entries.
        val jsonObj = gson.fromJson(gson.toJson(conversationVisitorInfo), JsonObject::class.java)

        val conversationDetails = JsonObject()
        // getAsJsonObject returns null when the key is absent, and then the whole section is
        // skipped. Only the whitelisted keys with non-empty string values are copied into a flat
        // object.
        jsonObj.getAsJsonObject("conversation_details")?.let { element ->
            element.entrySet()
                .filter { entry -> keysUsedInConversationDetails.contains(entry.key) }
                .filter { entry -> entry.value.asString.isNotEmpty() }
                .forEach { entry -> conversationDetails.addProperty(entry.key, entry.value.asString) }

            // The section header comes from a fixed resource string, not from getKeyString. If no
            // key survived the filters, nothing is added.
            visitorInfoContents.addAll(getVisitorInfo(getString(R.string.mobilisten_visitor_info_conversation_details), conversationDetails))
        }

        // Drops identity and contact fields, plus the two nested objects that have their own
        // handling or are not shown, so that they do not become generic sections.
        val map = jsonObj.entrySet().filter { e -> !excludedKeysInList.contains(e.key) }
        map.forEach { visitorInfoElement ->
            visitorInfoContents += getVisitorInfo(visitorInfoElement)
        }

        return visitorInfoContents
    }

    /**
     * Turns one top-level entry, whose value must be a JSON object, into a section. The key,
     * mapped through getKeyString, is the category title, and each non-empty child becomes a row
     * whose value may be reformatted by category.
     */
    private fun getVisitorInfo(element: Map.Entry<String, JsonElement>): ArrayList<VisitorInfo> {
        val visitorInfoContents = ArrayList<VisitorInfo>()

        // Category checks compare localized labels. getKeyString maps "time", "app_data" and
        // "system" to the same resources read below, so those keys select the special formatting.
        val category = getKeyString(element.key)
        val timeCategory = getString(R.string.mobilisten_visitor_info_time)
        val appDataCategory = getString(R.string.mobilisten_visitor_info_app_data)
        val systemCategory = getString(R.string.mobilisten_visitor_info_system)
        // A null value skips the section. Children named customer_info and children with empty
        // string values are left out.
        element.value?.asJsonObject?.let { item ->
            val map = item.entrySet()
                .filter { entry ->  entry.key != "customer_info" && entry.value?.asString.isNullOrEmpty().not() }

            map.forEach { entry ->
                var value = entry.value.asString
                // At most one formatting branch applies per row. Any value that no branch matches
                // is shown as its raw string.
                when {
                    category == timeCategory -> {
                        // In the time section, keys containing "count" hold plain numbers and are
                        // left as they are.
                        if (!entry.key.contains("count")) {
                            value = when (entry.key) {
                                "average_response_time", "waiting_time", "chat_duration",
                                "average_chat_time", "first_response_time" -> {
                                    // These keys hold durations in milliseconds; for example,
                                    // "65000" becomes 1 minute plus 5 seconds through
                                    // formatDuration.
                                    formatDuration(value.toLong())
                                }
                                else -> {
                                    // Every other time key is read as epoch milliseconds in the
                                    // default time zone, so the value must parse as a Long.
                                    val time = value.toLong()
                                    val suffixes = AppUtils.SUFFIXES
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = time

                                    var dateFormat: DateFormat
                                    var timeFormat: DateFormat
                                    // API 24 and later read the first locale from the locale list;
                                    // older versions fall back to the single configuration locale.
                                    // Either way, the output is the full-style date, then the
                                    // chatinfo_at string, then the clock time in "h:mm:ss a".
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        dateFormat = SimpleDateFormat(
                                            "h:mm:ss a",
                                            SalesIQApplication.getAppContext().getResources().getConfiguration().getLocales().get(0)
                                        )
                                        timeFormat = DateFormat.getDateInstance(
                                            DateFormat.FULL,
                                            SalesIQApplication.getAppContext().getResources().getConfiguration().getLocales().get(0)
                                        )
                                    } else {
                                        dateFormat = SimpleDateFormat(
                                            "h:mm:ss a",
                                            SalesIQApplication.getAppContext()
                                                .getResources().getConfiguration().locale
                                        )
                                        timeFormat = DateFormat.getDateInstance(
                                            DateFormat.FULL, SalesIQApplication.getAppContext()
                                                .getResources().getConfiguration().locale
                                        )
                                    }

                                    (timeFormat.format(calendar.time)) +
                                            (SalesIQApplication.getAppContext().getResources()
                                                .getString(R.string.chatinfo_at))+
                                            (dateFormat.format(calendar.time))
                                }
                            }
                        }
                    }
                    // The embed waiting time arrives in seconds. A numeric value is scaled to
                    // milliseconds for formatDuration, so "90" reads as 1 minute and 30 seconds,
                    // while a non-numeric value is shown unchanged.
                    category == appDataCategory && entry.key == "embed_waiting_time" -> {
                        value = when(value.toLongOrNull()) {
                            null -> { value }
                            else -> {
                                formatDuration(value.toLong() * 1000)
                            }
                        }
                    }
                    // The power saving flag is accepted either as an integer or as a strict
                    // boolean string, and either form is shown as the localized true or false
                    // text.
                    category == systemCategory && entry.key == "power_saving_mode" -> {
                        value = when (value.toIntOrNull()) {
                            null -> {
                                // toBooleanStrictOrNull accepts only exactly "true" or "false", so
                                // a non-null result means the value is one of those two. Other
                                // text, such as "yes", stays as it is.
                                when (value.toBooleanStrictOrNull()) {
                                    null -> {
                                        value
                                    }
                                    else -> {
                                        when (value) {
                                            "true" -> {
                                                getString(R.string.common_true)
                                            }
                                            "false" -> {
                                                getString(R.string.common_false)
                                            }
                                            else -> {
                                                throw IllegalArgumentException("The string doesn't represent a boolean value: $value")
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Integer form: 0 maps to false and any other integer, for example
                                // 1 or -1, maps to true.
                                when (value.toInt()) {
                                    0 -> {
                                        getString(R.string.common_false)
                                    }
                                    else -> {
                                        getString(R.string.common_true)
                                    }
                                }
                            }
                        }
                    }
                }

                val keyString = getKeyString(entry.key)
                // Only the first row of a section carries the category title, which acts as the
                // section header. Later rows pass null, and every row still gets the combined
                // category and label string.
                if (visitorInfoContents.size == 0) {
                    visitorInfoContents.add(VisitorInfo(category, keyString, value, UiUtilHelpers.concatTwoStrings(category, keyString)))
                } else {
                    visitorInfoContents.add(VisitorInfo(null, keyString, value, UiUtilHelpers.concatTwoStrings(category, keyString)))
                }
            }
        }

        return visitorInfoContents
    }

    /**
     * Builds a section from a flat object of string values, using the same first-row header rule
     * as the nested-section builder but with no value reformatting.
     */
    private fun getVisitorInfo(category: String, conversationDetailsObj: JsonObject): List<VisitorInfo> {
        val visitorInfoContents = ArrayList<VisitorInfo>()

        // Entries whose string value is empty are skipped here too, so a section with no remaining
        // values adds no rows and no header.
        conversationDetailsObj.entrySet().filter { e -> e.value.asString.length > 0 }.forEach { item ->
            val subCategory = item.key
            val value = item.value.asString
            val keyString = getKeyString(subCategory)

            if (visitorInfoContents.size == 0) {
                visitorInfoContents.add(VisitorInfo(category, keyString, value, UiUtilHelpers.concatTwoStrings(category, keyString)))
            } else {
                visitorInfoContents.add(VisitorInfo(null, keyString, value, UiUtilHelpers.concatTwoStrings(category, keyString)))
            }
        }

        return visitorInfoContents
    }

    /**
     * Formats a millisecond duration as days, hours, minutes and seconds, dropping every unit
     * whose count is zero. For example, 90061000 ms gives 90061 seconds, 1501 minutes and 25
     * hours, which is 1 day, 1 hour, 1 minute and 1 second.
     */
    private fun formatDuration(duration: Long): String {
        val seconds: Long
        val minutes: Long
        val hours: Long
        val days: Long
        // Below one second, including zero and negative input, the result is always "0" joined
        // with the singular second label.
        if (duration >= 1000.toLong()) {
            seconds = duration / 1000.toLong()
            minutes = seconds / 60.toLong()
            hours = minutes / 60.toLong()
            days = hours / 24.toLong()

            var formattedTime = ""
            if (days != 0.toLong()) {
                formattedTime = UiUtilHelpers.concatLongString(days, if (days == 1.toLong()) getString(R.string.chatinfo_day) else getString(R.string.chatinfo_days))
            }

            // Each unit is taken modulo the next larger one, so 3600000 ms shows only 1 hour; the
            // zero minutes and seconds are left out.
            if (hours % 24 != 0.toLong()) {
                val hourPart = hours % 24
                formattedTime = UiUtilHelpers.concatTwoStrings(formattedTime, UiUtilHelpers.concatLongString(hourPart, if (hourPart == 1.toLong()) getString(R.string.chatinfo_hour) else getString(R.string.chatinfo_hours)))
            }

            if (minutes % 60 != 0.toLong()) {
                val minutePart = minutes % 60
                formattedTime = UiUtilHelpers.concatTwoStrings(formattedTime, UiUtilHelpers.concatLongString(minutePart, if (minutePart == 1.toLong()) getString(R.string.chatinfo_min) else getString(R.string.chatinfo_mins)))
            }

            if (seconds % 60 != 0.toLong()) {
                val secondPart = seconds % 60
                formattedTime = UiUtilHelpers.concatTwoStrings(formattedTime, UiUtilHelpers.concatLongString(secondPart, if (secondPart == 1.toLong()) getString(R.string.chatinfo_second) else getString(R.string.chatinfo_secs)))
            }

            return formattedTime
        } else {
            // This is the same label used for exactly one second elsewhere, and it is joined to
            // "0" through the shared helper.
            return UiUtilHelpers.concatTwoStrings("0", getString(R.string.chatinfo_second))
        }
    }

    /**
     * Maps a JSON key to its localized label. The same label serves section titles and row labels,
     * and "storage-access" and "storage_access" share one resource. Any other key is humanized, so
     * "screen_width" becomes "Screen width".
     */
    private fun getKeyString(key: String): String = when(key) {
        "visit_id" -> getString(R.string.mobilisten_visitor_info_tracking_details_visit_id)
        "action_message" -> getString(R.string.mobilisten_visitor_info_tracking_details_action_message)
        "accessing_via" -> getString(R.string.mobilisten_visitor_info_system_accessing_via)
        "attender_email" -> getString(R.string.mobilisten_visitor_info_attender_email)
        "attender_name" -> getString(R.string.mobilisten_visitor_info_attender_name)
        "average_chat_time" -> getString(R.string.mobilisten_visitor_info_time_average_chat_time)
        "average_response_time" -> getString(R.string.mobilisten_visitor_info_time_response_time)
        "bluetooth" -> getString(R.string.mobilisten_visitor_info_device_permission_bluetooth)
        "browser" -> getString(R.string.livevisitordetails_browser)
        "browser_type" -> getString(R.string.mobilisten_visitor_info_browser_type)
        "browser_version" -> getString(R.string.mobilisten_visitor_info_browser_version)
        "business_hours" -> getString(R.string.mobilisten_visitor_info_app_data_business_hours)
        "calendar" -> getString(R.string.mobilisten_visitor_info_device_permission_calendar)
        "camera" -> getString(R.string.mobilisten_visitor_info_device_permission_camera)
        "carrier" -> getString(R.string.mobilisten_visitor_info_system_carrier)
        "chat_duration" -> getString(R.string.mobilisten_visitor_info_time_chat_duration)
        "chats" -> getString(R.string.drawer_category_chats)
        "city" -> getString(R.string.mobilisten_visitor_info_current_location_city)
        "color_depth" -> getString(R.string.mobilisten_visitor_info_system_color_depth)
        "contacts" -> getString(R.string.mobilisten_visitor_info_device_permission_contacts)
        "cookie_support" -> getString(R.string.mobilisten_visitor_info_browser_cookie_support)
        "country" -> getString(R.string.livevisitordetails_country)
        "character_encoding" -> getString(R.string.mobilisten_visitor_info_browser_character_encoding)
        "current_page" -> getString(R.string.livevisitordetails_currentpage)
        "question" -> getString(R.string.chatreq_question)
        "app_data" -> getString(R.string.mobilisten_visitor_info_app_data)
        "os_version" -> getString(R.string.mobilisten_visitor_info_system_os_version)
        "device_model" -> getString(R.string.mobilisten_visitor_info_system_device_model)
        "email" -> getString(R.string.visitordetails_email)
        "end_time" -> getString(R.string.mobilisten_visitor_info_time_end_time)
        "missed_time" -> getString(R.string.mobilisten_visitor_info_time_missed_time)
        "first_name" -> getString(R.string.visitordetails_first_name)
        "flashplayer_version" -> getString(R.string.mobilisten_visitor_info_browser_flashplayer_version)
        "ip" -> getString(R.string.livevisitordetails_ip)
        "ast_reopen_time" -> getString(R.string.mobilisten_visitor_info_time_last_reopen_time)
        "in_time" -> getString(R.string.mobilisten_visitor_info_time_in_time)
        "join_proactive_time" -> getString(R.string.mobilisten_visitor_info_time_join_proactive_time)
        "language_accepted" -> getString(R.string.mobilisten_visitor_info_browser_language_accepted)
        "last_mail_at" -> getString(R.string.mobilisten_visitor_info_time_last_mail_at)
        "latitude" -> getString(R.string.mobilisten_visitor_info_current_location_latitude)
        "landing_page" -> getString(R.string.livevisitordetails_lpage)
        "landing_page_title" -> getString(R.string.mobilisten_visitor_info_tracking_details_landing_page_title)
        "location" -> getString(R.string.livevisitordetails_location)
        "longitude" -> getString(R.string.mobilisten_visitor_info_current_location_longitude)
        "is_live" -> getString(R.string.mobilisten_visitor_info_tracking_details_is_live)
        "last_name" -> getString(R.string.visitordetails_last_name)
        "language" -> getString(R.string.operatorprofile_language)
        "manufacturer" -> getString(R.string.mobilisten_visitor_info_system_manufacturer)
        "device_permission" -> getString(R.string.mobilisten_visitor_info_device_permission)
        "model_of_the_device" -> getString(R.string.mobilisten_visitor_info_system_device_model)
        "microphone" -> getString(R.string.mobilisten_visitor_info_device_permission_microphone)
        "network_type" -> getString(R.string.mobilisten_visitor_info_system_network_type)
        "network_country_code" -> getString(R.string.mobilisten_visitor_info_system_network_country_code)
        "network" -> getString(R.string.mobilisten_visitor_info_device_permission_network)
        "network_country" -> getString(R.string.mobilisten_visitor_info_system_network_country)
        "operating_system_locale" -> getString(R.string.mobilisten_visitor_info_system_operating_system_locale)
        "operating_system_version" -> getString(R.string.mobilisten_visitor_info_system_operating_system_version)
        "operating_system" -> getString(R.string.livevisitordetails_os)
        "name" -> getString(R.string.visitordetails_name)
        "os_language" -> getString(R.string.mobilisten_visitor_info_system_os_language)
        "pickup_time" -> getString(R.string.mobilisten_visitor_info_time_pickup_time)
        "access_from" -> getString(R.string.mobilisten_visitor_info_system_access_from)
        "user_agent" -> getString(R.string.mobilisten_visitor_info_browser_user_agent)
        "waiting_time" -> getString(R.string.mobilisten_visitor_info_time_waiting_time)
        "start_time" -> getString(R.string.mobilisten_visitor_info_time_start_time)
        "source" -> getString(R.string.mobilisten_visitor_info_tracking_details_source)
        "scheme" -> getString(R.string.mobilisten_visitor_info_browser_scheme)
        "score" -> getString(R.string.mobilisten_visitor_info_tracking_details_score)
        "current_page_title" -> getString(R.string.mobilisten_visitor_info_tracking_details_current_page_title)
        "phone" -> getString(R.string.visitordetails_phone)
        "probability" -> getString(R.string.mobilisten_visitor_info_tracking_details_probability)
        "app_language" -> getString(R.string.mobilisten_visitor_info_system_app_language)
        "app_installed_on" -> getString(R.string.mobilisten_visitor_info_system_app_installed_on)
        "app_install_time" -> getString(R.string.mobilisten_visitor_info_system_app_install_time)
        "app_locale" -> getString(R.string.mobilisten_visitor_info_system_app_locale)
        "app_version" -> getString(R.string.mobilisten_visitor_info_system_app_version)
        "app_updated_on" -> getString(R.string.mobilisten_visitor_info_system_app_updated_on)
        "reminders" -> getString(R.string.mobilisten_visitor_info_device_permission_reminders)
        "app_updated_time" -> getString(R.string.mobilisten_visitor_info_system_app_updated_time)
        "application_name" -> getString(R.string.mobilisten_visitor_info_system_app_name)
        "app_name" -> getString(R.string.visitorinfo_app_name)
        "tracking_details" -> getString(R.string.mobilisten_visitor_info_tracking_details)
        "time" -> getString(R.string.mobilisten_visitor_info_time)
        "triggered_count" -> getString(R.string.mobilisten_visitor_info_tracking_details_triggered_count)
        "region" -> getString(R.string.livevisitordetails_region)
        "country_code" -> getString(R.string.mobilisten_visitor_info_current_location_country_code)
        "storage" -> getString(R.string.mobilisten_visitor_info_system_storage)
        "storage-access" -> getString(R.string.mobilisten_visitor_info_device_permission_storage_access)
        "storage_access" -> getString(R.string.mobilisten_visitor_info_device_permission_storage_access)
        "storage_space" -> getString(R.string.mobilisten_visitor_info_system_storage_space)
        "system" -> getString(R.string.mobilisten_visitor_info_system)
        "state" -> getString(R.string.mobilisten_visitor_info_current_location_state)
        "visits" -> getString(R.string.visitordetails_visits_total)
        "platform" -> getString(R.string.mobilisten_visitor_info_browser_platform)
        "screen_resolution" -> getString(R.string.mobilisten_visitor_info_system_screen_resolution)
        "script_version" -> getString(R.string.mobilisten_visitor_info_browser_script_version)
        "embed_status" -> getString(R.string.mobilisten_visitor_info_app_data_embed_status)
        "embed_waiting_time" -> getString(R.string.mobilisten_visitor_info_app_data_embed_waiting_time)
        "department_name" -> getString(R.string.mobilisten_visitor_info_conversation_department)
        "power_saving_mode" -> getString(R.string.mobilisten_visitor_info_system_power_saving_mode)
        "sdk_version" -> getString(R.string.mobilisten_visitor_info_system_sdk_version)
        "application_permission" -> getString(R.string.mobilisten_visitor_info_application_permission)
        "java_support" -> getString(R.string.mobilisten_visitor_info_browser_java_support)
        "salutation" -> getString(R.string.visitordetails_salutation)
        else -> {
            // Unknown keys: underscores become spaces and the first letter is capitalised
            key.replace("_", " ").replaceFirstChar { it.uppercase() }
        }
    }

    /**
     * Top-level keys that never become generic sections. conversation_details is listed because it
     * is rendered through its own whitelist above.
     */
    private val excludedKeysInList = listOf(
        "soid",
        "conversation_id",
        "name","first_name","last_name","salutation",
        "phone","email",
        "conversation_details", "integration_details",
    )

    /**
     * Whitelist of the conversation details keys that are shown; their rows follow the JSON entry
     * order, not the order of this list.
     */
    private val keysUsedInConversationDetails = listOf(
        "visit_id", "question", "department_name", "attender_name", "attender_email",
    )
}
