package unnamed

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.zoho.salesiq.SalesIQApplication

/**
 * Shared callback implementation; [mode] selects the behavior of the callbacks that several callers use,
 * and [target] holds the object the callbacks work on. Mode 8 is the shared Volley
 * queue of [enqueueRequest]; no other mode is handled here.
 */
class CallbackAdapter2 {

    @JvmField
    val mode: Int

    /**
     * Its type depends on the mode and on which callback is used. Each callback casts it, so a
     * mismatch throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * This leaves target null, so it must be assigned before any callback that casts it runs.
     */
    constructor(mode: Int) {
        this.mode = mode
    }

    fun enqueueRequest(request: Request<*>) {
        // The tag lets every request sent through here be cancelled together with the queue's
        // cancelAll("xif").
        request.setTag("xif")
        // The Volley queue is created lazily on first use from the application context and reused
        // after that.
        if ((this.target as RequestQueue?) == null) {
            this.target = Volley.newRequestQueue(SalesIQApplication.getAppContext())
        }

        (this.target as RequestQueue).add(request as Request<CharSequence>)
    }

    companion object {
        /**
         * Starts null.
         */
        @JvmField
        var INSTANCE: CallbackAdapter2? = null
    }
}
