/*
 * RecyclerView holder whose constructor only passes the item view to the base class; the three
 * public layout and text fields stay null until assigned from outside.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResourceViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout relativeLayout;
    public LinearLayout linearLayout;
    public TextView textView;

    public ResourceViewHolder(View itemView) {
        super(itemView);
    }
}
