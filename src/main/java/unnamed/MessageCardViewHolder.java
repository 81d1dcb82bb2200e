/*
 * RecyclerView holder for a message card. Its view fields start out null and are set by the code
 * that inflates the card, not by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageCardViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionsParent;
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
    public RecyclerView recyclerView;

    public MessageCardViewHolder(View view) {
        super(view);
    }
}
