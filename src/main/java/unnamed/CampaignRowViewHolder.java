package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A campaign row of CampaignAdapter (item_campaign); the adapter fills the views.
 */
public final class CampaignRowViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView status;
    public TextView time;
    public ImageView icon;

    public CampaignRowViewHolder(View itemView) {
        super(itemView);
    }
}
