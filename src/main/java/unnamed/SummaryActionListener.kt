package unnamed

/**
 * The two buttons of the transcript's "show summary" row (ChatMessageAdapter).
 */
interface SummaryActionListener {

    fun showSummary()

    fun createNew()
}
