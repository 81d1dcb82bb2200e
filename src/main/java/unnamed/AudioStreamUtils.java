/*
 * Static one-line helpers: reading an AudioRecord timestamp, falling back to a fixed placeholder
 * when an Optional is empty, wrapping hni or rpi values in spliterators with the same
 * characteristic bits, and a collector that joins with ", ".
 */
package unnamed;

import android.media.AudioRecord;
import android.media.AudioTimestamp;

import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public abstract class AudioStreamUtils {
   public static int getAudioTimestamp(AudioRecord record, AudioTimestamp timestamp) {
      // Timebase 0 is AudioTimestamp.TIMEBASE_MONOTONIC. The int returned is AudioRecord's status
      // code, and the timestamp argument is filled in place.
      return record.getTimestamp(timestamp, 0);
   }

   public static Object getApiKeyOrDefault(Optional optional) {
      return optional.orElse("YOUR_API_KEY");
   }

   public static Spliterator spliteratorOf(hni collection) {
      return Spliterators.spliterator(collection, 1296);
   }

   public static Spliterator spliteratorOfIterable(rpi collection) {
      return Spliterators.spliterator(collection, 1296);
   }

   public static Collector joiningWithComma() {
      return Collectors.joining(", ");
   }
}
