/*
 * Recycler view holder for a text input field and its enclosing layout; both fields stay null
 * until assigned.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputViewHolder extends androidx.recyclerview.widget.g {
    public TextInputEditText inputEditText;
    public TextInputLayout inputLayout;

    public InputViewHolder(View view) {
        super(view);
    }
}
