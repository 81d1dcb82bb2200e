package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of PriorityListAdapter (item_prioritylist): the priority header over the visitor's row. Its
 * itemView field is the row layout inside the item, not the item's root.
 */
public final class PriorityViewHolder extends RecyclerView.ViewHolder implements SelectableHolder {
    public LinearLayout headerView;
    public LinearLayout itemView;
    public TextView headerText;
    public TextView visitName;
    public TextView countryName;
    public ImageView companyIcon;
    public TextView inTime;
    public TextView pageUrl;
    public View doNotHide;
    public ImageView flagIcon;
    public ImageView referalIcon;

    public PriorityViewHolder(View view) {
        super(view);
    }

    @Override
    public View getSelectableView() {
        return headerText;
    }
}
