/*
 * Shows a system info line in the chat by turning the message's InfoMessage into display text
 * through MessagesUtil.InfoMessage.getMessage.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;

public class MessagesInfoViewHolder extends MessagesBaseViewHolder {
    public TextView infoView;

    public MessagesInfoViewHolder(View itemView) {
        // Info rows are always built with isLeft set to false.
        super(itemView, false);
        infoView = itemView.findViewById(R.id.siq_info_msg);
        infoView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat salesIQChat, Message message) {
        super.render(salesIQChat, message);
        // Cleared first so a reused holder shows nothing when the message has no InfoMessage or
        // its text resolves to null.
        infoView.setText(null);
        Message.InfoMessage infomsg = message.getInfoMessage();
        if(infomsg != null){
            String display = MessagesUtil.InfoMessage.getMessage(infoView.getContext(), infomsg);
            if(display != null){
                infoView.setText(display);
            }
        }
    }
}
