/*
 * Handles the OK click on the refresh-token-limit dialog: logs the dismissal, closes that dialog,
 * then closes the login fragment's loading dialog, reached through the owning LoginTokenCallback.
 */
package com.zoho.salesiq;

import android.view.View;

import unnamed.AlertDialog2;
import unnamed.AppUtils;

public final class RefreshTokenDismissListener implements View.OnClickListener {
    public final AlertDialog2 dialog;
    public final LoginTokenCallback parent;

    public RefreshTokenDismissListener(LoginTokenCallback loginTokenCallback, AlertDialog2 alertDialog2) {
        this.parent = loginTokenCallback;
        this.dialog = alertDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppUtils.logLoaderDismissed("User OK click on refresh_token_limit_reached");
        this.dialog.dismiss();
        this.parent.fragment.loading_alertDialog.dismiss();
    }
}
