package com.zoho.commons;

import com.zoho.livechat.android.constants.SalesIQConstants;

/**
 * Parts of the chat UI a host app can hide or show; key is the preference that holds the choice.
 */
public enum ChatComponent {
    prechatForm(SalesIQConstants.ChatComponents.PRECHAT_FORM);

    public final String key;

    ChatComponent(String key) {
        this.key = key;
    }
}
