/*
 * Fills a RecyclerView with campaign rows, each backed by a Hashtable in items that supplies a
 * name, a status and a time. onCreateViewHolder inflates the row, sets its background from the
 * highlight flag and stores the child views in a CampaignRowViewHolder. onBindViewHolder fills
 * those views and picks an icon from the status. Taps go to listener, which is read when the tap
 * happens, so it can be set after binding.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import java.util.ArrayList;
import java.util.Hashtable;

public final class CampaignAdapter extends RecyclerView.Adapter {
    /**
     * Reassigned on every onCreateViewHolder call, so it refers only to the most recently created
     * row's layout.
     */
    public LinearLayout parentLayout;
    public CampaignListener listener;
    public final ArrayList items;
    public final Boolean highlight;

    public CampaignAdapter(ArrayList items, Boolean highlight) {
        this.items = items;
        this.highlight = highlight;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CampaignRowViewHolder holder = (CampaignRowViewHolder) viewHolder;
        Hashtable campaign = (Hashtable) items.get(position);
        if (campaign != null) {
            TextView title = holder.title;
            ImageView icon = holder.icon;
            title.setText(AppUtils.toUnescapedString(campaign.get("name")));
            String status = AppUtils.toUnescapedString(campaign.get("status"));
            holder.status.setText(status);
            // The row compares the campaign time with server time rather than the device clock; a
            // missing "time" value becomes 0 through toLongOrZero.
            long now = AppUtils.getServerTime();
            long epoch = AppUtils.toLongOrZero(campaign.get("time"));
            holder.time.setText(AppUtils.getRelativeTime(now, epoch));
            // The lambda captures position and campaign at bind time and passes them to the
            // listener as a two-element Object array.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCampaignAction(v, new Object[]{position, campaign});
                }
            });
            // Only a status equal to "open", ignoring case, gets the envelope icon; any other
            // status, including an empty one, gets the drafts icon, both tinted with colorAccent.
            if (status.equalsIgnoreCase("open")) {
                SalesIQApplication.getAppContext();
                Drawable emailDrawable = AppUtils.tintDrawable(R.drawable.ic_outline_email_24_px, AppUtils.resolveThemeColor(icon.getContext(), R.attr.colorAccent));
                icon.setImageDrawable(emailDrawable);
            } else {
                SalesIQApplication.getAppContext();
                Drawable draftsDrawable = AppUtils.tintDrawable(R.drawable.ic_outline_drafts_24px, AppUtils.resolveThemeColor(icon.getContext(), R.attr.colorAccent));
                icon.setImageDrawable(draftsDrawable);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateView(parent, R.layout.item_campaign, parent, false);
        CampaignRowViewHolder holder = new CampaignRowViewHolder(view);
        parentLayout = (LinearLayout) view.findViewById(R.id.campaign_parent);
        // Highlighted lists use colorPrimary as the row background and others use
        // colorPrimaryDark, resolved against the application context's theme.
        if (highlight) {
            parentLayout.setBackgroundColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorPrimary));
        } else {
            parentLayout.setBackgroundColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorPrimaryDark));
        }
        holder.title = (TextView) view.findViewById(R.id.campaign_title);
        holder.status = (TextView) view.findViewById(R.id.campaign_status);
        holder.time = (TextView) view.findViewById(R.id.campaign_time);
        holder.icon = (ImageView) view.findViewById(R.id.campaign_icon);
        return holder;
    }
}
