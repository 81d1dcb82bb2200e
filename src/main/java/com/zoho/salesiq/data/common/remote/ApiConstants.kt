/*
 * Holds the path placeholder, query parameter names and endpoint template used to request visitor
 * lists.
 */
package com.zoho.salesiq.data.common.remote

internal object ApiConstants {
    internal object Common {
        internal object PathParams {
            const val SCREEN_NAME = "screenname"
        }

        internal object QueryParams {
            const val TZ_OFFSET = "tzoffset"
            const val HIDE_PROG = "hideprog"
        }
    }

    internal object GetVisitors {
        /**
         * Expands to "{screenname}/getvisitors.int", so the braces are filled from a path
         * parameter named screenname.
         */
        const val API_ENDPOINT = "{${Common.PathParams.SCREEN_NAME}}/getvisitors.int"

        internal object QueryParams {
            const val START_KEY = "startkey"
            const val VIEW_ID  = "viewid"
        }
    }
}
