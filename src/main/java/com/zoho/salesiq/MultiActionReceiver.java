package com.zoho.salesiq;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver;

/**
 * One receiver serves two roles by type: 0 toggles the image viewer chrome, 1 closes the viewer
 * on message deletion; any other type does nothing (the login screen's SSO broadcasts go to
 * MultiActionReceiverRest).
 */
public final class MultiActionReceiver extends InstrumentedBroadcastReceiver {
    public final int type;
    public final Object target;

    public MultiActionReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onEvent(Context context, Intent intent) {
        int type = this.type;
        Object target = this.target;
        // The cast of target must match type, or a ClassCastException is thrown.
        switch (type) {
            case 0:
                {
                    // Toggles the image viewer toolbar and immersive mode.
                    ViewChatImagesActivity activity = (ViewChatImagesActivity) target;
                    if (activity.pagerToolbar.getVisibility() == View.VISIBLE) {
                        // Slides the toolbar up by its bottom coordinate so it clears the screen.
                        // INVISIBLE keeps its layout space.
                        activity.pagerToolbar.animate().translationY(-activity.pagerToolbar.getBottom())
                                .setInterpolator(new AccelerateInterpolator()).start();
                        activity.pagerToolbar.setVisibility(View.INVISIBLE);
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    } else {
                        // The toolbar is made visible before the slide back to 0 so the animation
                        // can be seen.
                        activity.pagerToolbar.setVisibility(View.VISIBLE);
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        activity.pagerToolbar.animate().translationY(0.0F).setInterpolator(new DecelerateInterpolator())
                                .start();
                    }
                    return;
                }
            case 1:
                {
                    ViewChatImagesActivity activity = (ViewChatImagesActivity) target;
                    // Expects non-null extras with module, operation and chat_id present. A
                    // missing string throws on equals.
                    BaseBundle extras = intent.getExtras();
                    String module = extras.getString("module");
                    int messageType = extras.getInt("type");
                    String operation = extras.getString("operation");
                    String chatId = extras.getString("chat_id");
                    // Only a deletion event for this viewer's own chat id closes it.
                    if (module.equals("113") && messageType == 1 && operation.equals("message_deletion")
                            && chatId.equals(activity.chatId)) {
                        activity.finish();
                    }
                    return;
                }
        }
    }
}
