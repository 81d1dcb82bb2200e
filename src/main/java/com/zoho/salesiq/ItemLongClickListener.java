package com.zoho.salesiq;

import android.view.View;

import com.zoho.salesiq.model.CrmItem;

import unnamed.AppUtils;
import unnamed.CrmInfoItemViewHolder;

/**
 * Copies the value of a CRM info row to the clipboard and consumes the long click.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final CrmInfoItemViewHolder holder;

    public ItemLongClickListener(CrmInfoItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The position is read at click time and indexes the fragment's items directly.
        CrmItem item = holder.adapterListener.fragment.items.get(holder.getAdapterPosition());
        AppUtils.copyToClipboard(AppUtils.toUnescapedString(item.getValue()));
        return true;
    }
}
