package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the operators list (item_userchats): the views UserChatsAdapter finds once and binds.
 */
public final class UserChatViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView infoView;
    public LinearLayout mainItem;
    public ImageView imageView;
    public LinearLayout unreadLayout;
    public TextView unreadCountView;

    public UserChatViewHolder(View itemView) {
        super(itemView);
    }
}
