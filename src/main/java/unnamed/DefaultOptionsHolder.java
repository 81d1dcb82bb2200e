/*
 * Holds one shared ComposableLambda2, built once from ComposeContentLambda2.INSTANCE with fixed
 * constructor arguments.
 */
package unnamed;

public abstract class DefaultOptionsHolder {
    public static final ComposableLambda2 DEFAULT_OPTIONS = new ComposableLambda2(ComposeContentLambda2.INSTANCE, false, 182187156);
}
