/*
 * Holds one shared ValueKey named TestTagsAsResourceId, built with false and BooleanFirstLambda.
 */
package unnamed;

public abstract class TestTagFlags {
    public static final ValueKey testTagsAsResourceId = new ValueKey("TestTagsAsResourceId", false, BooleanFirstLambda.INSTANCE);
}
