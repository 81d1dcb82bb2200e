/*
 * Abstract holder for an Android ColorFilter; EMPTY is one shared ColorFilters built with a null
 * filter.
 */
package unnamed;

import android.graphics.ColorFilter;

public abstract class ColorFilterWrapper {
   public static final ColorFilters EMPTY = new ColorFilters(null);
   public final ColorFilter colorFilter;

   public ColorFilterWrapper(ColorFilter colorFilter) {
      this.colorFilter = colorFilter;
   }
}
