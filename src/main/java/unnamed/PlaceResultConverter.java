/*
 * Static helper that passes an index to the given zzbal's zzd_2 method and returns the zzbao it
 * yields.
 */
package unnamed;

import com.google.android.libraries.places.internal.zzbal;
import com.google.android.libraries.places.internal.zzbao;

public abstract class PlaceResultConverter {
   public static zzbao getResultAt(zzbal source, int index) {
      return source.zzd_2(index);
   }
}
