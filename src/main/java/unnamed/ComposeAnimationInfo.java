/*
 * A Compose tooling animation that also exposes the AnimatedContentParams of its transition.
 */
package unnamed;

import androidx.compose.animation.tooling.ComposeAnimation;

public interface ComposeAnimationInfo extends ComposeAnimation {
    AnimatedContentParams getTransition();
}
