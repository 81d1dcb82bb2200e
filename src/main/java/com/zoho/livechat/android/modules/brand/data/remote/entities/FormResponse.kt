package com.zoho.livechat.android.modules.brand.data.remote.entities

import androidx.annotation.Keep

/**
 * The app's pre-chat form as the library's REST calls return it (`BrandApi`), and one message
 * of it (`VisitorMessagesApi.getConversationContext`). Neither
 * declares fields: no caller reads one.
 */
@Keep
class FormResponse {

    @Keep
    class Message
}
