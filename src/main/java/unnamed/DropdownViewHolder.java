/*
 * Holds a row's MaterialAutoCompleteTextView and TextInputLayout. The constructor only passes
 * itemView to RecyclerView.ViewHolder, so both fields stay null until something assigns them.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class DropdownViewHolder extends RecyclerView.ViewHolder {

  public MaterialAutoCompleteTextView autoCompleteTextView;
  public TextInputLayout textInputLayout;

  public DropdownViewHolder(View itemView) {
    super(itemView);
  }
}
