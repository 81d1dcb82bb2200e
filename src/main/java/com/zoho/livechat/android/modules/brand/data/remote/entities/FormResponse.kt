package com.zoho.livechat.android.modules.brand.data.remote.entities

import androidx.annotation.Keep

/**
 * The app's pre-chat form as the library's REST calls return it (`BrandApi`), and one message
 * of it (`VisitorMessagesApi.getConversationContext`). Written from its callers in the build,
 * which read no member yet; the form's fields come with the form screens (not in the build).
 */
@Keep
class FormResponse {

    @Keep
    class Message
}
