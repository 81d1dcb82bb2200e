/*
 * Maps three Environment values to their events host names; any other key looks up as null.
 */
package unnamed;

import java.util.HashMap;

public final class EventHostMap extends HashMap
{

    public EventHostMap()
    {
        put(Environment.STAGING, "api-events-staging.tilestream.net");
        put(Environment.COM, "events.mapbox.com");
        put(Environment.CHINA, "events.mapbox.cn");
    }
}
