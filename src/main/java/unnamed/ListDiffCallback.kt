/*
 * DiffUtil callback whose comparison rules are chosen once, by which constructor runs. Each mode
 * casts list items to one type, Hashtable conversations, TimeZone or VisitorInfo, then compares an
 * identity field in areItemsTheSame and display fields in areContentsTheSame, while the size
 * methods read the same two lists DiffUtil indexes into.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zoho.messaging.platform.forms.data.model.TimeZone
import java.util.Hashtable

/**
 * Compares the items of two lists.
 *
 * The callback reflects the changes that have occurred between two sets of data
 * and decides, depending on the mode, how item identity and content are compared.
 */
class ListDiffCallback: DiffUtil.Callback {

    /**
     * Set only in the constructors, so one instance always compares items of a single kind; items
     * of another type make the casts below throw ClassCastException.
     */
    @JvmField
    val mode: Int
    lateinit var oldList: List<Any?>
    /**
     * Nullable, but the size and compare methods dereference it with !!, so it must be set before
     * DiffUtil calls into the callback.
     */
    @JvmField
    var newList: List<Any?>? = null

    companion object{
        const val MODE_CONVERSATIONS = 0
        const val MODE_TIMEZONE = 1
        const val MODE_VISITOR_INFO = 2
    }

    // The lists are assigned by the caller after construction.
    constructor() : super(){
        // Selects conversation mode and leaves oldList unset; reading it before assignment throws
        // UninitializedPropertyAccessException.
        this.mode = MODE_CONVERSATIONS
    }


    /**
     * Overload resolution goes by static argument types: two ArrayList arguments pick this
     * timezone constructor, while other List types pick the visitor-info one below.
     */
    constructor(oldData: ArrayList<Any?>, newData: ArrayList<Any?>?) : super(){
        this.mode = MODE_TIMEZONE
        this.oldList = oldData
        this.newList = newData
    }


    constructor(oldData: List<Any?>, newData: List<Any?>?) : super(){
        this.mode = MODE_VISITOR_INFO
        this.oldList = oldData
        this.newList = newData
    }


    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList!!.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return when(mode){

            MODE_CONVERSATIONS -> {
                val oldConversation = oldList[oldPosition] as Hashtable<String, Any>
                val newConversation = newList!![newPosition] as Hashtable<String, Any>

                // Hashtable lookups return null for a missing key, so two conversations that both
                // lack, say, status still count as equal on that field.
                return (oldConversation["name"] == newConversation["name"] &&
                        oldConversation["imagekey"] == newConversation["imagekey"]
                        && oldConversation["status"] == newConversation["status"]
                        )
            }

            MODE_TIMEZONE -> {
                val oldTimeZone = oldList[oldPosition] as TimeZone
                val newTimeZone = newList!![newPosition] as TimeZone
                // Contents also require matching labels, so a zone that keeps its id but changes
                // label is reported as changed rather than unchanged.
                return oldTimeZone.id == newTimeZone.id && oldTimeZone.label == newTimeZone.label
            }

            MODE_VISITOR_INFO -> {
                val oldVisitorInfo = oldList[oldPosition] as VisitorInfo
                val newVisitorInfo = newList!![newPosition] as VisitorInfo
                return oldVisitorInfo.value == newVisitorInfo.value
            }

            else -> {
                val oldVisitorInfo = oldList[oldPosition] as VisitorInfo
                val newVisitorInfo = newList!![newPosition] as VisitorInfo
                return oldVisitorInfo.value == newVisitorInfo.value
            }
        }

    }

    /**
     * Identity decides whether DiffUtil treats two positions as one item, moved or updated,
     * instead of a removal plus an insertion.
     */
    @Suppress("UNCHECKED_CAST")
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return when(mode){

            MODE_CONVERSATIONS -> {
                val oldConversation = oldList[oldPosition] as Hashtable<String, Any>
                val newConversation = newList!![newPosition] as Hashtable<String, Any>
                // Conversations are matched by their lsuid entry alone.
                return oldConversation["lsuid"] == newConversation["lsuid"]
            }

            MODE_TIMEZONE -> {
                val oldTimeZone = oldList[oldPosition] as TimeZone
                val newTimeZone = newList!![newPosition] as TimeZone
                return oldTimeZone.id == newTimeZone.id
            }

            MODE_VISITOR_INFO -> {
                val oldVisitorInfo = oldList[oldPosition] as VisitorInfo
                val newVisitorInfo = newList!![newPosition] as VisitorInfo
                return oldVisitorInfo.id == newVisitorInfo.id
            }

            else -> {
                val oldVisitorInfo = oldList[oldPosition] as VisitorInfo
                val newVisitorInfo = newList!![newPosition] as VisitorInfo
                return oldVisitorInfo.id == newVisitorInfo.id
            }

        }

    }
}
