/*
 * Binds a message that shares a knowledge-base resource: a type label, the title, the name and
 * avatar of whoever last modified or created it, and the time, all read from the message meta.
 * Tapping the card opens the resource by its id as an article through the SDK's knowledge base,
 * and a failure shows a toast. loadOperatorImage sets a theme-matched default avatar first, then
 * asks the image loader for the operator's picture and falls back to the default on failure. The
 * constructor styles the views once, and render fills them per message.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

public class MessagesResourceSharingViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    private TextView resource_type;
    private TextView resourceTitle;
    private ImageView creatorProfileIcon;
    private TextView creatorName;
    private TextView resourceSharingTimeView;
    private LinearLayout resourceLayout;
    private LinearLayout resourceParent;

    public MessagesResourceSharingViewHolder(View itemView, boolean isRightToLeft, MessagesWidgetListener messagesWidgetListener, MessagesItemClickListener messagesItemClickListener) {
        super(itemView,isRightToLeft);
        super.setWidgetListener(messagesWidgetListener);

        resourceParent = itemView.findViewById(R.id.resourceview_parent);
        ConstraintLayout.LayoutParams resourceParentLayoutParams = (ConstraintLayout.LayoutParams) resourceParent.getLayoutParams();
        resourceParentLayoutParams.width = getChatImageMessageContainerWidth();
        resourceParentLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        resourceParent.setLayoutParams(resourceParentLayoutParams);
        resourceLayout = itemView.findViewById(R.id.resourceview_layout);
        // The layout behind the card gets a shape in the theme background colour with a 12dp
        // radius argument.
        resourceLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(resourceLayout.getContext(), R.attr.siq_backgroundcolor), DeviceConfig.dpToPx(12), 0, -1));
        resource_type = itemView.findViewById(R.id.resource_type);
        resource_type.setTextColor(ResourceUtil.getColorAttribute(resource_type.getContext(), R.attr.colorAccent));
        resource_type.setTypeface(DeviceConfig.getMediumFont());
        resourceTitle = itemView.findViewById(R.id.resource_title);
        resourceTitle.setTextColor(ResourceUtil.getColorAttribute(resourceTitle.getContext(), android.R.attr.textColorPrimary));
        resourceTitle.setTypeface(DeviceConfig.getMediumFont());
        creatorProfileIcon = itemView.findViewById(R.id.creator_profile_icon);
        creatorName = itemView.findViewById(R.id.creator_name);
        creatorName.setTextColor(ResourceUtil.getColorAttribute(creatorName.getContext(), android.R.attr.textColorSecondary));
        creatorName.setTypeface(DeviceConfig.getRegularFont());
        resourceSharingTimeView = itemView.findViewById(R.id.siq_resource_sharing_timetextview);
        resourceSharingTimeView.setTextColor(ResourceUtil.getColorAttribute(resourceSharingTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
        resourceSharingTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // Texts and avatar are filled only when the meta has a resource type. Without one these
        // views are not touched here, though the click listener below is still set.
        if(message.getMeta() != null && message.getMeta().getResourceType() != null) {
            // The last modifier wins over the creator. When neither is present, the name and
            // avatar are left as they are.
            if(message.getMeta().getLastModifier() != null) {
                Message.User lastModifier = message.getMeta().getLastModifier();
                creatorName.setText(lastModifier.getName());
                loadOperatorImage(LiveChatUtil.getString(lastModifier.getId()));
            } else if(message.getMeta().getCreator() != null) {
                Message.User creator = message.getMeta().getCreator();
                creatorName.setText(creator.getName());
                loadOperatorImage(LiveChatUtil.getString(creator.getId()));
            }
            String resourceTypeStr = message.getMeta().getResourceType();
            // Only "article", matched case-insensitively, sets a label; other types leave the type
            // text unchanged.
            if(resourceTypeStr != null && resourceTypeStr.equalsIgnoreCase("article")) {
                resource_type.setText(resource_type.getContext().getResources().getString(R.string.livechat_common_article));
            }
            resourceTitle.setText(message.getMeta().getResourceTitle());
            String time = message.getFormattedClientTime();
            resourceSharingTimeView.setText(time);
        }
        // The click re-reads the meta at tap time and does nothing without a resource id. The id
        // is always opened as an article, whatever the resource type.
        resourceParent.setOnClickListener(view -> {
            if(message.getMeta() != null && message.getMeta().getResourceId() != null) {
                ZohoSalesIQ.KnowledgeBase.open(ZohoSalesIQ.ResourceType.Articles, message.getMeta().getResourceId(),new OpenResourceListener() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Every error code shows the same deleted-or-disabled message.
                        MobilistenUtil.showToast(itemView.getContext().getString(R.string.mobilisten_article_has_been_deleted_or_disabled));
                    }
                    @Override
                    public void onSuccess() {}
                });
            }
        });
    }

    private void loadOperatorImage(String operatorId) {
        // Tints the avatar's background drawable with the theme background colour, drawn over its
        // existing pixels (SRC_ATOP).
        creatorProfileIcon.getBackground().setColorFilter(ResourceUtil.getColorAttribute(creatorProfileIcon.getContext(), R.attr.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // Theme names are compared case-insensitively, so "dark" or "Dark" also select the dark
        // placeholder; any other name gets the light one.
        Drawable defaultImage = "DARK".equalsIgnoreCase(ResourceUtil.getThemeName(creatorProfileIcon.getContext())) ? AppCompatResources.getDrawable(creatorProfileIcon.getContext(), R.drawable.salesiq_operator_default_dark) : AppCompatResources.getDrawable(creatorProfileIcon.getContext(), R.drawable.salesiq_operator_default_light);
        // The placeholder is set before loading so the previous operator's picture is replaced
        // while the request runs. With a null id, the placeholder is all that is shown.
        creatorProfileIcon.setImageDrawable(defaultImage);
        if(operatorId != null) {
            MobilistenImageUtil.loadImage(creatorProfileIcon, UrlUtil.getOperatorImageUrl(operatorId, false), null, true,true, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    creatorProfileIcon.setImageDrawable(defaultImage);
                    // Returning true tells Glide the failure is handled, so it does not apply its
                    // own error handling to the target and the placeholder set above stays.
                    return true;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded drawable into the view.
                    return false;
                }
            },defaultImage,operatorId);
        }
    }

    /**
     * Empty: card taps are handled by the listener that render sets on resourceParent.
     */
    @Override
    public void onClick(View v) {}
}
