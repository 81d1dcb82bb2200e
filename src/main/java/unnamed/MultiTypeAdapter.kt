/*
 * A single RecyclerView adapter serves five kinds of list, and the kind is fixed at construction.
 * Kind 0 shows attachment options, kind 1 time-slot groups, kind 2 bottom-sheet strings and kind 3
 * country codes; any other kind shows time zones. Every callback branches on kind, reading rows
 * from items and, for the time-zone and bottom-sheet kinds, from host as well. In the time-zone
 * kind, items holds the selected zone id rather than a list. Rows come from the host's timeZones
 * instead.
 */
package unnamed

import com.zoho.livechat.android.utils.ResourceUtil
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R as LiveChatR
import com.zoho.livechat.android.ui.fragments.WidgetTimeZoneFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import java.io.Serializable
import java.util.TimeZone

/**
 * Adapter shared by several lists; [kind] selects which list's items and view holders are used.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values 0 to 3 pick their own branches, and every other value goes to the time-zone branch.
     */
    val kind: Int
    /**
     * Holds an ArrayList for kinds 0 to 3, but the default time-zone id string for kind 4.
     */
    var items: Serializable? = null
    /**
     * Is a BottomSheetHost for kind 2 and a WidgetTimeZoneFragment for the time-zone branch. In
     * kind 0, a non-null host decides whether rows get a click listener.
     */
    var host: Any? = null

    /**
     * Leaves items and host null, so kinds 0, 1 and 3 report zero rows until items is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(bottomSheetHost: BottomSheetHost?, mainActivity: MainActivity?, bottomsheet_list: ArrayList<*>) {
        kind = 2
        host = bottomSheetHost
        items = bottomsheet_list
    }

    /**
     * Captures the device's default zone id once, at construction. Each bound row's id is compared
     * against it.
     */
    constructor(widgetTimeZoneFragment: WidgetTimeZoneFragment?) {
        kind = 4
        host = widgetTimeZoneFragment
        items = TimeZone.getDefault().id
    }

    /**
     * Works only when host is a BottomSheetHost. The empty view is hidden first and shown again
     * only for a zero-size list, so a search with no matches shows it. notifyDataSetChanged then
     * rebinds every row.
     */
    fun setItems(bottomsheet_list: ArrayList<*>) {
        val bottomSheetHost = host as BottomSheetHost
        bottomSheetHost.searchemptyview.visibility = View.GONE
        if (bottomsheet_list.size == 0) {
            bottomSheetHost.searchemptyview.visibility = View.VISIBLE
        }
        items = bottomsheet_list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (items as ArrayList<*>?)?.size ?: 0
            1 -> (items as ArrayList<*>?)?.size ?: 0
            // Has no null fallback because the kind-2 constructor always stores a list.
            2 -> (items as ArrayList<*>).size
            3 -> (items as ArrayList<*>?)?.size ?: 0
            else -> (host as WidgetTimeZoneFragment).timeZones.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val attachmentOption = (items as ArrayList<AttachmentOption>)[position]
                val viewHolder = holder as AttachmentViewHolder
                viewHolder.textView.text = attachmentOption.title
                // Tints the option's icon with the colour resolved from the theme attribute before
                // the icon is shown.
                val drawable = LiveChatUtil.changeDrawableColor(
                    viewHolder.itemView.context,
                    attachmentOption.icon,
                    ResourceUtil.getColorAttribute(viewHolder.itemView.context, R.attr.siq_chat_input_attachment_iconcolor)
                )
                viewHolder.imageView.setImageDrawable(drawable)

                // Casts host to SwitchingCallback, so any other non-null host type throws here.
                if ((host as SwitchingCallback?) != null) {
                    viewHolder.itemView.setOnClickListener(MultiClickListener(0, this, viewHolder))
                }
            }
            1 -> {
                val timeSlot = (items as ArrayList<TimeSlotGroup>)[position]
                val viewHolder = holder as TimeSlotViewHolder
                viewHolder.titleView.text = timeSlot.title
                // Builds a new nested TimeSlotAdapter on every bind. The nested adapter uses the
                // four-column grid that the holder created once.
                val timeSlotAdapter = TimeSlotAdapter(this, timeSlot.title, timeSlot.slots)
                viewHolder.slotList.apply {
                    layoutManager = viewHolder.gridLayoutManager
                    adapter = timeSlotAdapter
                }
            }
            2 -> {
                val bottomSheetHost = host as BottomSheetHost
                val item = (items as ArrayList<String>)[position]
                val viewHolder = holder as BottomSheetViewHolder
                val imageView = viewHolder.imageView

                viewHolder.textView.text = item
                // Shows the marker when the row equals GlobalState's userId or userName. INVISIBLE
                // still keeps the image's space, so text stays aligned across rows.
                if ((items as ArrayList<String>)[position] == GlobalState.userId || (items as ArrayList<String>)[position] == GlobalState.userName) {
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.INVISIBLE
                }

                // Tints the drawable with the accent colour on every bind, whether or not it is
                // visible.
                imageView.drawable.setColorFilter(
                    AppUtils.resolveThemeColor(bottomSheetHost.context as Context?, R.attr.colorAccent),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            3 -> {
                val countryCode = (items as ArrayList<CountryCode>)[position]
                val viewHolder = holder as CardViewHolder
                // For a name "India" and code "+91", the row reads "India (+91)".
                viewHolder.nameView.text = countryCode.name + " (" + countryCode.code + ")"
                // Attaches a fresh listener on each bind that carries the bound CountryCode.
                viewHolder.parentLayout.setOnClickListener(MultiClickListener(13, this, countryCode))
            }
            else -> {
                val widgetTimeZoneFragment = host as WidgetTimeZoneFragment
                val timezone = widgetTimeZoneFragment.timeZones[position] as Map<String, Any?>
                val name = LiveChatUtil.getString(timezone["name"])
                val id = LiveChatUtil.getString(timezone["id"])
                val viewHolder = holder as TimeZoneViewHolder
                // Reads the selected id through the adapter stored in the holder, which is this
                // adapter (see the kind-4 creation below).
                val selectedTimeZone: String = viewHolder.adapter.items as String
                val displayName: String
                // The comparison ignores case, so a selected id "Asia/Kolkata" matches a row id
                // "asia/kolkata". That row then gets the formatted current-timezone label around
                // its name.
                if (selectedTimeZone.equals(id, ignoreCase = true)) {
                    displayName = (viewHolder.adapter.host as WidgetTimeZoneFragment)
                        .getString(LiveChatR.string.livechat_widgets_timezone_current, name)
                } else {
                    displayName = name
                }
                viewHolder.nameView.text = displayName
                viewHolder.gmtView.text = LiveChatUtil.getString(timezone["gmt"])
                // The listener receives both the holder and the raw map for the row.
                viewHolder.itemView.setOnClickListener(MultiClickListener(26, viewHolder, timezone))
            }
        }
    }

    /**
     * Ignores viewType and picks the row layout from kind alone, so each adapter uses one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val view = CommonHelpers.inflateView(parent, R.layout.siq_item_attachment_dialog, parent, false)
                val holder = AttachmentViewHolder(view).apply {
                    imageView = view.findViewById(R.id.siq_attachment_dialog_image)
                    textView = view.findViewById(R.id.siq_attachment_dialog_text)
                    // Sets the typeface once per holder at creation, not on every bind.
                    textView.typeface = PreferenceStore.getInstance().bodyTypeface
                }
                holder
            }
            1 -> {
                val view = CommonHelpers.inflateView(parent, R.layout.siq_item_timeslot, parent, false)
                val holder = TimeSlotViewHolder(view).apply {
                    titleView = view.findViewById(R.id.siq_timeslot_title)
                    titleView.typeface = PreferenceStore.getInstance().titleTypeface
                    slotList = view.findViewById(R.id.siq_timeslot_slot_layout)
                    // Creates one GridLayoutManager per holder because a LayoutManager can be
                    // attached to only one RecyclerView. Binding reuses it.
                    gridLayoutManager = GridLayoutManager(view.context, 4)
                }
                holder
            }
            2 -> {
                val bottomSheetHost = host as BottomSheetHost
                // Inflates with the host's context rather than the parent's.
                val view = LayoutInflater.from(bottomSheetHost.context as Context?).inflate(R.layout.item_bottomsheet, parent, false)
                val holder = BottomSheetViewHolder(view).apply {
                    rootView = view
                    imageView = view.findViewById(R.id.bottomsheetimageview)
                    textView = view.findViewById(R.id.bottomsheettextview)
                    // Attaches the click listener once per holder here, whereas kinds 0 and 3 set
                    // theirs on every bind.
                    view.setOnClickListener(ActionClickListener4Rest(bottomSheetHost, 11, this, this@MultiTypeAdapter))
                }
                holder
            }
            3 -> {
                val view = CommonHelpers.inflateView(parent, R.layout.siq_item_countries, parent, false)
                val holder = CardViewHolder(view).apply {
                    parentLayout = view.findViewById(R.id.siq_countries_parent)
                    nameView = view.findViewById(R.id.siq_countries_name)
                    nameView.apply {
                        typeface = PreferenceStore.getInstance().bodyTypeface
                        setTextColor(ResourceUtil.getColorAttribute(context, R.attr.siq_forms_phone_code_list_text_color))
                    }
                }
                holder
            }
            else -> {
                val view = CommonHelpers.inflateView(parent, R.layout.siq_item_timezone, parent, false)
                // Passes this adapter into the holder so that binding can reach items and host
                // through it.
                TimeZoneViewHolder(this, view)
            }
        }
    }
}
