package unnamed

import com.zoho.salesiq.ChatTranscriptFragment

/**
 * Holds several three-argument lambda bodies; [kind] selects which one [invoke] runs on [target].
 * Kind 3 is the transcript's load-more request; no other kind is handled here.
 */
class MultiLambdaInvoker(@JvmField val target: Any?, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments are cast to the kind's fixed types, and a mismatch throws ClassCastException.
     */
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val fromTime = p0 as Long
        val toTime = p1 as Long
        val onComplete = p2 as () -> Unit
        return ChatTranscriptFragment.onMessagesRequested(target as ChatTranscriptFragment, fromTime, toTime, onComplete)
    }
}
