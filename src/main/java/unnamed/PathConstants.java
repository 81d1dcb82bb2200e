/*
 * Shares one MediaStrategyRest, built with 5, as EMPTY_NODE; interface fields are implicitly
 * public static final.
 */
package unnamed;

public interface PathConstants {
  MediaStrategyRest EMPTY_NODE = new MediaStrategyRest(5);
}
