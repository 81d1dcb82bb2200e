/*
 * Compose content lambda that draws a HeaderAction's icon. It loads a painter from iconRes, passes
 * the action's contentDescription and a modifier built from contentHeight, and tints the icon with
 * contentColor. The composer arrives as p0 and the change flags as p1, and the icon is emitted
 * only when shouldExecute allows it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda2 implements Function2 {
    public final HeaderAction $contentState;
    public final float $contentHeight;
    public final long $contentColor;

    public SurfaceContentLambda2(HeaderAction headerAction, float contentHeight, long contentColor) {
        this.$contentState = headerAction;
        this.$contentHeight = contentHeight;
        this.$contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Both values come from the low bits of the change flags: bit 0 and whether the low two
        // bits differ from 2. shouldExecute combines them to decide between drawing and skipping.
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            HeaderAction contentState = this.$contentState;
            ApplicationConfiguration2.Icon(HandlerFactory2.painterResource(contentState.iconRes, composerImpl, 0),
                    contentState.contentDescription,
                    androidx.compose.foundation.layout.d.m(Modifier2.companion, this.$contentHeight),
                    this.$contentColor, composerImpl, 384, 0);
        } else {
            // When execution is not needed, the composer skips to the end of the group and the
            // previous output is kept.
            composerImpl.skipToGroupEnd();
        }
        // The lambda returns Unit on both paths, since it draws its output rather than returning
        // it.
        return Unit.INSTANCE;
    }
}
