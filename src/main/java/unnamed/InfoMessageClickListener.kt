package unnamed

/**
 * What a transcript's info messages call back when tapped: an operator's name, the summary link,
 * and the play row of a call recording. The chat transcript screen implements it.
 */
interface InfoMessageClickListener {
    fun onOperatorNameClickedInInfoMessage(operatorId: Long)

    fun onShowSummaryClickedInInfoMessage()

    /**
     * Plays the call recording [recordingId] of the message sent at [time]; [onComplete] runs when
     * playing ends, so the row drops its progress.
     */
    fun onPlayRecordingClicked(recordingId: String, time: Long?, onComplete: () -> Unit)
}
