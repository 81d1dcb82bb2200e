/*
 * Holds the views of one company card for the adapter to fill. The constructor only passes the
 * root view up, so every field stays null until something assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The company card of VisitorInfoAdapter (item_companyinfo); the adapter fills the views.
 */
public final class CompanyInfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView name;
    public TextView description;
    public TextView descriptionHeading;
    public TextView prediction;
    public ImageView facebookIcon;
    public ImageView twitterIcon;
    public ImageView linkedinIcon;
    public ImageView crunchbaseIcon;

    /**
     * No view lookup happens here, so using a field before it is assigned throws
     * NullPointerException.
     */
    public CompanyInfoViewHolder(View itemView) {
        super(itemView);
    }
}
