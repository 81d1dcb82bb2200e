/*
 * RecyclerView holder whose five view fields start null. The constructor only passes the item view
 * up, so callers must assign the fields before use.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderItem extends RecyclerView.ViewHolder {

    public TextView titleText;

    public TextView subtitleText;

    public ImageView iconView;

    public LinearLayout contentLayout;

    public LinearLayout actionLayout;

    public ViewHolderItem(View view) {
        super(view);
    }
}
