/*
 * Shows one knowledge-base resource row. The constructor looks up the views, sets their fonts and
 * gives the row a ripple background tinted with the list-item color. bind then sets a
 * theme-specific icon, the row's top padding, the HTML-unescaped title and the view count. It also
 * sets a click handler that passes the row's resource to the callback given at construction.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ResourceViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private MobilistenTextView nameView;
    private ConstraintLayout resourceParent;

    /**
     * This can be null, and then taps on the row do nothing.
     */
    private Function1<SalesIQResource, Unit> onResourceClicked;
    private MobilistenTextView viewsTextView;

    public ResourceViewHolder(View itemView, Function1<SalesIQResource, Unit> callback) {
        super(itemView);
        this.onResourceClicked = callback;

        resourceParent = itemView.findViewById(R.id.siq_article_parent);
        ViewExtensionsKt.setRippleDrawable(resourceParent, ResourceUtil.getColorAttribute(resourceParent.getContext(), R.attr.siq_articles_listitem_backgroundcolor));
        iconView = itemView.findViewById(R.id.siq_article_icon);
        nameView = itemView.findViewById(R.id.siq_article_name);
        nameView.setTypeface(DeviceConfig.getRegularFont());
        viewsTextView=itemView.findViewById(R.id.siq_article_views);
        viewsTextView.setTypeface(DeviceConfig.getRegularFont());
    }

    public void bind(final SalesIQResource.Data resource, int adapterPosition) {
        // The dark icon is used when the theme name is "DARK" in any case. Putting the literal
        // first keeps the check from failing when the theme name is null.
        if ("DARK".equalsIgnoreCase(ResourceUtil.getThemeName(iconView.getContext()))) {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(iconView.getContext().getResources(), R.drawable.ic_salesiq_articles_dark, iconView.getContext().getTheme()));
        } else {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(iconView.getContext().getResources(), R.drawable.ic_salesiq_articles, iconView.getContext().getTheme()));
        }
        // The first row gets 16 dp of top padding and the others 12 dp. The padding is set on
        // every bind because holders are reused, so a holder moved away from position 0 goes back
        // to 12 dp.
        int topPadding = adapterPosition == 0 ? DeviceConfig.dpToPx(16): DeviceConfig.dpToPx(12);
        itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(),itemView.getPaddingBottom());
        nameView.setText(LiveChatUtil.unescapeHtml(resource.getTitle()));
        setViewsCount(resource);
        // The listener is recreated on each bind so that it captures the resource currently shown.
        itemView.setOnClickListener(view -> {
            if(onResourceClicked != null) {
                onResourceClicked.invoke(resource);
            }
        });
    }

    /**
     * The count picks the text: above 1 uses the plural format, so 5 gives the "many" string with
     * 5; exactly 1 uses the singular format; 0 or less uses the no-views string. With null stats
     * the text is left unchanged, so it keeps whatever was set before.
     */
    public void setViewsCount(SalesIQResource.Data resource) {

        if (resource.getStats() != null) {
            String viewsText;
            if (resource.getStats().getViewed() > 1) {
                viewsText = String.format(viewsTextView.getContext().getString(R.string.articles_views_many), resource.getStats().getViewed());
            } else if (resource.getStats().getViewed() == 1) {
                viewsText = String.format(viewsTextView.getContext().getString(R.string.articles_views_one), resource.getStats().getViewed());
            } else {
                viewsText = viewsTextView.getContext().getString(R.string.mobilisten_article_no_views);
            }
            viewsTextView.setText(viewsText);
        }
    }

}
