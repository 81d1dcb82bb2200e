/*
 * Lists the four push services that a device registration can name.
 */
package com.zoho.salesiq.domain.channels.usecases

enum class ServiceProvider {
    FCM,
    PUSHY,
    BAIDU,
    JPUSH
}
