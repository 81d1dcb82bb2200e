package com.zoho.salesiq.presentation.transferChat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for TransferChatHostActivity. The app's component is dagger-android (no Hilt activity component to hand out)
 * and the host has no injected member: a plain AppCompatActivity, as the sheet's base.
 */
public abstract class Hilt_TransferChatHostActivity extends AppCompatActivity {
    public Hilt_TransferChatHostActivity() {
    }

    public Hilt_TransferChatHostActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}
