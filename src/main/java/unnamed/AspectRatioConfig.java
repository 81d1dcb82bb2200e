/*
 * Abstract holder for one mutable aspect-ratio value, null until assigned.
 */
package unnamed;

import android.util.Rational;

public abstract class AspectRatioConfig {
    public Rational aspectRatio;
}
