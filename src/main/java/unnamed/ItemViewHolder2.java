package unnamed;

import android.view.View;
import com.zoho.salesiq.util.FontsUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.salesiq.CrmInfoAdapter;
import com.zoho.salesiq.ItemLongClickListener;
import com.zoho.salesiq.R;

public final class ItemViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView actionIcon;
    public final LinearLayout actionIconLayout;
    public final CrmInfoAdapter adapterListener;
    public final TextView headerText;
    public final LinearLayout headerView;
    public final TextView primaryHeading;
    public final TextView primaryText;
    public final ImageView secondaryActionIcon;

    /**
     * Every view is looked up once here. The layout must contain these ids, because the heading
     * and primary text are dereferenced at once and a missing id throws NullPointerException.
     */
    public ItemViewHolder2(CrmInfoAdapter adapterListener, View itemView) {
        super(itemView);
        this.adapterListener = adapterListener;
        TextView textView = (TextView) itemView.findViewById(R.id.primaryItemHeadingText);
        this.primaryHeading = textView;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        TextView textView2 = (TextView) itemView.findViewById(R.id.primaryItemText);
        this.primaryText = textView2;
        // Long-press on the primary text is handled by ItemLongClickListener.
        textView2.setOnLongClickListener(new ItemLongClickListener(this));
        LinearLayout singleItem = (LinearLayout) itemView.findViewById(R.id.singleitem);
        this.headerView = (LinearLayout) itemView.findViewById(R.id.header_view);
        TextView textView3 = (TextView) itemView.findViewById(R.id.header_text);
        this.headerText = textView3;
        // The accent color is resolved from each view's own context, so it follows that context's
        // theme.
        textView3.setTextColor(AppUtils.resolveThemeColor(textView3.getContext(), R.attr.colorAccent));
        TextView textView4 = (TextView) itemView.findViewById(R.id.actionicon);
        this.actionIcon = textView4;
        // The icon font makes the action icon's text render as glyphs.
        textView4.setTypeface(FontsUtil.getTypeface(FontsUtil.FONT_ICON));
        textView4.setTextColor(AppUtils.resolveThemeColor(textView4.getContext(), R.attr.colorAccent));
        this.secondaryActionIcon = (ImageView) itemView.findViewById(R.id.actionicon1);
        this.actionIconLayout = (LinearLayout) itemView.findViewById(R.id.actioniconLayout);
    }
}
