/*
 * Clears the error on a TextInputLayout as soon as the bound field's text changes, but only while
 * that field has focus and an error is set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearWatcher implements TextWatcher {
    public final ErrorFieldBinding binding;

    public ErrorClearWatcher(ErrorFieldBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        View field = binding.inputView;
        TextInputLayout layout = binding.inputLayout;
        // A change made while the field lacks focus, such as text set from code, leaves the error
        // in place.
        if (field.hasFocus() && layout.getError() != null) {
            layout.setError(null);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Not used
    }
}
