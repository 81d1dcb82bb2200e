/*
 * Maps an input to an interpolated value and reports progress and whether the interpolation has
 * finished.
 */
package unnamed;

public interface ProgressInterpolator {
   float getInterpolation(final float input);
   
   float getProgress();
   
   boolean isFinished();
}
