/*
 * Handles clicks for an EmailFragment, with the behaviour chosen by kind. Kind 0 forwards the
 * click to the fragment's status handler only while the status view is visible. Kind 1 focuses the
 * email field and asks the input method manager to show the keyboard. Any other kind focuses the
 * field and sets the window's soft input mode to visible.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zoho.salesiq.EmailFragment;

public final class EmailFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final EmailFragment fragment;

    public EmailFragmentClickListener(EmailFragment email, int kind) {
        this.kind = kind;
        this.fragment = email;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // A hidden status view ignores clicks.
                if (EmailFragment.getStatusView(this.fragment).getVisibility() == View.VISIBLE) {
                    EmailFragment.handleStatusClick(this.fragment);
                    break;
                }
                break;
            case 1:
                // Focus is requested first so the keyboard shown next is attached to the email
                // field.
                EmailFragment.getEmailField(this.fragment).requestFocus();
                ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).showSoftInput(EmailFragment.getEmailField(this.fragment), InputMethodManager.SHOW_IMPLICIT);
                break;
            default:
                EmailFragment.getEmailField(this.fragment).requestFocus();
                // Kinds other than 0 and 1 show the keyboard through the window's soft input mode
                // (STATE_VISIBLE) instead of the input method manager.
                this.fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                break;
        }
    }
}
