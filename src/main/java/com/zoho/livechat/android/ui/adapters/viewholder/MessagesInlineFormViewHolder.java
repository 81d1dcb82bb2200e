/*
 * Shows a message's text with a button that opens the inline pre-chat form through the click
 * listener, plus the message time. The button appears only on the last message, when the message
 * meta asks to hide input and the chat status is one of a fixed set.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

public class MessagesInlineFormViewHolder extends MessagesBaseViewHolder {
    private TextView infoView;
    private TextView buttonView;
    private TextView timeView;
    private MessagesItemClickListener itemClickListener;
    private ConstraintLayout parentLayout;

    public MessagesInlineFormViewHolder(View itemView, boolean isLeft, MessagesItemClickListener itemClickListener) {
        super(itemView, isLeft);
        this.itemClickListener = itemClickListener;
        parentLayout = itemView.findViewById(R.id.siq_msg_log);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parentLayout.getLayoutParams();
        // The row width is fixed to the standard chat message container width, set once when the
        // holder is created.
        layoutParams.width = getChatMessageContainerWidth();
        parentLayout.setLayoutParams(layoutParams);

        infoView = itemView.findViewById(R.id.siq_log_info);
        infoView.setTypeface(DeviceConfig.getRegularFont());
        buttonView = itemView.findViewById(R.id.siq_log_button);
        buttonView.setTypeface(DeviceConfig.getMediumFont());

        // The radii array holds corner pairs; only the last two pairs get 12dp, so the ripple
        // background rounds only those corners of the button.
        float botRight = DeviceConfig.dpToPx(12);
        float[] radii = {0, 0, 0, 0, botRight, botRight, botRight, botRight};
        ViewExtensionsKt.setRippleDrawable(buttonView, ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_log_buttonlayout_background_color), radii);

        timeView = itemView.findViewById(R.id.siq_log_timetextview);
        timeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat salesIQChat, Message message) {
        super.render(salesIQChat, message);
        infoView.setText(message.getContent());
        buttonView.setText(R.string.livechat_messages_prechatform_inline_button);
        // The button shows only when every condition holds, for example a last message with
        // hideInput true and chat status 5; the same message with status 2 hides it, and
        // salesIQChat is read only once the earlier checks pass.
        if (message.isLastMessage() && message.getMeta()!=null && Boolean.TRUE.equals(message.getMeta().getHideInput()) && (salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 7 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)) {
            buttonView.setVisibility(View.VISIBLE);
            // A null listener makes the tap do nothing.
            buttonView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onInlineForm();
                }
            });
        } else {
            buttonView.setVisibility(View.GONE);
        }
        timeView.setText(message.getFormattedClientTime());
    }
}
