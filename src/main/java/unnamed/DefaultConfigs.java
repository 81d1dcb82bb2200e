/*
 * Holds two shared ComposableLambda2 instances, each built once from a singleton lambda and a
 * fixed number.
 */
package unnamed;

public abstract class DefaultConfigs {
  public static final ComposableLambda2 defaultConfig = new ComposableLambda2(DefaultConfigLambda.INSTANCE, false, 954879418);

  public static final ComposableLambda2 alternateConfig = new ComposableLambda2(AlternateConfigLambda.INSTANCE, false, 1918065384);
}
