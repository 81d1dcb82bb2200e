/*
 * Click handler for an attachment row that queues the attachment's download on the DownloadTracker
 * singleton, switches the row's action icon to a cancel graphic and rebinds the row's download
 * state. Everything it needs is captured at construction, so a click acts on the message,
 * attachment and URL builder given then.
 */
package unnamed;

import android.view.View;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import okhttp3.HttpUrl;

public final class ChatAttachmentCancelListener implements View.OnClickListener {
    public final AttachmentViewHolder holder;
    public final Message message;
    public final HttpUrl.Builder urlBuilder;
    public final Message.Attachment attachment;
    public final SalesIQChat chat;

    public ChatAttachmentCancelListener(AttachmentViewHolder holder, Message message, HttpUrl.Builder builder, Message.Attachment attachment, SalesIQChat salesIQChat) {
        this.holder = holder;
        this.message = message;
        this.urlBuilder = builder;
        this.attachment = attachment;
        this.chat = salesIQChat;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AttachmentViewHolder holder = this.holder;
        // getClass() is called only so that a null holder throws here, before any work is queued.
        holder.getClass();
        // The local file name comes from the attachment name plus the message id converted by
        // LiveChatUtil.getLong; the attachment size is passed along.
        DownloadTracker.getInstance().enqueueRequest(this.message.getChatId(), this.message.getId(), this.urlBuilder, AttachmentFileHelper.INSTANCE.getFileName(this.attachment.getFileName(), LiveChatUtil.getLong(this.message.getId())), this.attachment.getSize());
        holder.actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
        holder.bindDownloadState(this.chat, this.message);
    }
}
