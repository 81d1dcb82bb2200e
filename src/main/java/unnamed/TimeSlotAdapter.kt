package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiq.R

/**
 * One day's slots in the time slot widget's dialog: the day ([title]) and its slots.
 */
class TimeSlotGroup(val slots: JsonArray, val title: String)

/**
 * The time slot widget's dialog's list: each day's title over its slots, four a row. The slot
 * tapped is kept in [host] as "day slot" (empty while none is) and shown selected.
 */
class TimeSlotAdapter(private val items: List<TimeSlotGroup>) : RecyclerView.Adapter<TimeSlotViewHolder>() {
    @JvmField
    var host = ""

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimeSlotViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.siq_item_timeslot, parent, false))

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        val group = items[position]
        holder.titleView.text = group.title
        holder.slotList.removeAllViews()
        for (slot in group.slots) {
            val key = group.title + " " + slot.asString
            val slotView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.siq_item_timeslot_slot, holder.slotList, false) as TextView
            slotView.text = slot.asString
            slotView.typeface = DeviceConfig.getRegularFont()
            val selected = key == host
            slotView.setBackgroundColor(ResourceUtil.getColorAttribute(slotView.context, if (selected) R.attr.siq_chat_card_multipleselection_selected_backgroundcolor else R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor))
            slotView.setTextColor(ResourceUtil.getColorAttribute(slotView.context, if (selected) R.attr.siq_chat_card_multipleselection_selected_textcolor else R.attr.siq_chat_card_multipleselection_unselected_textcolor))
            slotView.setOnClickListener {
                host = key
                notifyDataSetChanged()
            }
            holder.slotList.addView(slotView)
        }
    }
}

class TimeSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById<TextView>(R.id.siq_timeslot_title).apply { typeface = DeviceConfig.getMediumFont() }
    val slotList: GridLayout = view.findViewById(R.id.siq_timeslot_slot_layout)
}
