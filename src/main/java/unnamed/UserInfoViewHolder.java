/*
 * Holds the views of one person card row for the adapter to set; the constructor only passes the
 * row view on to RecyclerView.ViewHolder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The Clearbit person card of VisitorInfoAdapter (item_clearbit_vinfo); the adapter fills the views.
 */
public final class UserInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView bio;
    public LinearLayout bioLayout;
    public ImageView facebookIcon;
    public ImageView twitterIcon;
    public ImageView linkedinIcon;
    public ImageView githubIcon;

    /**
     * No view is looked up here, so each field stays null until code outside this class assigns
     * it.
     */
    public UserInfoViewHolder(View itemView) {
        super(itemView);
    }
}
