/*
 * Binds the views of one CRM info list row. The constructor looks up the heading, text, header and
 * action-icon views by ID once and keeps them in final fields for the adapter to fill. A long
 * click on the primary text goes to an ItemLongClickListener built with this holder. The header
 * text and the text action icon are colored from the colorAccent theme attribute through
 * AppUtils.resolveThemeColor.
 */
package unnamed;

import android.view.View;
import com.zoho.salesiq.util.FontsUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.salesiq.CrmInfoAdapter;
import com.zoho.salesiq.ItemLongClickListener;
import com.zoho.salesiq.R;

public final class CrmInfoItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView actionIcon;
    public final LinearLayout actionIconLayout;
    public final CrmInfoAdapter adapterListener;
    public final TextView headerText;
    public final LinearLayout headerView;
    public final TextView primaryHeading;
    public final TextView primaryText;
    public final ImageView secondaryActionIcon;

    public CrmInfoItemViewHolder(CrmInfoAdapter adapterListener, View itemView) {
        super(itemView);
        this.adapterListener = adapterListener;
        // The layout must contain primaryItemHeadingText, primaryItemText, header_text and
        // actionicon, because each result is dereferenced right away and a missing view would
        // throw a NullPointerException here.
        TextView primaryHeading = (TextView) itemView.findViewById(R.id.primaryItemHeadingText);
        this.primaryHeading = primaryHeading;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) primaryHeading.getLayoutParams();
        TextView primaryText = (TextView) itemView.findViewById(R.id.primaryItemText);
        this.primaryText = primaryText;
        primaryText.setOnLongClickListener(new ItemLongClickListener(this));
        LinearLayout singleItem = (LinearLayout) itemView.findViewById(R.id.singleitem);
        this.headerView = (LinearLayout) itemView.findViewById(R.id.header_view);
        TextView headerText = (TextView) itemView.findViewById(R.id.header_text);
        this.headerText = headerText;
        headerText.setTextColor(AppUtils.resolveThemeColor(headerText.getContext(), R.attr.colorAccent));
        TextView actionIcon = (TextView) itemView.findViewById(R.id.actionicon);
        this.actionIcon = actionIcon;
        // The action icon is a TextView drawn with the icon font, so its glyph is set as text and
        // its color through setTextColor.
        actionIcon.setTypeface(FontsUtil.getTypeface(FontsUtil.FONT_ICON));
        actionIcon.setTextColor(AppUtils.resolveThemeColor(actionIcon.getContext(), R.attr.colorAccent));
        this.secondaryActionIcon = (ImageView) itemView.findViewById(R.id.actionicon1);
        this.actionIconLayout = (LinearLayout) itemView.findViewById(R.id.actioniconLayout);
    }
}
