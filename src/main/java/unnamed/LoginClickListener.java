package unnamed;

import android.view.View;

import com.zoho.salesiq.LoginFragment;

/**
 * The sign-in screen's buttons: kind 0 Login, kind 1 Sign up (LoginFragment.showView LOGIN = 2, SIGNUP = 3).
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final int kind;

    public LoginClickListener(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.showView(kind == 0 ? 2 : 3);
    }
}
