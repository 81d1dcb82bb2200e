/*
 * Wraps an int and a Function0 as a two-argument function. invoke(composer, flags) passes both
 * stored values, with the cast arguments, to one of five fixed targets. The target is chosen by
 * switchIndex, which is set once at construction, so one class serves several call sites.
 */
package unnamed;

import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import com.zoho.salesiq.presentation.fileUpload.VideoPlayerKt;
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.OnGoingCallActionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArgBoundFunction implements Function2 {
    public final int switchIndex;;
    public final int intArg;
    public final Function0 block;

    /**
     * Always selects case 0; the third argument is not stored.
     */
    public ArgBoundFunction(int intArg, Function0 block, int unused) {
        this.switchIndex = 0;
        this.intArg = intArg;
        this.block = block;
    }

    public ArgBoundFunction(int intArg, Function0 block, int switchIndex, byte marker) {
        this.switchIndex = switchIndex;
        this.intArg =intArg;
        this.block=block;
    }

    @Override
     public final Object invoke(Object o, Object o2) {
        switch (this.switchIndex) {
            case 0:
                ComposeContext composer = (ComposeContext) o;
                ((Integer) o2).getClass();
                int flags = ComposeUtils.changedFlags(1);
                ChatActionsKt.showChatFloatingButton(this.intArg, this.block, composer, flags);
                return Unit.INSTANCE;
            case 1:
                return OnGoingCallActionsKt.c(this.intArg, this.block, (ComposeContext) o, ((Integer) o2).intValue());
            case 2:
                return TranscriptViewModel.n(this.intArg, this.block, (ComposeContext) o, ((Integer) o2).intValue());
            case 3:
                return TranscriptViewModel.b(this.intArg, this.block, (ComposeContext) o, ((Integer) o2).intValue());
            // Any index other than 0 to 3 lands here.
            default:
                return VideoPlayerKt.i(this.intArg, this.block, (ComposeContext) o, ((Integer) o2).intValue());
        }
    }

    public ArgBoundFunction(Function0 block, int intArg, int switchIndex) {
        this.switchIndex = switchIndex;
        this.block = block;
        this.intArg = intArg;
    }
}
