package unnamed;

import java.util.HashMap;

/**
 * The maps client's settings: its API key, the vendor it asks for, the vendors' own keys and the
 * server environment its requests go to.
 */
public class MapConfig {
    public String apiKey;
    public String apiBackendName;
    /** 1 is the own map (as ZMapsListener and LocationFragment's mapProvider read it), the default. */
    public Integer mapVendor = 1;
    public MapEnvironment serverConfig = MapEnvironment.US;
    public final HashMap<MapVendor, String> vendorApiKeys = new HashMap<>();

    public HashMap<MapVendor, String> getVendorApiKeys() {
        return vendorApiKeys;
    }
}
