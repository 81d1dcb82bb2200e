package unnamed;

import android.util.Patterns;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.util.SalesIQUtil;


public abstract class VisitorEmailHelper {
    public static String getVisitorEmail() {
        return PreferenceHelperKt.getStringOrDefault(PreferenceKey.VisitorEmail, null);
    }

    public static void setVisitorEmail(String visitorEmail) {
        // A null or malformed address, or a missing preference store, stores nothing.
        if (visitorEmail == null || !Patterns.EMAIL_ADDRESS.matcher(visitorEmail).matches() || DeviceConfig.getPreferences() == null) {
            return;
        }
        PreferenceHelperKt.putString(PreferenceKey.VisitorEmail, visitorEmail).save(false);
        String visitorName = LiveChatUtil.getVisitorName();
        // A name is derived only when the visitor has no name or an anonymous one.
        if ((visitorName == null || SalesIQUtil.isAnonVisitorbyName(visitorName)) && getVisitorEmail() != null) {
            // Use the local part of the email as the visitor name.
            String[] split = visitorEmail.split("@");
            // The email is already saved at this point, so a name already given through the API
            // (isNameUpdated) blocks only the name write. The name is the text before the first '@'.
            if (split.length <= 0 || AppFlags.isNameUpdated) {
                return;
            }
            PreferenceHelperKt.putString(PreferenceKey.VisitorName, split[0]).save(false);
        }
    }
}
