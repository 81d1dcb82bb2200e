/*
 * Shares one TransitionSpec, built from 15, e95.d and 2, as the default configuration.
 */
package unnamed;

public abstract class Defaults6 {
    public static final TransitionSpec DEFAULT_CONFIG = new TransitionSpec(15, e95.d, 2);
}
