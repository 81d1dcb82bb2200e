/*
 * Holds the row's views as public fields that start null, because the constructor only hands the
 * row view to RecyclerView.ViewHolder and assigns none of them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A footpath row of PathTimelineAdapter (item_foot_path); the adapter fills the views.
 */
public final class PathViewHolder extends RecyclerView.ViewHolder {
    public TextView actionTime;
    public TextView actionText;
    public LinearLayout footerLayout;
    public TextView footerTime;
    public View pathLine;
    public View pathLineTop;
    public View circleView;
    public LinearLayout headerLayout;
    public TextView eventIcon;

    /**
     * itemView must not be null, since RecyclerView.ViewHolder's constructor throws
     * IllegalArgumentException for a null view.
     */
    public PathViewHolder(View itemView) {
        super(itemView);
    }
}
