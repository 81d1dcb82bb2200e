package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain key/value row of VisitorInfoAdapter (item_visitor_info); the adapter fills the views.
 */
public final class VisitorInfoItemViewHolder extends RecyclerView.ViewHolder {
    public TextView heading;
    public TextView content;
    public ImageView actionIcon;
    public LinearLayout actionLayout;
    public ImageView contentImage;

    public VisitorInfoItemViewHolder(View itemView) {
        super(itemView);
    }
}
