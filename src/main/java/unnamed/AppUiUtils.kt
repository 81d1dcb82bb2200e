/*
 * Static helpers. One builds a join-chat PEX task from an optional chat id and user name and sends
 * it through PexExecutor for session sid. The other converts sp to pixels using the system display
 * metrics.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler
import com.zoho.wms.common.pex.PEXTask
import com.zoho.wms.common.pex.PEXTaskTypes
import java.util.Hashtable

/**
 * Static helpers live in the companion.
 */
abstract class AppUiUtils {

    companion object {

        @JvmStatic
        @Throws(com.zoho.wms.common.pex.PEXException::class, com.zoho.wms.common.exception.WMSCommunicationException::class)
        fun sendJoinChatTask(
            sid: String,
            chid: String?,
            name: String?,
            handler: CustomPexEventHandler
        ) {
            // Null arguments are left out of the map because Hashtable rejects null values. With
            // both null, the task carries an empty map.
            val subparams = Hashtable<String, String>()
            if (chid != null) {
                subparams["chid"] = chid
            }
            if (name != null) {
                subparams["uname"] = name
            }
            val task = PEXTask(PEXTaskTypes.JOIN_CHAT, subparams)
            task.setHandler(handler)
            PexExecutor.sendTask(sid, task)
        }

        @JvmStatic
        fun spToPx(sp: Number): Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp.toFloat(),
                Resources.getSystem().displayMetrics
            ) + 0.5f
    }
}
