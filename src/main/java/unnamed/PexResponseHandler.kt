/*
 * Handles PEX request completion and failure for request kinds chosen by an integer type fixed at
 * construction. Type 0 records a rate-us flag, type 3 checks a portal switch reply, and type 2
 * checks a push registration reply, each committing a flag to the app's shared preferences when it
 * succeeds. Any other type defers to the base handler, and only type 2 overrides failure, where it
 * just logs.
 */
package unnamed

import com.zoho.salesiq.util.ConnectionUtil
import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXResponse
import com.zoho.wms.common.pex.PEXTaskTypes
import java.util.Hashtable

class PexResponseHandler : CustomPexEventHandler {
    /**
     * The no-arg constructor fixes this at 3 and passes a handler name to the base, while the int
     * constructor uses the base's no-arg constructor.
     */
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    constructor() : super("switchPortalHandler") {
        type = 3
    }

    /**
     * Preferences are written with commit, which writes synchronously, hence the lint suppression.
     */
    @SuppressLint("ApplySharedPref")
    override fun onComplete(res: PEXResponse?, success: Boolean) {
        when (this.type) {
            0 -> {
                if (success) {
                    val edit = SalesIQApplication.getSharedPref().edit()
                    edit.putInt("rateus", 1)
                    edit.commit()
                }
            }

            3 -> {
                logComplete(res, success)
                if (success) {
                    val hash = AppUtils.getPexObjString(res!!) as Hashtable<*, *>
                    // The message entry must equal success exactly, case-sensitively, for the
                    // switchportal flag to be set.
                    if (AppUtils.toUnescapedString(hash.get("message")).equals(
                            "success"
                        )
                    ) {
                        AppUtils.logPexDebug("Portal switch completed successfully")
                        val edit = SalesIQApplication.getSharedPref().edit()
                        edit.putBoolean("switchportal", true)
                        edit.commit()
                    } else {
                        AppUtils.logPexDebug("Portal switch message not success: " + hash.get("message"))
                    }
                } else {
                    AppUtils.logPexDebug("Portal switch onComplete failed")
                }
            }

            2 -> {
                if (res != null) {
                    // Unlike type 3, this branch ignores the success flag and reads the d entry
                    // directly, matching Success case-insensitively.
                    val hash = res.get() as Hashtable<*, *>
                    val message = hash.get("d") as String
                    if (message.equals("Success", ignoreCase = true)) {
                        AppUtils.logPexDebug("PEX Register success | status: " + ConnectionUtil.getInstance().status
                            .toString())
                        val edit = SalesIQApplication.getSharedPref().edit()
                        edit.putBoolean("pushreg1", true)
                        edit.commit()
                        LogDebugInfoThread(HttpDataWraper.getString("REGISTER SUCCESS | insid: " + SalesIQApplication.getSharedPref().getString("insid", null)))
                            .start()
                    } else {
                        AppUtils.logPexDebug("PEX Register failure | status: " + ConnectionUtil.getInstance().status
                            .toString())
                    }
                    // Archiving the raw response is best-effort: any exception while building or
                    // recording the log is swallowed.
                    try {
                        val log =
                            "PEXTask->" + PEXTaskTypes.REGISTER_UNS + "->" + AppUtils.toUnescapedString(res)
                        LogArchiver.recordLog(LogLevel.PUSH_LOG, log)
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                super.onComplete(res, success)
            }
        }
    }

    override fun onFailure(error: PEXError?) {
        when (this.type) {
            2 -> AppUtils.logPexDebug("PEX Register failure | status: " + ConnectionUtil.getInstance().status
                .toString())

            else -> {
                super.onFailure(error)
            }
        }
    }
}
