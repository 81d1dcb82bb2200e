/*
 * Interface for fetching a camcorder profile by camera id and quality, with a separate existence
 * check.
 */
package unnamed;

import android.media.CamcorderProfile;

public interface CamcorderProfileProvider {
   CamcorderProfile getProfile(int cameraId, int quality);

   boolean hasProfile(int cameraId, int quality);
}
