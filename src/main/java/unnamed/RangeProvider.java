/*
 * Supplies primary, secondary and overall ranges and values, plus pair checks and an enabled flag.
 */
package unnamed;

import android.util.Range;

public interface RangeProvider {
    Range getPrimaryRangeFor(int value);

    int getPrimaryValue();

    boolean accepts(int first, int second);

    boolean matches(int first, int second);

    int getSecondaryValue();

    Range getPrimaryRange();

    Range getSecondaryRangeFor(int value);

    Range getSecondaryRange();

    Range getOverallRange();

    boolean isEnabled();
}
