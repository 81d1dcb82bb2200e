/*
 * Binds a shared-location chat message. The map image, address text, time and delivery status come
 * from the message and its card data value. Tapping the map opens a maps web query built from the
 * address and coordinates. The constructor looks up the views and fixes their width and fonts
 * once, and render refills them for each message bound to this holder.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MessagesLocationViewHolder extends MessagesBaseViewHolder {
    private ImageView locationMapImage;
    private TextView locationAddress;
    private TextView locationTimeView;
    private ImageView locationStatusIcon;
    private ConstraintLayout locationParent;
    private ConstraintLayout locationBGLayout;

    public MessagesLocationViewHolder(View itemView, boolean isRightToLeft) {
        super(itemView, isRightToLeft);

        // The container is sized to the image-message width with wrapped height here, and render
        // reapplies that width as a maximum on each bind.
        locationParent = itemView.findViewById(R.id.siq_msg_location);
        ConstraintLayout.LayoutParams locationLayoutParams = (ConstraintLayout.LayoutParams) locationParent.getLayoutParams();
        locationLayoutParams.width = getChatImageMessageContainerWidth();
        locationLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        locationParent.setLayoutParams(locationLayoutParams);

        locationBGLayout = itemView.findViewById(R.id.siq_msg_location_bg);
        locationBGLayout.setBackgroundColor(ResourceUtil.fetchAccentColor(itemView.getContext()));
        locationMapImage = itemView.findViewById(R.id.siq_location_image);
        locationAddress = itemView.findViewById(R.id.siq_location_text);
        locationAddress.setTypeface(DeviceConfig.getRegularFont());
        locationTimeView = itemView.findViewById(R.id.siq_location_timetextview);
        locationTimeView.setTypeface(DeviceConfig.getRegularFont());
        locationStatusIcon = itemView.findViewById(R.id.siq_location_flex_status_icon);
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat,message);
        locationParent.setMaxWidth(getChatImageMessageContainerWidth());
        // Meta, card data and value are each null-checked. When any of them is missing, value
        // stays null and render updates nothing after the base render.
        Message.Meta.CardData.Value value = null;
        if(message.getMeta() != null && message.getMeta().getCardData() != null && message.getMeta().getCardData().getValue() != null) {
            value = message.getMeta().getCardData().getValue();
        }
        if(value != null) {
            String mapImageUrl = value.getImage();
            MobilistenImageUtil.loadImage(locationMapImage,mapImageUrl,12.0f);
            locationAddress.setText(message.getContent());
            // When isLeft is set, the operator time colour attribute is used; otherwise the
            // visitor one is used.
            if(isLeft) {
                locationTimeView.setTextColor(ResourceUtil.getColorAttribute(locationTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
            } else {
                locationTimeView.setTextColor(ResourceUtil.getColorAttribute(locationTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
            }
            // Copied into a variable assigned once so the click lambda can capture it, because
            // value is assigned twice above and is not effectively final.
            Message.Meta.CardData.Value locationValue = value;
            locationMapImage.setOnClickListener(view -> {
                String geoUri = "https://maps.google.com/maps?";
                StringBuilder builder = new StringBuilder();
                builder.append(geoUri);
                builder.append("q=");
                try {
                    builder.append(URLEncoder.encode(message.getContent(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    LiveChatUtil.log(e);
                }
                builder.append("@")
                        .append(locationValue.getLatitude())
                        .append(",")
                        .append(locationValue.getLongitude());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
                // Starting an ACTION_VIEW intent that no activity can handle would throw, so the
                // tap does nothing when none resolves.
                if (intent.resolveActivity(itemView.getContext().getPackageManager()) != null) {
                    itemView.getContext().startActivity(intent);
                }
            });
            locationTimeView.setText(message.getFormattedClientTime());
            // A null read flag counts as unread.
            handleStatusChange(locationStatusIcon,message.getStatus(), Boolean.TRUE.equals(message.isRead()));
        }
    }
}
