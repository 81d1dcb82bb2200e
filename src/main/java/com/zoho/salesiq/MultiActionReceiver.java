package com.zoho.salesiq;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import unnamed.AppLogger3;
import unnamed.AppUtils;
import unnamed.FeatureFlags2;
import unnamed.MdmPortalManager;

/**
 * One receiver serves three roles by type: 0 toggles the image viewer chrome, 1 closes the viewer
 * on message deletion, and any other type handles login broadcasts.
 */
public final class MultiActionReceiver extends InstrumentedBroadcastReceiver {
    public final int type;
    public final Object target;

    public MultiActionReceiver(Object obj, int i) {
        this.type = i;
        this.target = obj;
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
                    if (activity.pagerToolbar.getVisibility() == 0) {
                        // Slides the toolbar up by its bottom coordinate so it clears the screen.
                        // Visibility 4 keeps its layout space.
                        activity.pagerToolbar.animate().translationY(-activity.pagerToolbar.getBottom())
                                .setInterpolator(new AccelerateInterpolator()).start();
                        activity.pagerToolbar.setVisibility(4);
                        activity.getWindow().getDecorView().setSystemUiVisibility(6150);
                    } else {
                        // The toolbar is made visible before the slide back to 0 so the animation
                        // can be seen.
                        activity.pagerToolbar.setVisibility(0);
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
            default:
                {
                    LoginFragment loginFragment = (LoginFragment) target;
                    BaseBundle extras = intent.getExtras();
                    // Null extras are only logged, never acted on.
                    if (extras == null) {
                        try {
                            // Each log call is wrapped as a Result so a logging failure cannot
                            // stop the broadcast handling. The Result itself is discarded.
                            Result.Companion companion = Result.Companion;
                            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled2()) {
                                AppLogger3.logWithLevel(4, "MDM_LOGIN", "⚠️ SSO_RECEIVER | Received broadcast with null extras — ignored");
                            }
                            Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                            Result.constructor_impl(ResultKt.createFailure(e));
                        }
                    } else if (extras.containsKey("status")) {
                        int status = extras.getInt("status");
                        MdmPortalManager manager = MdmPortalManager.INSTANCE;
                        String message = "📨 SSO_RECEIVER | status=" + status + " | showWelcome=" + manager.loading;
                        try {
                            Result.Companion companion = Result.Companion;
                            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled2()) {
                                AppLogger3.logWithLevel(4, "MDM_LOGIN", message);
                            }
                            Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                            Result.constructor_impl(ResultKt.createFailure(e));
                        }
                        // While the manager is loading, the loader stays up for the widgetcode
                        // broadcast instead of being dismissed here.
                        if (loginFragment.loading_alertDialog != null && !manager.loading) {
                            AppUtils.logLoaderDismissed("SSO_RECEIVER status broadcast");
                            loginFragment.loading_alertDialog.dismiss();
                        }
                        // Statuses 1, 2 and 3 each call their own handler. Any other value only
                        // logs and possibly dismisses the loader.
                        if (status == 1) {
                            LoginFragment.handleSsoSuccess(loginFragment);
                        } else if (status == 2) {
                            LoginFragment.handleSsoFailure(loginFragment);
                        } else if (status == 3) {
                            LoginFragment.handleSsoCancelled(loginFragment);
                        }
                    } else if (extras.containsKey("widgetcode") && MdmPortalManager.INSTANCE.loading) {
                        try {
                            Result.Companion companion = Result.Companion;
                            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled2()) {
                                AppLogger3.logWithLevel(4, "MDM_LOGIN", "🎁 SSO_RECEIVER | widgetcode received | Showing welcome dialog");
                            }
                            Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                            Result.constructor_impl(ResultKt.createFailure(e));
                        }
                        // The loader is dismissed before the welcome dialog is shown.
                        if (loginFragment.loading_alertDialog != null) {
                            AppUtils.logLoaderDismissed("SSO_RECEIVER widgetcode broadcast");
                            loginFragment.loading_alertDialog.dismiss();
                        }
                        LoginFragment.showWelcomeDialog(loginFragment, extras.getString("widgetcode"));
                    }
                    return;
                }
        }
    }
}
