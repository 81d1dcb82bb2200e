/*
 * Renders a bot message that carries a list of articles. The message text, with optional markdown
 * and smiley spans, sits above an optional description and a nested list in which each article
 * title is an underlined link. bind stores the message in chatMessage and fills the article views.
 * It then calls the shared base-class setters for name, side, reply, picture, time and status, and
 * restyles the bubble last. bindArticles sets the text, the description's visibility and the list
 * adapter on every path, because RecyclerView reuses holders across messages.
 */
package com.zoho.salesiq.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.ChatTranscriptFragmentDirections
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.ktx.applyRoundedCorners
import com.zoho.salesiq.smilies.SmileyParser
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.ChatLinkMovementMethod
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Hashtable

/**
 * The base-class arguments are passed through unchanged; this class adds only the article views
 * and the bubble styling for this message type.
 */
class ChatBotArticlesMessageViewHolder(
    view: View, chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener, chatAdapter: ChatAdapter,
    scrollToPosition: (Int, String) -> Unit
) :
    ChatMessageBaseViewHolder(view, chatDetails, chatAdapterListener, chatAdapter, scrollToPosition) {

    /**
     * These views come from the article message layout. findViewById returns null if the inflated
     * view lacks one of these ids.
     */
    private val articleMessageParent = view.findViewById<CustomChatBubble>(R.id.article_message_parent)
    private var textMsg = view.findViewById<FontTextView>(R.id.text_message)
    private var articlesParent = view.findViewById<ConstraintLayout>(R.id.articles_parent)
    private var articlesDesc = view.findViewById<FontTextView>(R.id.articles_desc)
    private var articlesRecyclerView = view.findViewById<RecyclerView>(R.id.articles_recyclerview)

    /**
     * Runs once per holder, not per bind. innerLayout may be null, and then nothing is styled
     * here. setViewColors later casts innerLayout's background to GradientDrawable, so that
     * background must be one.
     */
    init {
        innerLayout?.let {
            it.applyRoundedCorners(
                null, tenDpInPx.toInt(),
                SalesIQUtil.getColorAttribute(it.context, R.attr.colorAccent)
            )
        }
    }

    /**
     * Called on every bind of a reused holder.
     */
    fun bind(message: TranscriptMessage.Message) {
        // Cancelling any running colour animation and clearing the background stops a highlight
        // from the previously bound message from showing on this one.
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        chatMessage = message
        // chatMessage was assigned on the line above, so the non-null assertion holds here.
        bindArticles(chatMessage!!)
        setDisplayName(chatMessage?.sender?.name, message.side)
        showDisplayName(chatMessage?.canShowDisplayName)
        setChaMessageSide(chatMessage?.side)
        setChatBubbleColor(chatMessage?.side)
        setReplyMessage(message.replyTo, message.side)
        showProfilePicture(chatMessage?.canShowDp, chatMessage?.sender?.id, chatMessage?.sender?.name)
        setTime(false,  SpannableStringBuilder(SalesIQUtil.getFormattedOldTime(chatMessage?.time)))
        setMsgStatus(chatMessage?.status)
        // setViewColors runs after this override, so its corner radii and stroke land on the
        // backgrounds prepared by the earlier calls.
        setChatBubbleBackgroundColor(chatMessage?.side)
        setViewColors()
    }

    private fun bindArticles(message: TranscriptMessage.Message) {
        // Null or blank text skips this block, and textMsg is cleared for such a message.
        if (!message.text.isNullOrBlank()) {
            val msg = message.text
            val builder = SpannableStringBuilder(msg)
            // Markdown is applied only when the message carries markdown data. Otherwise the
            // builder keeps the raw text.
            if (!message.markDown.isNullOrEmpty()) {
                try {
                    val primaryColor = Color.parseColor("#FF8A9C")
                    val headingColor = SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.font_primary_white)
                    // Code block text uses font_primary_white for RIGHT-side messages and
                    // font_primary_1 for all others.
                    val codeBlockTextColor = if (message.side == MessageSide.RIGHT) SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.font_primary_white) else SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.font_primary_1)
                    // The spans are added to builder in place, and builder is then handed to the
                    // smiley parser. If applyMarkDown throws, the catch keeps the message
                    // displayed with whatever spans were already set.
                    MarkDownUtil.applyMarkDown(
                        itemView.context,
                        builder,
                        primaryColor,
                        headingColor,
                        codeBlockTextColor,
                        false,
                        2,
                        message.markDown,
                        null
                    )
                } catch (e:Throwable) {
                }
            }
            textMsg.text = SmileyParser.addSmileySpans(textMsg, builder)
        } else {
            textMsg.text = ""
        }


        // Without meta, the description is hidden and the adapter is cleared, so a reused holder
        // does not keep the previous message's articles.
        message.meta?.let { meta->
            val displayCard = meta.displayCard
            // A null or blank description hides the description view. Only non-blank text is
            // shown.
            displayCard?.description?.let { desc->
                if(desc.isNotBlank()){
                    articlesDesc.text = desc
                    articlesDesc.visibility = View.VISIBLE
                }else{
                    articlesDesc.visibility = View.GONE
                }
            } ?: kotlin.run {
                articlesDesc.visibility = View.GONE
            }
            // artAdapter is null when the card has no articles list, and setting a null adapter
            // leaves the list empty.
            val artAdapter = displayCard?.articles?.let {
                ArticlesAdapter(
                    it
                )
            }
            // A new layout manager and adapter are created on each bind rather than reused.
            articlesRecyclerView.layoutManager = LinearLayoutManager(articlesRecyclerView.context)
            articlesRecyclerView.adapter = artAdapter
        } ?: run {
            articlesDesc.visibility = View.GONE
            articlesRecyclerView.adapter = null
        }
    }

    /**
     * Called from bind with the message side. The outer bubble gets its info background, and
     * articlesParent is filled with surface_white_2 using a 10dp radius on the last four radius
     * values only.
     */
    override fun setChatBubbleBackgroundColor(side: MessageSide?) {
        articleMessageParent.setInfoBackground(side)
        articlesParent.let {
            it.applyRoundedCorners(floatArrayOf( 0f, 0f, 0f, 0f,
                        tenDpInPx, tenDpInPx, tenDpInPx, tenDpInPx), null, SalesIQUtil.getColorAttribute(it.context, R.attr.surface_white_2))
        }
    }

    /**
     * The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. As a
     * result, innerLayout keeps 10dp rounding on its top corners, and its bottom corners become
     * square.
     */
    private fun setViewColors() {
        (innerLayout?.background as GradientDrawable).cornerRadii = floatArrayOf(
            tenDpInPx, tenDpInPx,
            tenDpInPx, tenDpInPx,
            0f, 0f, 0f, 0f
        )
        // RIGHT-side bubbles get a 1dp colorAccent outline, and every other side gets a 1dp
        // theme_grey outline.
        if (chatSide == MessageSide.RIGHT) {
            val white =
                ResourcesCompat.getColor(
                    articleMessageParent.context.resources,
                    R.color.white,
                    articleMessageParent.context.theme
                )
            (articleMessageParent.background as GradientDrawable).setStroke(
                SalesIQUtil.dpToPx(
                    1.toDouble()
                ), SalesIQUtil.getColorAttribute(
                    articleMessageParent.context,
                    R.attr.colorAccent
                )
            )
        } else {
            val white =
                ResourcesCompat.getColor(
                    articleMessageParent.context.resources,
                    R.color.white,
                    articleMessageParent.context.theme
                )
            (articleMessageParent.background as GradientDrawable).setStroke(
                SalesIQUtil.dpToPx(
                    1.toDouble()
                ),  SalesIQUtil.getColorAttribute(
                    articleMessageParent.context,
                    R.attr.theme_grey
                )
            )
        }

    }

    /**
     * Shows one row per map in articleList, in list order.
     */
    class ArticlesAdapter(private var articleList: ArrayList<Hashtable<String, String>>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class ArticleViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
            var articleLink: FontTextView = itemView.findViewById<FontTextView>(R.id.article_link_txt)
        }


        /**
         * Rows are inflated from item_article without attaching them to the parent, as
         * RecyclerView requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
            return ArticleViewHolder(view)
        }

        override fun getItemCount(): Int {
            return articleList.size
        }

        /**
         * The holder's view type is always ArticleViewHolder, so this cast matches what
         * onCreateViewHolder returns.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ArticleViewHolder).articleLink.text = parseArticle(holder.itemView.context, articleList[position])
            // The ClickableSpan set in parseArticle relies on the TextView's movement method to
            // handle taps on the link.
            holder.articleLink.movementMethod = ChatLinkMovementMethod.getInstance()
        }

        // Each article entry maps the article id to its title
        private fun parseArticle(context: Context, article: Hashtable<String,String>):SpannableStringBuilder {
            // Each map must hold at least one pair. An empty map makes the [0] index throw, and
            // only the first key and the first value are read.
            val articleId = article.keys.toList()[0]
            val articleTitle = article.values.toList()[0]
            val spannableString = SpannableStringBuilder(articleTitle)
            // The span covers the whole title, so a tap anywhere on the title text triggers
            // navigation.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    try {
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("id",articleId)
                        bundle.putString("title",articleTitle)
                        // Only the action id is taken from the generated directions. The arguments
                        // travel in the hand-built bundle with type 1, the article id and the
                        // title. If no NavController is found from the tapped view, the catch ends
                        // the tap with no effect.
                        Navigation.findNavController(textView).navigate(
                            ChatTranscriptFragmentDirections.actionChatTranscriptFragmentToViewCampaignFragment().actionId,
                            bundle
                        )
                    }catch (e:Throwable){

                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super sets the default link styling first; the underline and the colorAccent
                    // colour then override it.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = SalesIQUtil.getColorAttribute(context, R.attr.colorAccent)
                }
            }
            spannableString.setSpan(clickableSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }

}
