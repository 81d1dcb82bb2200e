/*
 * Binds a chat-log request message: a fixed info string, the message time, and a button that calls
 * the item click listener's onRequestLog. The button is shown only while the chat's status equals
 * 2. The constructor sizes the container to the chat message width and styles the views once, and
 * render updates them for each message.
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

public class MessagesRequestLogViewHolder extends MessagesBaseViewHolder {
    private TextView infoView;
    private TextView buttonView;
    private TextView timeView;
    private MessagesItemClickListener itemClickListener;
    private ConstraintLayout parentLayout;

    public MessagesRequestLogViewHolder(View itemView, boolean isRightToLeft, MessagesItemClickListener messagesItemClickListener) {
        super(itemView, isRightToLeft);
        this.itemClickListener = messagesItemClickListener;
        parentLayout = itemView.findViewById(R.id.siq_msg_log);
        ConstraintLayout.LayoutParams logLayoutParams = (ConstraintLayout.LayoutParams) parentLayout.getLayoutParams();
        logLayoutParams.width = getChatMessageContainerWidth();
        parentLayout.setLayoutParams(logLayoutParams);
        infoView = itemView.findViewById(R.id.siq_log_info);
        infoView.setTypeface(DeviceConfig.getRegularFont());
        buttonView = itemView.findViewById(R.id.siq_log_button);
        // 12dp is converted to pixels. In the eight-value radius array the first four entries are
        // zero, so only the corners given by the last four are rounded.
        float radius = DeviceConfig.dpToPx(12);
        ViewExtensionsKt.setRippleDrawable(buttonView, ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_log_buttonlayout_background_color), new float[]{0,0,0,0,radius, radius, radius, radius});
        buttonView.setTypeface(DeviceConfig.getMediumFont());
        timeView = itemView.findViewById(R.id.siq_log_timetextview);
        timeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // The width is reapplied as a maximum on each bind.
        parentLayout.setMaxWidth(getChatMessageContainerWidth());
        infoView.setText(R.string.livechat_requestlog_info);
        // A null chat hides the button, as does any status other than 2.
        if(chat != null && chat.getStatus() == 2) {
            buttonView.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on each bind. The listener field is null-checked
            // at tap time because the constructor stores whatever it is given, including null.
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onRequestLog();
                    }
                }
            });
        } else {
            buttonView.setVisibility(View.GONE);
        }
        timeView.setText(message.getFormattedClientTime());
    }
}
