/*
 * A Runnable that acts on one string payload according to an action number. Action 2 is passed on
 * to a fresh LiveChatTask, and actions 0, 1 and 3 give the payload to a library handler. Action 4
 * and the rest treat the payload as a new push token. They save it if it is not null and differs
 * from the stored FCM id, reset the push flags, and, when "pushallowed" is "true", submit a push
 * registration with the device and visitor details.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import com.zoho.salesiq.apirequest.StringRequest;

import java.util.HashMap;
import java.util.Hashtable;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.zoho.livechat.android.config.DeviceConfig;

/**
 * The actions of the merged task LiveChatTask that no file of the start set builds: 0, 1 and 3
 * hand the payload to another handler; 4 and every other value run the push-token update. Action 2
 * (the debug-info post) goes back to LiveChatTask.
 */
public final class LiveChatTaskRest implements Runnable {
    /**
     * The action is fixed at construction, so each instance runs only one path.
     */
    public final int action;
    public final String payload;

    public LiveChatTaskRest(String str, int i) {
        this.action = i;
        this.payload = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        String str = this.payload;
        switch (i) {
            case 2:
                // Action 2 is run through a new LiveChatTask built from the same payload and
                // action.
                new LiveChatTask(str, 2).run();
                return;
            case 0:
                LiveChatActions.handle(str);
                return;
            case 1:
                LiveChatUtil.g(str);
                return;
            case 3:
                ZohoLiveChat.h(str);
                return;
            case 4:
                // With no preferences available, the token is neither saved nor registered.
                if (DeviceConfig.getPreferences() != null) {
                    SharedPreferences preferences = DeviceConfig.getPreferences();
                    // The old token is read before the new one is saved, so the comparison and the
                    // check further down both use the earlier value.
                    String fcmId = LiveChatUtil.getFCMId();
                    // A null payload, or one equal to the stored token, returns early, so the same
                    // token does not trigger a second registration.
                    if (str == null || (fcmId != null && fcmId.equals(str))) {
                        return;
                    }
                    SharedPreferences.Editor editor = preferences.edit();
                    // The token is written through the preference helper right away, separately
                    // from this editor.
                    PreferenceHelperKt.putString(PreferenceKey.FcmToken, str).save(false);
                    editor.putBoolean("istestdevice", false);
                    editor.putBoolean("enablepush", true);
                    // The saved "pushstatus" is removed only when an earlier token existed. On a
                    // device's first token it is left as it is.
                    if (fcmId != null) {
                        editor.remove("pushstatus");
                    }
                    editor.apply();
                    // "pushallowed" is stored as a string, so only the exact text "true" leads to
                    // registration.
                    if ("true".equals(preferences.getString("pushallowed", "false"))) {
                        HashMap params = ChatStatusHelper.singletonHashMap("os", "android");
                        params.put("test_device", String.valueOf(LiveChatUtil.isTestDevice()));
                        params.put("registration_id", LiveChatUtil.getFCMId());
                        params.put("installation_id", LiveChatUtil.getInsID());
                        params.put("_zldp", LiveChatUtil.getZLDP());
                        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                        // If reading Build.MANUFACTURER throws, "9" is sent as the device info.
                        String str2 = "9";
                        try {
                            str2 = Build.MANUFACTURER;
                        } catch (Exception unused) {
                        }
                        params.put("device_info", str2);
                        params.put("name", LiveChatUtil.getVisitorName());
                        // The email parameter is added only when one is known.
                        if (VisitorEmailHelper.getVisitorEmail() != null) {
                            params.put("email", VisitorEmailHelper.getVisitorEmail());
                        }
                        // The registration runs on the library's executor, not on the caller's
                        // thread.
                        LiveChatUtil.submitTaskToExecutorServiceSafely(new PushRegistrationTask(LiveChatUtil.getAnnonID(), LiveChatUtil.getScreenName(), params, true, null));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every action number not matched above runs the same token steps as action 4.
                if (DeviceConfig.getPreferences() != null) {
                    SharedPreferences preferences2 = DeviceConfig.getPreferences();
                    String fcmId2 = LiveChatUtil.getFCMId();
                    if (str == null || (fcmId2 != null && fcmId2.equals(str))) {
                        return;
                    }
                    SharedPreferences.Editor editor2 = preferences2.edit();
                    PreferenceHelperKt.putString(PreferenceKey.FcmToken, str).save(false);
                    editor2.putBoolean("istestdevice", false);
                    editor2.putBoolean("enablepush", true);
                    if (fcmId2 != null) {
                        editor2.remove("pushstatus");
                    }
                    editor2.apply();
                    if ("true".equals(preferences2.getString("pushallowed", "false"))) {
                        HashMap params2 = ChatStatusHelper.singletonHashMap("os", "android");
                        params2.put("test_device", String.valueOf(LiveChatUtil.isTestDevice()));
                        params2.put("registration_id", LiveChatUtil.getFCMId());
                        params2.put("installation_id", LiveChatUtil.getInsID());
                        params2.put("_zldp", LiveChatUtil.getZLDP());
                        params2.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                        String str3 = "9";
                        try {
                            str3 = Build.MANUFACTURER;
                        } catch (Exception unused2) {
                        }
                        params2.put("device_info", str3);
                        params2.put("name", LiveChatUtil.getVisitorName());
                        if (VisitorEmailHelper.getVisitorEmail() != null) {
                            params2.put("email", VisitorEmailHelper.getVisitorEmail());
                        }
                        LiveChatUtil.submitTaskToExecutorServiceSafely(new PushRegistrationTask(LiveChatUtil.getAnnonID(), LiveChatUtil.getScreenName(), params2, true, null));
                        return;
                    }
                    return;
                }
                return;
        }
    }

}
