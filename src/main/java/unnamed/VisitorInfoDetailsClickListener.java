/*
 * Click handler that navigates from the holder's item view, passing the item's clickable info as
 * the destination's arguments. A type of 0 opens the CRM info destination, and any other type
 * opens the campaign destination.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.zoho.salesiq.R;
import com.zoho.salesiq.model.VisitorInfoItem;

public final class VisitorInfoDetailsClickListener implements View.OnClickListener {
    public final int type;
    public final VisitorInfoItemViewHolder holder;
    public final VisitorInfoItem item;

    public VisitorInfoDetailsClickListener(VisitorInfoItemViewHolder holder, VisitorInfoItem item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                // getClickableInfo is cast to Bundle, so it must return a Bundle or null. The item
                // view must sit inside a navigation host for findNavController to find a
                // controller.
                Navigation.findNavController(this.holder.itemView).navigate(R.id.liveCrmInfoFragment, (Bundle) this.item.getClickableInfo(), null);
                break;
            default:
                Navigation.findNavController(this.holder.itemView).navigate(R.id.viewCampaignFragment, (Bundle) this.item.getClickableInfo(), null);
                break;
        }
    }
}
