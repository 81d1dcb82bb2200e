/*
 * Declares seek points by position, a pending-layout check and the last measured size.
 */
package unnamed;

public interface LayoutProvider {
    SeekPoints layoutAt(long position);

    boolean hasPendingLayout();

    long getLastMeasuredSize();
}
