package unnamed

import android.content.Intent
import com.zoho.salesiq.pexhandlers.processors.PickupSupportProcessor

/**
 * The fallback of the merged class VisitorQueryLambda, which no file of the start set builds:
 * every taskType outside 0 to 19 forwarded an Intent to the pickup processor.
 */
class VisitorQueryLambdaRest(
    @JvmField val argument: Any?,
    @JvmField val soid: Long,
    @JvmField val convId: Long,
    @JvmField val taskType: Int,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        // Every taskType outside 0 to 19 lands here, so param must be an Intent. argument is passed on
        // uncast and may be null.
        val intent = param as Intent
        // soid and convId reach the processor unchanged. Nothing here checks them or the Intent's
        // contents.
        return PickupSupportProcessor.handleIntent(argument, soid, convId, intent)
    }
}
