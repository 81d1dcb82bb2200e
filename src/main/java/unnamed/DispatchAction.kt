package unnamed

import android.view.View
import com.zoho.salesiq.R

/**
 * One callable serves many small actions. `kind` picks the branch and `receiver` is the object that
 * branch casts to, so a mismatched pair throws ClassCastException. Other ids are not
 * handled here.
 */
public final class DispatchAction : () -> Any? {
    @JvmField
    public final val kind: Int
    @JvmField
    public final val receiver: Any
    
    public constructor(receiver: Any, kind: Int) {
        this.kind = kind
        this.receiver = receiver
    }
    
    /**
     * Branches that return nothing fall through to Unit at the end. The others return their own
     * value or null.
     */
    public final override fun invoke(): Any? {
        when (this.kind) {
            1 -> {
                (receiver as PushUnregisterHandler).run()
                return null
            }
            2 -> {
                (receiver as PushUnregisterHandler).run()
                return null
            }
            5 -> {
                (receiver as UnregisterResultHandler).run()
                return null
            }
            6 -> {
                (receiver as UnregisterResultHandler).run()
                return null
            }
            10 -> {
                return (receiver as TranscriptAudioMessageViewHolder).bindingAdapterPosition
            }
            13 -> {
                (receiver as TranscriptLoadMoreViewHolder).loadMoreProgress.setVisibility(View.GONE)
                (receiver as TranscriptLoadMoreViewHolder).loadMoreButton.setText((receiver as TranscriptLoadMoreViewHolder).loadMoreButton.getContext().getString(R.string.load_more))
            }
        }
        return Unit
    }
}
