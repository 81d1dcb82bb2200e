/*
 * Builds a back-animation callback by passing the cancel action, the progress animatable and the
 * task scope straight into BackAnimationCallbackImpl, with no other work.
 */
package unnamed;

import android.window.OnBackAnimationCallback;

import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;

public abstract class BackAnimationCallbackFactory {
    @JvmStatic
    public static final OnBackAnimationCallback create(Function0<Unit> onBackCancelled, Animatable2 predictiveBackProgress, TaskScope scope) {
        return new BackAnimationCallbackImpl(onBackCancelled, predictiveBackProgress, scope);
    }
}
