/*
 * Implements CallbackContract with no members of its own, so every interface method keeps its
 * default.
 */
package unnamed;

public final class NoOpCallback implements CallbackContract {
}
