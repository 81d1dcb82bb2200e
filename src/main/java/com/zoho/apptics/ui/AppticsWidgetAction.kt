/*
 * Chooses the SettingAction the widget uses, preferring a static INSTANCE found by reflection.
 */
package com.zoho.apptics.ui

class AppticsWidgetAction {
    fun getInstance(): SettingAction {
        return try {
            val instanceField = Class.forName("com.zoho.apptics.core.SettingActionFake").getDeclaredField("INSTANCE")
            instanceField[null] as SettingAction
        } catch (e: Exception) {
            // Any exception, including a failed cast, yields a new SettingActionImpl on each call.
            SettingActionImpl()
        }
    }
}
