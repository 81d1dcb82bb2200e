/*
 * Starts and stops location updates delivered through a PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;

public interface LocationClient {
    void requestLocationUpdates(ChunkHeader request, PendingIntent intent);

    void removeLocationUpdates(PendingIntent intent);
}
