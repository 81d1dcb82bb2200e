/*
 * Abstract AnalyticsLogger subclass whose constructor only passes its int to super.
 */
package unnamed;

public abstract class ValueBase extends AnalyticsLogger {
    public ValueBase(int value) {
        super(value);
    }
}
