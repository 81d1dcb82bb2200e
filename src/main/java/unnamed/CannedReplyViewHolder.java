/*
 * Holds one canned-reply row's binding together with its adapter. On construction it hides the
 * row's header and sends taps on the item container to a ClickRouter built from route code 1, this
 * holder and the adapter.
 */
package unnamed;

import android.view.View;

import com.zoho.salesiq.databinding.ItemCannedReplyBinding;

public final class CannedReplyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CannedReplyAdapter adapter;
    public final ItemCannedReplyBinding binding;

    public CannedReplyViewHolder(CannedReplyAdapter cannedReplyAdapter, ItemCannedReplyBinding itemCannedReplyBinding) {
        super(itemCannedReplyBinding.getRoot());
        this.adapter = cannedReplyAdapter;
        this.binding = itemCannedReplyBinding;
        // The header starts hidden.
        itemCannedReplyBinding.headerView.setVisibility(View.GONE);
        // The router gets both this holder and the adapter, so a tap can be resolved against this
        // row's current position and the adapter's data.
        itemCannedReplyBinding.itemContainer.setOnClickListener(new ClickRouter(1, this, cannedReplyAdapter));
    }
}
