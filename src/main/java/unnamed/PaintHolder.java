/*
 * Holds one static Paint, built with flag value 3, that all callers share.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintHolder
{
    public static final Paint paint = new Paint(3);
}
