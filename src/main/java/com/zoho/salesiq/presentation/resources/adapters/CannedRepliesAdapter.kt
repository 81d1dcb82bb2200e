/*
 * Feeds a RecyclerView of canned replies, where each row is either a category or a message.
 * changeList replaces the list, counts its categories and redraws every row. bind then uses that
 * count to choose a layout: a grouped one with two section headers, or a flat message list that
 * can highlight searchKey. Row taps are mapped back to the list item by adapter position and sent
 * to onItemClickListener according to the item's type.
 */
package com.zoho.salesiq.presentation.resources.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.databinding.ItemCannedReplyBinding
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.util.CustomTypefaceSpan
import com.zoho.salesiq.util.FontsUtil
import java.util.Locale

class CannedRepliesAdapter(var isSearch: Boolean = false,var isOnConversationWindow:Boolean = false) :
    RecyclerView.Adapter<CannedRepliesAdapter.MyViewHolder>() {
    /**
     * Read only in the flat branch of bind, and only when isOnConversationWindow is true.
     */
    var searchKey:String?=null
    /**
     * Assign through changeList, because setting this directly keeps hasCategory and
     * totalCategoryCount from the previous list.
     */
    var cannedReplyList: List<CannedReply> = listOf()
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Recomputed only in changeList. When categories come first, totalCategoryCount is also the
     * position of the first message.
     */
    private var hasCategory = false
    private var totalCategoryCount = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemCannedReplyBinding =
            ItemCannedReplyBinding.inflate(inflater, parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val cannedReplyItem = cannedReplyList[position]
        holder.bind(cannedReplyItem, position)
    }


    override fun getItemCount(): Int {
        return cannedReplyList.size
    }

    /**
     * With [Category, Category, Message, Message], totalCategoryCount becomes 2 and hasCategory
     * becomes true. Position 0 then gets the categories header and position 2 the all-messages
     * header. notifyDataSetChanged rebinds every row because header placement depends on the whole
     * list.
     */
    fun changeList(cannedReplyList: List<CannedReply>, isSearch: Boolean) {
        this.isSearch = isSearch
        this.cannedReplyList = cannedReplyList
        this.totalCategoryCount = this.cannedReplyList.count { it is CannedReply.Category }
        hasCategory = this.totalCategoryCount != 0

        notifyDataSetChanged()
    }

    inner class MyViewHolder(val binding: ItemCannedReplyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Hidden by default, since bind shows it only on rows that open a section.
            binding.headerView.visibility = View.GONE
            binding.itemContainer.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or is not yet laid
                // out, and indexing the list with it would throw.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION)
                    return@setOnClickListener

                // The item is looked up at click time, so a tap always acts on what the row
                // currently shows.
                val item = cannedReplyList[bindingAdapterPosition]
                if (item is CannedReply.Message) onItemClickListener?.onCannedReplyMessageItemClick(
                    item
                ) else if (item is CannedReply.Category) onItemClickListener?.onCategoryItemClick(
                    item.id,
                    item.name
                )

            }
        }

        fun bind(cannedReply: CannedReply, position: Int) {
            // Each branch sets visibility, divider and text size again, because recycled holders
            // keep the state of the row they last showed.
            if (hasCategory) {
                //For categorized list
                if (position == 0) {
                    binding.headerView.visibility = View.VISIBLE
                    binding.headerText.text=binding.root.resources.getString(R.string.canned_categories)
                } else
                    binding.headerView.visibility = View.GONE

                // Categories get an 18dp heading with no divider, and messages get a 16dp heading
                // with a divider.
                if (cannedReply is CannedReply.Category) {
                    binding.dividerBottom.visibility = View.GONE
                    binding.primaryItemHeadingText.text = cannedReply.name.trim()

                    (binding.primaryItemHeadingText as FontTextView).setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        18f
                    )
                } else if (cannedReply is CannedReply.Message) {
                    // The first message after totalCategoryCount categories opens the all-messages
                    // section, for example position 2 when there are two categories.
                    if(position==totalCategoryCount){
                        binding.headerView.visibility = View.VISIBLE
                        binding.headerText.text=binding.root.resources.getString(R.string.canned_allmsgs)
                    }
                    binding.dividerBottom.visibility = View.VISIBLE
                    (binding.primaryItemHeadingText as FontTextView).setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f
                    )

                    binding.primaryItemHeadingText.text = cannedReply.message
                }


            } else {

                // In the flat layout there are no headers, and only Message rows are drawn.
                binding.headerView.visibility = View.GONE

                if (cannedReply is CannedReply.Message) {
                    val replyMessage = cannedReply.message
                    (binding.primaryItemHeadingText as FontTextView).setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f
                    )
                    if(isOnConversationWindow){
                        binding.primaryItemHeadingText.text = replyMessage.trim()
                        // Highlight the search key inside the message
                        val lowerMessage = replyMessage.lowercase(Locale.getDefault()).trim()
                        val lowerKey=searchKey?.lowercase(Locale.getDefault())
                        lowerKey?.let {
                            // Only the first match is highlighted. The search runs on lowercased,
                            // trimmed text, and the spans go on the trimmed original, so the
                            // indexes line up. For "  Hello World" and key "wor", start is 6 and
                            // the span covers 6 to 9.
                            val start=lowerMessage.indexOf(it)
                            if(start!=-1){
                                val spannableReplyMessage=SpannableStringBuilder(replyMessage.trim())
                                val color=ResourcesCompat.getColor(binding.root.resources, R.color.search_highlight_color, null)
                                val colorSpan=BackgroundColorSpan(color)

                                // Puts the default typeface on the matched range, along with the
                                // background color.
                                val typefaceSpan = CustomTypefaceSpan(
                                    "",
                                    FontsUtil.getDefaultTypeface()
                                )
                                spannableReplyMessage.setSpan(colorSpan,start,start+searchKey!!.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                spannableReplyMessage.setSpan(typefaceSpan,start,start+searchKey!!.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                binding.primaryItemHeadingText.text=spannableReplyMessage

                            }

                        }
                    } else {
                        binding.primaryItemHeadingText.text = replyMessage.trim()
                    }
                    // In the flat layout, the last row hides its bottom divider.
                    if (position == itemCount - 1) binding.dividerBottom.visibility =
                        View.GONE else binding.dividerBottom.visibility = View.VISIBLE


                }
            }
        }
    }

    interface OnItemClickListener {
        fun onCannedReplyMessageItemClick(cannedReply: CannedReply.Message)
        /**
         * Has an empty default body, so a listener only has to handle message clicks.
         */
        fun onCategoryItemClick(categoryId:Long,categoryName:String){

        }
    }
}
