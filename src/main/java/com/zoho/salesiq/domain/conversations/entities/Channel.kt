/*
 * Names each conversation channel and pairs every constant with the lowercase string held in its
 * value field.
 */
package com.zoho.salesiq.domain.conversations.entities

enum class Channel(val value: String) {
    IOS("ios"), Android("android"), WebEmbed("website"), Telegram("telegram"), Whatsapp("whatsapp"),
    Facebook("facebookmessenger"), Instagram("instagram"), LINE("line"), WeChat("wechat")
}
