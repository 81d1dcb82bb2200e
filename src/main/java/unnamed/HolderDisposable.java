/*
 * A disposal hook for a composed effect. When the effect leaves, it calls update on its owner and
 * then resets the owner's state.
 */
package unnamed;

public final class HolderDisposable implements DisposableEffectResult {
    public final int variant;
    public final AnimatedContentParams owner;

    public HolderDisposable(AnimatedContentParams animatedContentParams, int variant) {
        this.variant = variant;
        this.owner = animatedContentParams;
    }

    @Override
    public final void dispose() {
        // Both variants run the same two steps, and update always runs before the state reset.
        switch (this.variant) {
            case 0:
                AnimatedContentParams animatedContentParams = this.owner;
                animatedContentParams.update();
                animatedContentParams.state.reset();
                return;
            default:
                AnimatedContentParams animatedContentParams2 = this.owner;
                animatedContentParams2.update();
                animatedContentParams2.state.reset();
                return;
        }
    }
}
