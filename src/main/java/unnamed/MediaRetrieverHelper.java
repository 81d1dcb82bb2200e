/*
 * Sets a MediaMetadataRetriever's source to a MediaDataSource in one static call, with no extra
 * handling.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaRetrieverHelper {
   public static void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource dataSource) {
      mediaMetadataRetriever.setDataSource(dataSource);
   }
}
