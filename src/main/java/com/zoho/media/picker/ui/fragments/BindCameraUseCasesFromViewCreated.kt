/*
 * View-creation entry point that delegates directly to bindCameraUseCases, like the click path.
 */
package com.zoho.media.picker.ui.fragments

internal suspend fun CameraFragment.bindCameraUseCasesFromViewCreated() {
    bindCameraUseCases()
}
