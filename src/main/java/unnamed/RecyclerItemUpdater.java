/*
 * Adapts several ChatMessageAdapter actions into one Function1, chosen by kind. Kinds 0 and 1 take
 * an Integer position and change which item the adapter marks as playing, redrawing the affected
 * rows. Every other kind takes a Long and appends it to the adapter's auto-download excluded list
 * when that list exists. Every call returns Unit.INSTANCE, and an argument of the wrong boxed type
 * throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecyclerItemUpdater implements Function1 {
    public final ChatMessageAdapter adapter;
    public final int kind;

    public RecyclerItemUpdater(ChatMessageAdapter chatMessageAdapter, int kind) {
        this.kind = kind;
        this.adapter = chatMessageAdapter;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                int position = ((Integer) p0).intValue();
                ChatMessageAdapter adapter = this.adapter;
                // The old position is read before the update so that both the previously playing
                // row and the new one are redrawn. For example, moving from 2 to 5 notifies rows 2
                // and 5; if they are equal, the same row is notified twice.
                int oldPosition = adapter.getPlayingPosition();
                adapter.setPlayingPosition(position);
                adapter.notifyItemChanged(oldPosition);
                adapter.notifyItemChanged(adapter.getPlayingPosition());
                return Unit.INSTANCE;
            }
            case 1: {
                int position = ((Integer) p0).intValue();
                ChatMessageAdapter adapter = this.adapter;
                // Clears the playing mark with -1 and redraws only the row passed in, not whatever
                // position the adapter held before.
                adapter.setPlayingPosition(-1);
                adapter.notifyItemChanged(position);
                return Unit.INSTANCE;
            }
            case 2: {
                long timestamp = ((Long) p0).longValue();
                // Kinds 2, 3 and above record the timestamp only if autoDownloadExcludedList exists; otherwise
                // it is dropped.
                ArrayList list = this.adapter.getAutoDownloadExcludedList();
                if (list != null) {
                    list.add(Long.valueOf(timestamp));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                long ts = ((Long) p0).longValue();
                ArrayList list = this.adapter.getAutoDownloadExcludedList();
                if (list != null) {
                    list.add(Long.valueOf(ts));
                }
                return Unit.INSTANCE;
            }
            default: {
                long ts = ((Long) p0).longValue();
                ArrayList list = this.adapter.getAutoDownloadExcludedList();
                if (list != null) {
                    list.add(Long.valueOf(ts));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
