/*
 * Sends log subjects to one shared single-thread executor, so each LiveChatTask, built with the
 * shared instance, runs alone and in the order it was submitted.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class RemoteLogger {
    // ════════════════════════════════════════════════════════════════════════
    // Static / singleton fields
    // ════════════════════════════════════════════════════════════════════════
    companion object {
        @JvmField
        val executor: ExecutorService =
            Executors.newSingleThreadExecutor()

        @JvmField
        val instance: RemoteLogger = RemoteLogger()

        fun log(subject: String) {
            if (subject.isBlank()) return

            executor.execute(LiveChatTask(instance, subject))
        }

        /**
         * Builds a JSON object via [builder] and dispatches it.
         */
        @JvmStatic
        fun log(builder: (JSONObject) -> JSONObject) {
            // JSONObject.toString() can write slashes as \/, and the replace undoes that:
            // {"u":"a\/b"} is logged as {"u":"a/b"}. A blank result is then dropped by
            // log(String).
            log(
                builder(JSONObject())
                    .toString()
                    .replace("\\/", "/")
            )
        }


    }
}
