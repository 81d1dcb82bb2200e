package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.MultiActionCallback;
import com.zoho.salesiq.R;

/**
 * A user row of UserGroupSelectionAdapter (item_user_group_list_selection). A tap goes to the
 * adapter's selection listener as an item click, a long press as a selection toggle; both carry the
 * row's position at the time of the touch and are ignored while no listener is set.
 */
public final class UserGroupItemViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView avatar;
    public final TextView name;
    public final TextView email;
    public final View statusDot;
    public final View statusSeparator;
    public final TextView statusMessage;
    public final ImageView selectedIcon;

    public UserGroupItemViewHolder(final UserGroupSelectionAdapter adapter, View view) {
        super(view);
        container = view.findViewById(R.id.item_container);
        avatar = (ImageView) view.findViewById(R.id.userimageview);
        name = (TextView) view.findViewById(R.id.username);
        email = (TextView) view.findViewById(R.id.userstatus);
        statusDot = view.findViewById(R.id.status_dot);
        statusSeparator = view.findViewById(R.id.view_img_status);
        statusMessage = (TextView) view.findViewById(R.id.status_text);
        selectedIcon = (ImageView) view.findViewById(R.id.userselectimageview);
        view.setOnClickListener(v -> {
            MultiActionCallback listener = adapter.selectionListener;
            if (listener != null) {
                listener.onItemClick(getBindingAdapterPosition());
            }
        });
        view.setOnLongClickListener(v -> {
            MultiActionCallback listener = adapter.selectionListener;
            if (listener != null) {
                listener.updateMultiSelection(getBindingAdapterPosition());
            }
            return true;
        });
    }
}
