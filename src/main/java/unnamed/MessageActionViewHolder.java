/*
 * Row holder for the message actions list. It keeps the row's binding and makes the whole row
 * clickable. Clicks go to an ActionClickListener4Rest built with the adapter's bottom sheet, the
 * code 12, the adapter and this holder.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet;

public final class MessageActionViewHolder extends androidx.recyclerview.widget.g {
    public final DismissLoadingBinding binding;

    public MessageActionViewHolder(final MessageActionsAdapter adapter, final DismissLoadingBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        final View root = (ConstraintLayout) binding.root;
        final MessageActionsBottomSheet bottomSheet = adapter.bottomSheet;
        root.setOnClickListener(new ActionClickListener4Rest(bottomSheet, 12, adapter, this));
    }
}
