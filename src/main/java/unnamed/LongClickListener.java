/*
 * Long-click handler that copies text to the clipboard, with kind choosing the source. Kind 0
 * reads the CRM item at the holder's adapter position, and any other kind reads the holder's
 * subtitle view.
 */
package unnamed;

import android.view.View;

import com.zoho.salesiq.model.CrmItem;

public final class LongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final androidx.recyclerview.widget.g holder;

    public LongClickListener(androidx.recyclerview.widget.g holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                CrmViewHolder objHolder = (CrmViewHolder) this.holder;
                CrmDetailsAdapter adapter = objHolder.adapter;
                
                int position = objHolder.getAdapterPosition();
                // The position is read at click time, so the item matches the row as currently
                // bound.
                CrmItem item = (CrmItem) adapter.items.get(position);
                
                String str = AppUtils.toUnescapedString(item.getValue());
                AppUtils.copyToClipboard(str);
                break;
            }

            default: {
                ViewHolderItem objHolder2 = (ViewHolderItem) this.holder;
                
                // String.valueOf turns null text into the string "null".
                String text = String.valueOf(objHolder2.subtitleView.getText());
                AppUtils.copyToClipboard(text);
            }
        }
        // Returning true marks the long click as consumed.
        return true;
    }
}
