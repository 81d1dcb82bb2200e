/*
 * Holds message responses as a list, plus their HTTP headers and a more-data flag.
 */
package com.zoho.salesiq.data.messages.datasource.remote.responses

import androidx.annotation.Keep
import java.util.LinkedList
import okhttp3.Headers

@Keep
class MessageApiResponse : LinkedList<MessageResponse>() {
    var headers: Headers? = null

    var moreDataAvailable: Boolean = false
}
