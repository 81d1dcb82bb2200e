/*
 * Resolves a single key. It answers only the dimensions key and returns the state's lazily
 * computed dimensions.
 */
package unnamed;

public final class ResultCollector extends CoroutineLauncher {
    public DimensionsState state;

    @Override
    public final boolean supports(ResolutionKey key) {
        // Calling getClass is only a null check: an unset state throws here even for unsupported
        // keys.
        this.state.getClass();
        return key == DimensionKeys.DIMENSIONS;
    }

    @Override
    public final Object resolve(ResolutionKey key) {
        this.state.getClass();
        if (key != DimensionKeys.DIMENSIONS) {
            // Any other key fails the check, so callers should ask supports first.
            BuilderGuard.fail("Check failed.");
        }
        return (Dimensions) this.state.lazyValue.getValue();
    }
}
