/*
 * Backs a notification settings screen from the public items list. Each row's
 * NotificationSettingsViewHolder.render decides which header, title, description, switch, arrow
 * and divider to show from the item's category, title, display type, action type and notification
 * type. Taps reach each item's own ClickListener with the row's current adapter position, while
 * the master row's troubleshoot button calls the adapter-wide listener. changeData replaces the
 * whole list, and disableNotification and addItems edit it in place so rows can be collapsed and
 * expanded.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.databinding.ItemNotificationSettingsBinding;
import com.zoho.salesiq.model.NotificationSettingsItem;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lists notification settings items. Collapsing and expanding a type's rows is done in place with
 * ranged notifications rather than a full refresh. The master row (type 0) carries the troubleshoot
 * button, which calls listener.
 */
public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.NotificationSettingsViewHolder> {
    
    /**
     * Replaced outright by changeData, so callers holding the old list no longer see the adapter's
     * changes.
     */
    public ArrayList<NotificationSettingsItem> items = new ArrayList<>();

    /**
     * Read when the troubleshoot button is tapped, not at bind time, so it can be set or changed
     * after rows are shown.
     */
    public Function0<Unit> listener;

    @Override
    public NotificationSettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotificationSettingsBinding binding = ItemNotificationSettingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NotificationSettingsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationSettingsViewHolder holder, final int position) {
        holder.render(items.get(position));
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void changeData(ArrayList<NotificationSettingsItem> settings, int startPosition) {
        this.items = settings;
        notifyDataSetChanged();
    }
    
    @Override
    public void onViewRecycled(NotificationSettingsViewHolder holder) {
        super.onViewRecycled(holder);
        // Removing the switch listener means the next render's setChecked cannot fire the previous
        // item's callback.
        holder.actionView.setOnCheckedChangeListener(null);
    }
    
    public NotificationSettingsItem getItem(int pos) {
        if(items == null ) {
            return null;
        }
        // Throws for positions outside the list; only a null list yields null.
        return items.get(pos);
    }

    public void disableNotification(int notificationType) {
        if(items == null) {
            return;
        }

        // Position of the first row of this type, which stays as the visible header of the
        // collapsed group; -1 means the type is absent and nothing is notified.
        int minItemPos = -1;
        int pos = 0;
        int removeCount = 0;
        Iterator<NotificationSettingsItem> it = items.iterator();

        // Keep the first item of this notification type, drop the following actionable ones
        while(it.hasNext()){
            NotificationSettingsItem item = it.next();

            if(item.getNotificationType() == notificationType) {
                if(minItemPos == -1) {
                    minItemPos = pos;
                }
                else {
                    // Rows with action type 0 carry no control and are kept even after the first.
                    if(item.getActionType() != 0) {
                        it.remove();
                        removeCount++;
                    }
                }
            }
            pos++;
        }

        if(minItemPos != -1) {
            // Removed rows are reported as one block right after the kept row; e.g. rows of the
            // type at 2, 3, 4 with action types 0, 1, 1 give notifyItemRangeRemoved(3, 2). The
            // block matches the list only when the type's rows sit together.
            this.notifyItemRangeRemoved(minItemPos + 1, removeCount);
        }
    }

    public void addItems(ArrayList<NotificationSettingsItem> settingsItem, int pos) {
        // pos must be within 0..size or addAll throws; inserted rows keep the order of
        // settingsItem.
        items.addAll(pos, settingsItem);
        this.notifyItemRangeInserted(pos, settingsItem.size());
    }
    
    class NotificationSettingsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout headerLayout;
        TextView headerView;
        TextView titleView;
        TextView bottomDescView;
        TextView rightDescView;
        ImageView notification_arrow_id;
        SwitchCompat actionView;
        View notification_divider;
        View troubleshootButton;

        NotificationSettingsViewHolder(ItemNotificationSettingsBinding binding) {
            super(binding.getRoot());
            
            headerLayout = binding.settingsHeader;

            headerView = binding.settingsHeaderText;
            headerView.setTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent));
            titleView = binding.titleView;
            bottomDescView = binding.bottomDescView;
            rightDescView = binding.rightDescView;
            actionView = binding.actionSwitch;
            notification_divider = binding.notificationDivider;
            notification_arrow_id = binding.notificationArrowId;
            troubleshootButton = binding.notificationTroubleshootButton;
        }

        void render(NotificationSettingsItem item) {
            if(item.getNotificationType() == 0) {
                troubleshootButton.setVisibility(View.VISIBLE);
                // Shown only on the master row; other rows clear the handler so a recycled view
                // does not keep it.
                troubleshootButton.setOnClickListener(v -> {
                    if(listener != null) {
                        listener.invoke();
                    }
                });
            }
            else {
                troubleshootButton.setVisibility(View.GONE);
                troubleshootButton.setOnClickListener(null);
            }

            headerView.setText(item.getCategory());

            titleView.setText(item.getTitle());

            bottomDescView.setText(item.getDescription());
            // Both description views get the same text; the display type below picks which one, if
            // either, is visible.
            rightDescView.setText(item.getDescription());

            if(item.getCategory() != null) {
                headerLayout.setVisibility(View.VISIBLE);
            }
            else {
                headerLayout.setVisibility(View.GONE);
            }

            if(item.getTitle() != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            else {
                titleView.setVisibility(View.GONE);
            }

            // Display type 2 places the description under the title, 1 at the right, any other
            // value hides it.
            if(item.getDisplayType() == 2) {
                bottomDescView.setVisibility(View.VISIBLE);
                rightDescView.setVisibility(View.GONE);
            }
            else if(item.getDisplayType() == 1) {
                rightDescView.setVisibility(View.VISIBLE);
                bottomDescView.setVisibility(View.GONE);
            }
            else {
                bottomDescView.setVisibility(View.GONE);
                rightDescView.setVisibility(View.GONE);
            }

            // Action type 1 is a switch and leaves the row itself unclickable; action type 2 makes
            // the whole row clickable and passes status false; any other value has no control.
            if(item.getActionType() == 1) {
                actionView.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(null);

                // Checked state is set before the new listener is attached so restoring it does
                // not count as a user toggle.
                actionView.setChecked(item.getStatus());

                actionView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Position is taken when the tap happens, so rows inserted or removed after
                    // binding still report the right index; NO_POSITION while the row is being
                    // removed or laid out skips the callback.
                    int pos = NotificationSettingsViewHolder.this.getBindingAdapterPosition();

                    if(item.getClickListener() != null && pos != RecyclerView.NO_POSITION) {
                        item.getClickListener().click(isChecked, pos);
                    }
                });
            }
            else if(item.getActionType() == 2) {
                actionView.setVisibility(View.GONE);

                itemView.setOnClickListener(v -> {
                    int pos = NotificationSettingsViewHolder.this.getBindingAdapterPosition();

                    if(item.getClickListener() != null && pos != RecyclerView.NO_POSITION) {
                        item.getClickListener().click(false, pos);
                    }
                });
            }
            else {
                actionView.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }

            // Rows with no category sit flush against the previous row, except type 11; rows
            // starting a category get a 14 dp gap.
            if (item.getCategory() == null && item.getNotificationType() != 11) {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = SalesIQUtil.dpToPx(0);
            } else {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = SalesIQUtil.dpToPx(14);
            }
            if (item.getNotificationType() == 11) {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin = SalesIQUtil.dpToPx(9);
                // These values for type 11 are overwritten by the title check below, so the
                // divider and arrow end up set by the title alone.
                notification_divider.setVisibility(View.VISIBLE);
                notification_arrow_id.setVisibility(View.VISIBLE);
            } else {
                ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin = SalesIQUtil.dpToPx(0);
            }

            // The arrow appears without a divider only for rows whose title text equals one of
            // these two string resources.
            if (titleView.getText().equals(titleView.getContext().getString(R.string.settings_notification_common_customise)) ||
                    titleView.getText().equals(titleView.getContext().getString(R.string.settings_notification_common_troubleshoot))) {
                notification_divider.setVisibility(View.GONE);
                notification_arrow_id.setVisibility(View.VISIBLE);
            } else {
                notification_divider.setVisibility(View.VISIBLE);
                notification_arrow_id.setVisibility(View.GONE);
            }

            // Both states use the accent colour; disabled rows are dimmed to 0.38 alpha instead.
            if (item.isEnabled()) {
                rightDescView.setTextColor(SalesIQUtil.getColorAttribute(rightDescView.getContext(), R.attr.colorAccent));
                rightDescView.setAlpha(1f);
                notification_arrow_id.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
                notification_arrow_id.setAlpha(1f);
            } else {
                rightDescView.setTextColor(SalesIQUtil.getColorAttribute(rightDescView.getContext(), R.attr.colorAccent));
                rightDescView.setAlpha(0.38f);
                notification_arrow_id.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(notification_arrow_id.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);
                notification_arrow_id.setAlpha(0.38f);
            }
            actionView.setEnabled(item.isEnabled());
            SalesIQUtil.setSwitchColor(actionView, !item.isEnabled());
        }
    }

    public interface ClickListener {
        /**
         * status is the switch's new state, or false for rows without a switch.
         */
        void click(boolean status, int position);
    }
}
