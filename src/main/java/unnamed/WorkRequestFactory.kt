package unnamed

/**
 * Factory methods to create OneTimeWorkRequests.
 **/
public class WorkRequestFactory {
    public companion object {
        /**
         * To create a OneTimeWorkRequest for a given individual [ListenableWorker] class with
         * default configuration.
         *
         * @param workerClass A [ListenableWorker] class to be executed.
         * @return A OneTimeWorkRequest for the [ListenableWorker] class.
         */
        @JvmStatic
        public fun from(workerClass: Class<out ListenableWorker?>): OneTimeWorkRequest {
            val listenableWorkerClass =
                workerClass
            // Only the worker class is set; everything else keeps the builder's defaults.
            return OneTimeWorkRequest.Builder(
                workerClass = listenableWorkerClass
            ).build()
        }

        /**
         * To create a series of OneTimeWorkRequest for a given list of [ListenableWorker] classes
         * with default configuration.
         *
         * @param workerClasses A list of [ListenableWorker] classes to be executed.
         * @return A list of OneTimeWorkRequests created from the given workerClasses.
         */
        @JvmStatic
        public fun from(
            workerClasses: List<Class<out ListenableWorker?>>,
        ): List<OneTimeWorkRequest> {
            val previousRequests =
                workerClasses
            // One independent request per class, in list order; an empty list gives an empty list.
            return previousRequests.map { request ->
                        val typedRequest = request
                        val workerClass =
                            typedRequest as Class<out ListenableWorker?>
                        OneTimeWorkRequest.Builder(
                            workerClass = workerClass
                        ).build()
                    }
        }
    }
}
