/*
 * Binds the rows of LiveCrmInfoFragment.items into CrmInfoItemViewHolder views inflated from
 * item_crm_history. The adapter keeps no copy of the data: both the count and each bind read the
 * fragment's list directly, so the fragment owns the list and must keep it current. A section
 * header is shown on the first row and wherever an item's type differs from the row above, so
 * items of one type form a group only when they sit next to each other. Phone rows and CRM-typed
 * rows also get action icons with click listeners.
 */
package com.zoho.salesiq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.CrmItem;
import com.zoho.salesiq.util.SalesIQUtil;

import unnamed.ActionClickListener3;
import unnamed.AppUtils;
import unnamed.CommonHelpers;
import unnamed.CrmInfoItemViewHolder;

public final class CrmInfoAdapter extends RecyclerView.Adapter {
    public final LiveCrmInfoFragment fragment;

    public CrmInfoAdapter(LiveCrmInfoFragment liveCrmFragment) {
        this.fragment = liveCrmFragment;
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the fragment's list, so any change to that list must be
        // followed by a notify call on this adapter.
        return this.fragment.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CrmInfoItemViewHolder holder = (CrmInfoItemViewHolder)viewHolder;
        LiveCrmInfoFragment liveCrm = this.fragment;
        CrmItem item = liveCrm.items.get(position);
        int type = item.getType();
        String key = item.getKey();
        // Concatenating with "" turns a null value into the text "null" rather than passing null
        // to setText.
        String value = item.getValue() + "";
        // Header rule, traced for item types [1, 1, 2]: row 0 shows the header, row 1 hides it
        // because its type matches row 0, and row 2 shows it because its type differs from row 1.
        if (position == 0) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerText.setText(item.getTitle());
        } else {
            if (liveCrm.items.get(position - 1).getType() == type) {
                holder.headerView.setVisibility(View.GONE);
            } else {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerText.setText(item.getTitle());
            }
        }
        ImageView iconview = holder.secondaryActionIcon;
        View actionRightEnd = holder.actionIcon;
        // Recycled holders keep the visibility left by the previous row they showed, so the icon
        // is hidden first and then shown again only for a Phone row.
        iconview.setVisibility(View.GONE);
        if("Phone".equals(key) && SalesIQUtil.isCallAllowed()) {
            iconview.setVisibility(View.VISIBLE);
            // The tinted call icon is stored on the fragment's icon field, and that field is
            // overwritten each time a Phone row binds.
            liveCrm.icon = AppUtils.tintDrawable(R.drawable.ic_outline_call_24px, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorAccent));
            iconview.setImageDrawable(liveCrm.icon);
            holder.actionIconLayout.setOnClickListener(new ActionClickListener3(this, value, holder, 2));
        }else
            iconview.setVisibility(View.GONE);
        // The right-end action appears only for types 1, 2 and 5, and only when the fragment's
        // iszohocrmuser flag is set.
        if((type == 1 || type == 2 || type == 5) && liveCrm.iszohocrmuser) {
            actionRightEnd.setVisibility(View.VISIBLE);

            actionRightEnd.setOnClickListener(new CrmActionClickListener(this, type));

        }else{
            actionRightEnd.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
        holder.primaryHeading.setText(key);
        holder.primaryText.setText(value);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = CommonHelpers.inflateView(viewGroup, R.layout.item_crm_history, viewGroup, false);
        return new CrmInfoItemViewHolder(this,inflate);

    }
}
