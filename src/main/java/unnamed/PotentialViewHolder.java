package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The CRM potential (deal) row of VisitorInfoAdapter (item_potential).
 */
public final class PotentialViewHolder extends RecyclerView.ViewHolder {
    public TextView potentialValue;
    public TextView closingDate;

    public PotentialViewHolder(View itemView) {
        super(itemView);
    }
}
