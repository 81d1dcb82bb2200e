package com.zoho.media.picker.ui.fragments

/**
 * Delegates unchanged to bindCameraUseCases, the same as the click path.
 */
private suspend fun CameraFragment.bindCameraUseCasesFromViewCreated() {
    bindCameraUseCases()
}
