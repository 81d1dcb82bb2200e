/*
 * Holds one pre-chat text field and its TextInputLayout, both assigned after construction.
 * showError(true) shows the localized required-question error and showError(false) clears it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;

public final class PrechatFormViewHolder extends RecyclerView.ViewHolder {
    public TextInputEditText editText;
    public TextInputLayout inputLayout;

    public final void showError(boolean isEmpty) {
        if (isEmpty) {
            inputLayout.setError(editText.getContext().getString(R.string.livechat_messages_prechatform_traditional_question_error));
        } else {
            inputLayout.setError(null);
        }
    }

    public PrechatFormViewHolder(View view) {
        super(view);
    }
}
