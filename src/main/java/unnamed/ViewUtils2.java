package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.SalesIQApplication;

/**
 * Broadcast helper of the push service: puts one extra on an intent and sends the given intent in
 * the app; and a builder helper of the campaigns screen's query.
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    public static void putExtraAndBroadcast(Intent intent, String key, long value, Intent broadcast) {
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcast);
    }

    /** The builder's text with the value and the suffix appended. */
    public static String appendLongAndBuild(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
