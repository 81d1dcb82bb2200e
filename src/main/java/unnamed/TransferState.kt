package unnamed

/**
 * Where a chat file stands, as TranscriptFileController.resolveState works it out.
 */
enum class TransferState {
    Idle,
    Downloading,
    DownloadPending,
    Uploading,
    UploadPending,
    UploadFailed
}
