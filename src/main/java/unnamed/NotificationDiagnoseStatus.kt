package unnamed

/**
 * The mask constructor always leaves description null, whatever the mask.
 */
data class NotificationDiagnoseStatus(
    @JvmField val checkpointStatus: ResultStatus,
    @JvmField val description: String? = null,
    @JvmField val progress: Int? = null
) {
    // Bit 4 of the mask leaves the progress unset
    constructor(checkpointStatus: ResultStatus, progress: Int?, mask: Int) : this(
        checkpointStatus,
        null,
        if ((mask and 4) != 0) null else progress
    )
}
