package unnamed

/**
 * What TranscriptFileController.performAction started or stopped.
 */
enum class TransferResult {
    None,
    DownloadStarted,
    DownloadCancelled,
    UploadStarted,
    UploadCancelled
}
