package unnamed

/**
 * The transcript rows' source of running upload jobs, keyed by client message id (the
 * holders hand it to TranscriptFileController as getUploadJobs).
 */
typealias UploadJobsProvider = () -> MutableMap<String, *>
