/*
 * Wraps one ItemRowBinding as a RecyclerView row and keeps the FileListAdapter it was given.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

  public final FileListAdapter owner;

  public final ItemRowBinding binding;

  public BindingViewHolder(FileListAdapter owner, ItemRowBinding binding) {
    // binding.root must be a ConstraintLayout, or this cast throws.
    super((ConstraintLayout) binding.root);

    this.owner = owner;
    this.binding = binding;
  }
}
