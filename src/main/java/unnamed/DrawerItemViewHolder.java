/*
 * Plain holder of one drawer row's child views, for the adapter to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of DrawerListAdapter (item_drawer_innerlist); the adapter fills the views.
 */
public final class DrawerItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout itemContainer;
    public ConstraintLayout selectionView;
    public TextView categoryName;
    public TextView itemName;
    public TextView itemNumber;
    public ImageView itemIcon;
    public ImageView statusImage;
    public View divider;

    /**
     * Only passes itemView to the base holder and looks up no views, so every field stays null
     * until the adapter assigns it.
     */
    public DrawerItemViewHolder(View itemView) {
        super(itemView);
    }
}
