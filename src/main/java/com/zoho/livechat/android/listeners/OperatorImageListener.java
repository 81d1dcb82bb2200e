package com.zoho.livechat.android.listeners;

import android.graphics.drawable.Drawable;

/**
 * Told the picture of an operator once it is loaded (null when there is none), or the failure's
 * code and message.
 */
public interface OperatorImageListener {
    void onSuccess(Drawable drawable);

    void onFailure(int code, String message);
}
