/*
 * Supplies the Gson held in MessageExtrasMapper.JsonSerializer each time it is called.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.google.gson.Gson
import unnamed.MessageExtrasMapper

internal object GsonProviderLambda : () -> Gson {
    override operator fun invoke(): Gson = MessageExtrasMapper.JsonSerializer
}
