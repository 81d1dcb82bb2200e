package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;

/**
 * One row of the navigation drawer's portal list (item_portal): the portal's name.
 */
public final class PortalViewHolder extends RecyclerView.ViewHolder {
    public final PortalListAdapter adapter;
    public final TextView nameView;

    public PortalViewHolder(PortalListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(R.id.portal_name);
    }
}
