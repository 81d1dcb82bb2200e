/*
 * Holds one shared ComposableLambda2 built from ConditionalContentLambda2, with a false flag and a
 * fixed integer key.
 */
package unnamed;

public abstract class ComposableLambdas {
    public static final ComposableLambda2 composableLambda = new ComposableLambda2(ConditionalContentLambda2.INSTANCE, false, -813639903);
}
