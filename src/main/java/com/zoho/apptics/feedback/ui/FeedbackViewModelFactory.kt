/*
 * Builds view models of the requested class and passes an IZAFeedbackAction into the model's
 * constructor.
 */
package com.zoho.apptics.feedback.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FeedbackViewModelFactory(
    private val appticsFeedbackAction: IZAFeedbackAction
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // If the named class loads and its static INSTANCE casts to IZAFeedbackAction, that object
        // replaces the supplied action; any exception here, including a missing class or failed
        // cast, falls back to the argument.
        val feedbackActionInstance = try {
            val clazz = Class.forName(
                "com.zoho.apptics.screenshotTesting.AppticsFeedbackActionFake"
            )

            val field = clazz.getDeclaredField("INSTANCE")
            field.get(null) as IZAFeedbackAction

        } catch (e: Exception) {
            appticsFeedbackAction
        }

        //  Use reflection to call constructor
        val constructor = modelClass.getConstructor(
            IZAFeedbackAction::class.java
        )

        // The model class needs a public constructor taking only IZAFeedbackAction, or
        // getConstructor throws, and nothing here catches it.
        return constructor.newInstance(feedbackActionInstance)
    }
}
