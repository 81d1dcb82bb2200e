package unnamed

import android.view.View

/**
 * One callable serves many small actions. `$id` picks the branch and `$this` is the receiver that
 * branch casts to, so a mismatched pair throws ClassCastException. The merged class's other ids
 * (and its fallback) are in DispatchActionRest, 18 among them: its one builder is DispatchingReceiver's
 * chat-list branch, whose fragment (the chat library's ConversationFragment) is in no file.
 */
public final class DispatchAction : () -> Any? {
    @JvmField
    public final val `$id`: Int
    @JvmField
    public final val `$this`: Any
    
    public constructor(`$this`: Any, `$id`: Int) {
        this.`$id` = `$id`
        this.`$this` = `$this`
    }
    
    /**
     * Branches that return nothing fall through to Unit at the end. The others return their own
     * value or null.
     */
    public final override fun invoke(): Any? {
        when (this.`$id`) {
            1 -> {
                (`$this` as PushUnregisterHandler).run()
                return null
            }
            2 -> {
                (`$this` as PushUnregisterHandler).run()
                return null
            }
            5 -> {
                (`$this` as UnregisterResultHandler).run()
                return null
            }
            6 -> {
                (`$this` as UnregisterResultHandler).run()
                return null
            }
            10 -> {
                return (`$this` as AudioMessageViewHolder2).bindingAdapterPosition
            }
            13 -> {
                (`$this` as LoadMoreViewHolder2).loadMoreProgress.setVisibility(View.GONE)
                (`$this` as LoadMoreViewHolder2).loadMoreButton.setText((`$this` as LoadMoreViewHolder2).loadMoreButton.getContext().getString(2132083827))
            }
        }
        return Unit
    }
}
