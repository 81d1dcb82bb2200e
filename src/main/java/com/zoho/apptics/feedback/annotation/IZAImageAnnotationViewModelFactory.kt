/*
 * Creates view models that take an IZAImageAnnotationAction, passing a fake action read by
 * reflection when that class loads, otherwise the factory's own action.
 */
package com.zoho.apptics.feedback.annotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IZAImageAnnotationViewModelFactory(
    private val izaImageAnnotationAction: IZAImageAnnotationAction
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Use the screenshot-testing fake when it is on the classpath
        val action = try {
            val clzz = Class.forName("com.zoho.apptics.screenshotTesting.ImageAnnotationActionFake")
            val field = clzz.getDeclaredField("INSTANCE")
            field.get(null) as IZAImageAnnotationAction
        } catch (e: Exception) {
            izaImageAnnotationAction
        }
        // The requested class needs a public one-argument IZAImageAnnotationAction constructor, or
        // getConstructor throws.
        return modelClass.getConstructor(IZAImageAnnotationAction::class.java).newInstance(action)
    }
}
