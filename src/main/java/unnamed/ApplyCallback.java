/*
 * Holds the arguments of one showFormattedText call so the composer can replay it. invoke casts
 * its first argument to ComposeContext, repeats the call with the stored values and returns Unit.
 * The second invoke argument is never read.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyCallback implements Function2 {
    public final String key;
    public final Map extras;
    public final long startTime;
    public final long animationTime;
    public final boolean enableAnimation;
    public final int changed;
    public final int mode;

    public ApplyCallback(String key, Map extras, long startTime, long animationTime, boolean enableAnimation, int changed, int mode) {
        this.key = key;
        this.extras = extras;
        this.startTime = startTime;
        this.animationTime = animationTime;
        this.enableAnimation = enableAnimation;
        this.changed = changed;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        // Bit 0 of the stored changed flags is set before mixBits, so the flags passed to invoke
        // play no part in the call.
        WhatsappTemplatePreviewKt.showFormattedText(key, extras, startTime, animationTime, enableAnimation, composer, ComposeUtils.mixBits(changed | 1), this.mode);
        return Unit.INSTANCE;
    }
}
