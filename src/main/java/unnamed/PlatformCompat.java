/*
 * Static wrappers around platform calls that exist only in newer Android and Java versions. They
 * cover typed Parcelable reads from an Intent and a Parcel, line-break configuration for a
 * StaticLayout builder, and URL encoding of the device manufacturer and model.
 */
package unnamed;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Build;
import android.os.Parcel;
import android.text.StaticLayout;

import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;

import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.maplibre.android.geometry.LatLngBounds;

public abstract class PlatformCompat {

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() { return new LineBreakConfig.Builder(); }

    /**
     * Reads the "payload" extra as the notification payload class and returns null when the extra
     * is absent.
     */
    public static Object getParcelablePayload(Intent intent) { return intent.getParcelableExtra("payload", SalesIQNotificationPayload.class); }

    public static Object readLatLngBounds(Parcel parcel, ClassLoader classLoader) { return parcel.readParcelable(classLoader, LatLngBounds.class); }

    public static String encodeManufacturer(Charset charset) {
        // Uses URLEncoder form encoding, so, for example, a space becomes "+".
        return URLEncoder.encode(Build.MANUFACTURER, charset);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static String encodeModel(Charset charset) {
        return URLEncoder.encode(Build.MODEL, charset);
    }
}
