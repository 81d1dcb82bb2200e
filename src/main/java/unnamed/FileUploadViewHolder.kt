/*
 * Binds a bot message that offers a file-upload button. The constructor looks up the views once,
 * gives the button a background whose first four corner-radius entries are zero and last four use
 * the shared radius, and attaches click listeners to the button and the background image.
 * bindMessage stores the message and lets the base class bind. It then fills in the formatted
 * text, shows the card image only when the message meta carries one, and decides whether the
 * button group is visible.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.salesiq.R

internal class FileUploadViewHolder(
    convertView: ConstraintLayout,
    bubbleLayout: ConstraintLayout,
    chatFragment: ChatFragment
) : MessageViewHolder(convertView, chatFragment) {
    private val fileUploadButtonView: View
    private val backgroundImage: ImageView?
    private val buttonText: TextView?
    private val buttonGroup: Group
    private val fileUploadLayout: ConstraintLayout?


    init {
        this.bubbleLayout = bubbleLayout
        fileUploadButtonView = convertView.findViewById(R.id.siq_bot_file_upload_button_view)
        val radius = imageDimens.get_10DpInPixelsFloat()
        fileUploadButtonView.applyBackground(
            color = fileUploadButtonView.context.resolveColor(R.attr.siq_backgroundcolor, -1f),
            uploadedCornerRadius = floatArrayOf(
                0f, 0f, 0f, 0f,
                radius, radius, radius, radius
            )
        )
        fileUploadButtonView.setOnClickListener(ChatFragmentClickListener(this, chatFragment))

        fileUploadLayout = convertView.findViewById(R.id.siq_bot_file_upload_layout_parent)
        backgroundImage = convertView.findViewById(R.id.siq_bot_file_upload_background_image)
        backgroundImage?.setOnClickListener(
            ChatFragmentClickListener(chatFragment, this)
        )
        buttonText = convertView.findViewById(R.id.siq_bot_file_upload_button_text)
        buttonGroup = convertView.findViewById(R.id.siq_bot_file_upload_button_group)
    }

    override fun bindMessage(chatItem: SalesIQChat?, message: Message) {
        // Stored before the base call so the holder's message is already current while the base
        // class binds.
        this.message = message
        super.bindMessage(chatItem, message)
        val text = message.content
        val messageMeta = message.meta
        CardInputState.textFormatter.setFormattedTextToTextView(
            messageTextView()!!,
            text,
            message,
            messageActions
        )

        val imageView = backgroundImage
        // A missing meta, card or image URL hides the view, so a recycled holder never keeps a
        // previous message's picture.
        messageMeta?.displayCard?.image?.let {
            imageView.show()
            imageView!!.loadImage(
                url = it,
                cornerRadius = 10f,
                useGlideToLoadImage = false
            )
        } ?: imageView.hide()

        // Shown only when the chat's status equals 2 and this is the last message; a null chatItem
        // or any other case hides the group.
        if (chatItem?.status == 2 && message.isLastMessage) {
            buttonGroup.show()
        } else
            buttonGroup.hide()
    }
}
