/*
 * Shows CrmItem entries in two row kinds: key/value rows, and record rows that show name, amount,
 * stage and closing date from a Hashtable. Items of type 4 use the record layout and all other
 * types use the key/value layout. A section header appears above the first row of each run of
 * same-type items. In viewMode 2 the constructor checks CrmIntegrationDb for the logged-in user,
 * and that result decides whether key/value rows of types 1, 2 and 5 show an action button.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.CrmItem;

import java.util.ArrayList;
import java.util.Hashtable;

public final class CrmDetailsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Mode 2 changes both the constructor lookup and which Hashtable keys record rows read.
     */
    public final int viewMode;
    public ArrayList items;
    public long recordId;
    public long timestamp;
    public boolean hasTimestamp;

    public CrmDetailsAdapter(FragmentActivity activity, ArrayList items, long recordId, int viewMode) {
        timestamp = 0L;
        hasTimestamp = false;
        this.activity = activity;
        this.items = items;
        this.recordId = recordId;
        this.viewMode = viewMode;
        if (viewMode == 2) {
            // timestamp takes the unique id derived from the logged-in user id and is passed to
            // hasCrmUser; in other modes it stays 0 and hasTimestamp stays false.
            hasTimestamp = CrmIntegrationDb.hasCrmUser(timestamp = AppUtils.getUserUniqueId(AppUtils.getLoggedInUserId()));
        }
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 4 maps to view type 2, the record layout, and every other type maps to 1;
        // onCreateViewHolder uses the same numbers.
        int type = ((CrmItem) items.get(position)).getType();
        if (type == 4) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CrmItemViewHolder holder = (CrmItemViewHolder) viewHolder;
        CrmItem item = (CrmItem) items.get(position);
        int type = item.getType();
        String sectionTitle = item.getTitle();
        String label = item.getKey();
        Object value = item.getValue();
        // Headers come from comparing each item with the previous one, so for item types 1, 4, 1
        // the second type-1 item gets a header again. Visibility 0 is VISIBLE and 8 is GONE.
        if (position == 0) {
            holder.section.setVisibility(0);
            holder.sectionTitle.setText(sectionTitle);
        } else {
            int prevType = ((CrmItem) items.get(position - 1)).getType();
            if (prevType == type) {
                holder.section.setVisibility(8);
            } else {
                holder.section.setVisibility(0);
                holder.sectionTitle.setText(sectionTitle);
            }
        }
        int viewType = holder.viewType;
        TextView closeDate = holder.closeDate;
        TextView stage = holder.stage;
        TextView name = holder.name;
        View action = holder.action;
        TextView amount = holder.amount;
        ImageView icon = holder.icon;
        // This branches on the holder's view type, fixed when the holder was created, not on the
        // item type.
        if (viewType == 1) {
            holder.label.setText(label);
            holder.value.setText(AppUtils.toUnescapedString(value));
            // The call icon appears only for the "Phone" label on devices with telephony; its
            // listener gets the raw value and the holder.
            if ("Phone".equals(label) && AppUtils.hasTelephony()) {
                icon.setVisibility(0);
                SalesIQApplication.getAppContext();
                int textColor = AppUtils.resolveThemeColor(icon.getContext(), R.attr.colorAccent);
                Drawable iconDrawable = AppUtils.tintDrawable(R.drawable.ic_outline_call_24px, textColor);
                icon.setImageDrawable(iconDrawable);
                icon.setOnClickListener(new ActionClickListener3Rest(this, value, holder, 0));
            } else {
                icon.setVisibility(8);
            }
            if (type == 1 || type == 2 || type == 5) {
                if (hasTimestamp) {
                    action.setVisibility(0);
                    action.setOnClickListener(new ClickDispatcherRest(this, type, 0));
                } else {
                    action.setVisibility(8);
                }
            } else {
                action.setVisibility(8);
            }
        } else {
            // Record rows expect value to be a Hashtable; in viewMode 2 the fields sit in a nested
            // Hashtable under key "0" and use different key names.
            Hashtable recordHash = (Hashtable) value;
            if (viewMode == 2) {
                Hashtable dealHash = (Hashtable) recordHash.get("0");
                name.setText(AppUtils.toUnescapedString(dealHash.get("Potential Name")));
                amount.setVisibility(0);
                amount.setText("-  " + AppUtils.toUnescapedString(dealHash.get("Amount")));
                stage.setText(AppUtils.toUnescapedString(dealHash.get("Stage")));
                closeDate.setText(AppUtils.toUnescapedString(dealHash.get("Closing Date")));
            } else {
                name.setText(AppUtils.toUnescapedString(recordHash.get("Name")));
                amount.setVisibility(0);
                amount.setText("-  " + AppUtils.toUnescapedString(recordHash.get("Amount")));
                stage.setText(AppUtils.toUnescapedString(recordHash.get("StageName")));
                closeDate.setText(AppUtils.toUnescapedString(recordHash.get("CloseDate")));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 2 inflates item_visitorchat and any other type inflates item_advance_info; the
        // holder receives the adapter and the view type.
        if (viewType == 2) {
            view = CommonHelpers.inflateView(parent, R.layout.item_visitorchat, parent, false);
        } else {
            view = CommonHelpers.inflateView(parent, R.layout.item_advance_info, parent, false);
        }
        return new CrmItemViewHolder(this, view, viewType);
    }
}
