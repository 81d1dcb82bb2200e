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

@AndroidEntryPoint
class ConversationInfoFragment : Hilt_ConversationInfoFragment() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Accessing it outside
     * that window throws.
     */
    private var _binding: FragmentLivevisitorsinfoBinding? = null
    private val binding get() = _binding!!
    private lateinit var conversationInfoAdapter: AdvanceInfoAdapter

    private lateinit var conversationInfoViewModel: ConversationInfoViewModel

    private val gson = Gson()

    val args by navArgs<ConversationInfoFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLivevisitorsinfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding when the view is destroyed keeps the old view hierarchy from
        // outliving it, because the fragment itself can persist.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the data is refreshed each time the screen becomes visible
        // again. The title is also reset because another screen may have changed it.
        conversationInfoViewModel.syncConversationVisitorInfo(args.conversationId)
        setAppBarTitle(getString(2132085259))
        setAppBarSubTitle(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SalesIQHelper.trackScreen("Chat Advance info")

        conversationInfoViewModel = ViewModelProvider(this).get(ConversationInfoViewModel::class)

        observeViewModel()
        // The observer is registered before the load request, so the result of this request is
        // received.
        conversationInfoViewModel.getConversationVisitorInfo(args.conversationId)

        binding.RecyclerView.adapter = AdvanceInfoAdapter().also {
            it.items = listOf()
        }.also { conversationInfoAdapter = it }

        binding.RecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    fun observeViewModel() {
        // The observer reads conversationInfoAdapter, so the adapter must be assigned before the
        // first value is delivered.
        conversationInfoViewModel.conversationVisitorInfo.observe(viewLifecycleOwner) { conversationVisitorInfo ->
            val currentList = conversationInfoAdapter.items
            val newList = getVisitorInfo(conversationVisitorInfo as? ConversationVisitorInfo ?: return@observe)
            val diffUtilCallback = ListDiffCallback(currentList, newList)
            // The diff must be calculated against the old items before the adapter's list is
            // replaced. Otherwise both sides would be the new list and no change would be
            // dispatched.
            val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback)
            // A copy is stored, so later changes to newList do not alter what the adapter is
            // showing.
            conversationInfoAdapter.items = newList.toList()
            diffUtilResult.dispatchUpdatesTo(conversationInfoAdapter)
        }
    }

    private fun getVisitorInfo(conversationVisitorInfo: ConversationVisitorInfo): List<VisitorInfo> {
        val visitorInfoContents = ArrayList<VisitorInfo>()

        // Serialising and re-parsing turns the entity into a generic JsonObject, so fields are
        // read by their serialised JSON names rather than Kotlin property names.
        val jsonObj = gson.fromJson(gson.toJson(conversationVisitorInfo), JsonObject::class.java)

        val conversationDetails = JsonObject()
        // Only allow-listed, non-empty conversation_details fields are kept. asString is read on
        // each allow-listed value, so those values must be JSON primitives.
        jsonObj.getAsJsonObject("conversation_details")?.let { element ->
            element.entrySet()
                .filter { entry -> keysUsedInConversationDetails.contains(entry.key) }
                .filter { entry -> entry.value.asString.isNotEmpty() }
                .forEach { entry -> conversationDetails.addProperty(entry.key, entry.value.asString) }

            // This section is added before any other, so it always heads the list when
            // conversation_details is present.
            visitorInfoContents.addAll(getVisitorInfo(getString(2132084134), conversationDetails))
        }

        // conversation_details is excluded because it was handled above; the other excluded keys
        // never get a section of their own.
        val map = jsonObj.entrySet().filter { e -> !excludedKeysInList.contains(e.key) }
        map.forEach { visitorInfoElement ->
            visitorInfoContents += getVisitorInfo(visitorInfoElement)
        }

        return visitorInfoContents
    }

    /**
     * Builds one section from a top-level entry. asJsonObject requires the entry's value to be a
     * JSON object.
     */
    private fun getVisitorInfo(element: Map.Entry<String, JsonElement>): ArrayList<VisitorInfo> {
        val visitorInfoContents = ArrayList<VisitorInfo>()

        val category = getKeyString(element.key)
        val timeCategory = getString(2132084176)
        val appDataCategory = getString(2132084114)
        val systemCategory = getString(2132084149)
        element.value?.asJsonObject?.let { item ->
            val map = item.entrySet()
                .filter { entry ->  entry.key != "customer_info" && entry.value?.asString.isNullOrEmpty().not() }

            map.forEach { entry ->
                var value = entry.value.asString
                when {
                    // In the time section, keys containing "count" keep their raw value. Listed
                    // duration keys are treated as milliseconds. Every other key is read as epoch
                    // milliseconds, and toLong throws if the value is not numeric.
                    category == timeCategory -> {
                        if (!entry.key.contains("count")) {
                            value = when (entry.key) {
                                "average_response_time", "waiting_time", "chat_duration",
                                "average_chat_time", "first_response_time" -> {
                                    formatDuration(value.toLong())
                                }
                                else -> {
                                    val time = value.toLong()
                                    val suffixes = AppUtils.SUFFIXES
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = time

                                    var dateFormat: DateFormat
                                    var timeFormat: DateFormat
                                    // Configuration.getLocales needs API 24. Older releases fall
                                    // back to the single Configuration.locale.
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
                                                .getString(2132083119))+
                                            (dateFormat.format(calendar.time))
                                }
                            }
                        }
                    }
                    // embed_waiting_time arrives in seconds and is scaled to milliseconds for
                    // formatDuration. For example, "90" becomes 90000 ms, shown as 1 minute 30
                    // seconds. Non-numeric values are shown unchanged.
                    category == appDataCategory && entry.key == "embed_waiting_time" -> {
                        value = when(value.toLongOrNull()) {
                            null -> { value }
                            else -> {
                                formatDuration(value.toLong() * 1000)
                            }
                        }
                    }
                    // power_saving_mode may be an integer or the exact strings "true"/"false". 0
                    // and "false" share one label, while any other integer and "true" share the
                    // other. Anything else is shown as received.
                    category == systemCategory && entry.key == "power_saving_mode" -> {
                        value = when (value.toIntOrNull()) {
                            null -> {
                                when (value.toBooleanStrictOrNull()) {
                                    null -> {
                                        value
                                    }
                                    else -> {
                                        when (value) {
                                            "true" -> {
                                                getString(2132083193)
                                            }
                                            "false" -> {
                                                getString(2132083192)
                                            }
                                            else -> {
                                                throw IllegalArgumentException("The string doesn't represent a boolean value: $value")
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                when (value.toInt()) {
                                    0 -> {
                                        getString(2132083192)
                                    }
                                    else -> {
                                        getString(2132083193)
                                    }
                                }
                            }
                        }
                    }
                }

                val keyString = getKeyString(entry.key)
                // Only the first row of a section carries the category, so the header appears once
                // per section. Every row still gets a joined category+key string.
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
     * Row order follows the JsonObject's insertion order, not the order of
     * keysUsedInConversationDetails.
     */
    private fun getVisitorInfo(category: String, conversationDetailsObj: JsonObject): List<VisitorInfo> {
        val visitorInfoContents = ArrayList<VisitorInfo>()

        // Empty values are dropped here too, so this also works on an unfiltered object.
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
     * Turns milliseconds into day/hour/minute/second parts and omits any part that is zero. For
     * example, 90061000 ms gives 90061 s, 1501 min and 25 h, which makes 1 day, 1 hour, 1 minute
     * and 1 second. 60000 ms gives only the minute part.
     */
    private fun formatDuration(duration: Long): String {
        val seconds: Long
        val minutes: Long
        val hours: Long
        val days: Long
        // Anything under one second, including negative input, becomes "0" plus the seconds label.
        // Remaining milliseconds are truncated.
        if (duration >= 1000.toLong()) {
            seconds = duration / 1000.toLong()
            minutes = seconds / 60.toLong()
            hours = minutes / 60.toLong()
            days = hours / 24.toLong()

            var formattedTime = ""
            if (days != 0.toLong()) {
                formattedTime = UiUtilHelpers.concatLongString(days, if (days == 1.toLong()) getString(2132083120) else getString(2132083121))
            }

            // Hours, minutes and seconds are taken modulo the next unit up, so each part shows
            // only its remainder.
            if (hours % 24 != 0.toLong()) {
                val hourPart = hours % 24
                formattedTime = UiUtilHelpers.concatTwoStrings(formattedTime, UiUtilHelpers.concatLongString(hourPart, if (hourPart == 1.toLong()) getString(2132083122) else getString(2132083123)))
            }

            if (minutes % 60 != 0.toLong()) {
                val minutePart = minutes % 60
                formattedTime = UiUtilHelpers.concatTwoStrings(formattedTime, UiUtilHelpers.concatLongString(minutePart, if (minutePart == 1.toLong()) getString(2132083124) else getString(2132083125)))
            }

            if (seconds % 60 != 0.toLong()) {
                val secondPart = seconds % 60
                formattedTime = UiUtilHelpers.concatTwoStrings(formattedTime, UiUtilHelpers.concatLongString(secondPart, if (secondPart == 1.toLong()) getString(2132083126) else getString(2132083127)))
            }

            return formattedTime
        } else {
            return UiUtilHelpers.concatTwoStrings("0", getString(2132083126))
        }
    }

    /**
     * Maps a JSON key to its display label. Some pairs share a label: device_model and
     * model_of_the_device, and storage-access and storage_access. Unknown keys fall back to a
     * readable form, for example "foo_bar" becomes "Foo bar".
     */
    private fun getKeyString(key: String): String = when(key) {
        "visit_id" -> getString(2132084198)
        "action_message" -> getString(2132084190)
        "accessing_via" -> getString(2132084151)
        "attender_email" -> getString(2132084119)
        "attender_name" -> getString(2132084120)
        "average_chat_time" -> getString(2132084177)
        "average_response_time" -> getString(2132084186)
        "bluetooth" -> getString(2132084141)
        "browser" -> getString(2132083791)
        "browser_type" -> getString(2132084130)
        "browser_version" -> getString(2132084132)
        "business_hours" -> getString(2132084115)
        "calendar" -> getString(2132084142)
        "camera" -> getString(2132084143)
        "carrier" -> getString(2132084160)
        "chat_duration" -> getString(2132084178)
        "chats" -> getString(2132083326)
        "city" -> getString(2132084135)
        "color_depth" -> getString(2132084161)
        "contacts" -> getString(2132084144)
        "cookie_support" -> getString(2132084122)
        "country" -> getString(2132083793)
        "character_encoding" -> getString(2132084121)
        "current_page" -> getString(2132083794)
        "question" -> getString(2132083135)
        "app_data" -> getString(2132084114)
        "os_version" -> getString(2132084170)
        "device_model" -> getString(2132084162)
        "email" -> getString(2132085393)
        "end_time" -> getString(2132084179)
        "missed_time" -> getString(2132084184)
        "first_name" -> getString(2132085395)
        "flashplayer_version" -> getString(2132084123)
        "ip" -> getString(2132083798)
        "ast_reopen_time" -> getString(2132084183)
        "in_time" -> getString(2132084180)
        "join_proactive_time" -> getString(2132084181)
        "language_accepted" -> getString(2132084125)
        "last_mail_at" -> getString(2132084182)
        "latitude" -> getString(2132084137)
        "landing_page" -> getString(2132083800)
        "landing_page_title" -> getString(2132084193)
        "location" -> getString(2132083799)
        "longitude" -> getString(2132084138)
        "is_live" -> getString(2132084192)
        "last_name" -> getString(2132085396)
        "language" -> getString(2132084335)
        "manufacturer" -> getString(2132084163)
        "device_permission" -> getString(2132084140)
        "model_of_the_device" -> getString(2132084162)
        "microphone" -> getString(2132084145)
        "network_type" -> getString(2132084166)
        "network_country_code" -> getString(2132084165)
        "network" -> getString(2132084146)
        "network_country" -> getString(2132084164)
        "operating_system_locale" -> getString(2132084167)
        "operating_system_version" -> getString(2132084168)
        "operating_system" -> getString(2132083804)
        "name" -> getString(2132085398)
        "os_language" -> getString(2132084169)
        "pickup_time" -> getString(2132084185)
        "access_from" -> getString(2132084150)
        "user_agent" -> getString(2132084131)
        "waiting_time" -> getString(2132084188)
        "start_time" -> getString(2132084187)
        "source" -> getString(2132084196)
        "scheme" -> getString(2132084128)
        "score" -> getString(2132084195)
        "current_page_title" -> getString(2132084191)
        "phone" -> getString(2132085401)
        "probability" -> getString(2132084194)
        "app_language" -> getString(2132084154)
        "app_installed_on" -> getString(2132084153)
        "app_install_time" -> getString(2132084152)
        "app_locale" -> getString(2132084155)
        "app_version" -> getString(2132084159)
        "app_updated_on" -> getString(2132084157)
        "reminders" -> getString(2132084147)
        "app_updated_time" -> getString(2132084158)
        "application_name" -> getString(2132084156)
        "app_name" -> getString(2132085444)
        "tracking_details" -> getString(2132084189)
        "time" -> getString(2132084176)
        "triggered_count" -> getString(2132084197)
        "region" -> getString(2132083808)
        "country_code" -> getString(2132084136)
        "storage" -> getString(2132084174)
        "storage-access" -> getString(2132084148)
        "storage_access" -> getString(2132084148)
        "storage_space" -> getString(2132084175)
        "system" -> getString(2132084149)
        "state" -> getString(2132084139)
        "visits" -> getString(2132085432)
        "platform" -> getString(2132084126)
        "screen_resolution" -> getString(2132084172)
        "script_version" -> getString(2132084129)
        "embed_status" -> getString(2132084116)
        "embed_waiting_time" -> getString(2132084117)
        "department_name" -> getString(2132084133)
        "power_saving_mode" -> getString(2132084171)
        "sdk_version" -> getString(2132084173)
        "application_permission" -> getString(2132084118)
        "java_support" -> getString(2132084124)
        "salutation" -> getString(2132085402)
        else -> {
            // Unknown keys: underscores become spaces and the first letter is capitalised
            key.replace("_", " ").replaceFirstChar { it.uppercase() }
        }
    }

    private val excludedKeysInList = listOf(
        "soid",
        "conversation_id",
        "name","first_name","last_name","salutation",
        "phone","email",
        "conversation_details", "integration_details",
    )

    /**
     * This is an allow-list. Any other conversation_details field is never shown.
     */
    private val keysUsedInConversationDetails = listOf(
        "visit_id", "question", "department_name", "attender_name", "attender_email",
    )
}
