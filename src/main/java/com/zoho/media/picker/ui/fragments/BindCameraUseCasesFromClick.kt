/*
 * Click entry point that delegates directly to bindCameraUseCases, adding nothing.
 */
package com.zoho.media.picker.ui.fragments

internal suspend fun CameraFragment.bindCameraUseCasesFromClick() {
    bindCameraUseCases()
}
