/*
 * Holds a RecyclerView row view along with a public binding field that callers fill in after
 * construction. The constructor only hands the view to the base class.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.databinding.ItemBottomsheetBinding;

public final class BottomSheetViewHolder extends RecyclerView.ViewHolder {
	public ItemBottomsheetBinding binding;

	public BottomSheetViewHolder(View view) {
		super(view);
	}
}
