package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The end of a recording's playback, handed to onPlayRecordingClicked by the recording row's play
 * tap: the row's adapter callback (RecyclerItemUpdater kind 1) clears the playing item and rebinds
 * the row at the holder's position. (The tree names this lambda kind 2 of SwitchingLambda; that
 * name stands for the form upload's progress lambda in FormFragmentJobs.kt.)
 */
public final class RecordingCompleteCallback implements Function0<Unit> {
    public final RecyclerItemUpdater onRecordingComplete;
    public final ChatInfoViewHolder holder;

    public RecordingCompleteCallback(RecyclerItemUpdater onRecordingComplete, ChatInfoViewHolder holder) {
        this.onRecordingComplete = onRecordingComplete;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        onRecordingComplete.invoke(holder.getBindingAdapterPosition());
        return Unit.INSTANCE;
    }
}
