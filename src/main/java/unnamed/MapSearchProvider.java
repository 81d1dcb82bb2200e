package unnamed;

import android.content.Context;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.HashMap;

/**
 * The maps client a request is sent with: its context and config, and the listener that gets the
 * search replies. The Google vendor's searches go through its Places client.
 */
public class MapSearchProvider {
    public final Context context;
    public final MapConfig mapConfig;
    public SearchResultListener resultListener;
    public PlacesClient placesClient;
    /** How many calls each API had (trackApiUsage). */
    public final HashMap<String, Integer> apiUsage = new HashMap<>();

    public MapSearchProvider(Context context, MapConfig mapConfig) {
        this.context = context;
        this.mapConfig = mapConfig;
        // The Places client is made with the Google key when the config asks for that vendor.
        if (mapConfig != null && MapVendor.GOOGLE.getValue().equals(mapConfig.mapVendor)) {
            Places.initializeWithNewPlacesApiEnabled(context.getApplicationContext(), mapConfig.getVendorApiKeys().get(MapVendor.GOOGLE));
            this.placesClient = Places.createClient(context);
        }
    }

    public void trackApiUsage(String api) {
        apiUsage.merge(api, 1, Integer::sum);
    }
}
