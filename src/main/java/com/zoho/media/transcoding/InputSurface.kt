/*
 * Builds an EGL14 display, an ES2 context and a window surface over the given Surface, all in the
 * constructor, which throws IllegalStateException on any failure. A caller then makes the context
 * current on its drawing thread, draws with GLES, sets each frame's timestamp and posts it with
 * swapBuffers. The three EGL handles are shared by every method, and release tears them down in
 * the reverse order of creation.
 */
package com.zoho.media.transcoding

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/**
 * EGL window surface over the encoder's input [Surface]: frames drawn with GLES while it is current go to the
 * encoder on [swapBuffers].
 */
class InputSurface(private var surface: Surface?) {

    /**
     * These start as the EGL "no object" values. release tests eglDisplay against its value to
     * skip teardown, and resets all three afterwards.
     */
    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    init {
        // Throws IllegalArgumentException before any EGL call, so eglSetup can hand surface to
        // eglCreateWindowSurface.
        requireNotNull(surface) { "Surface is null" }
        eglSetup()
    }

    private fun eglSetup() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        check(eglDisplay != EGL14.EGL_NO_DISPLAY) { "unable to get EGL14 display" }
        val version = IntArray(2)
        check(EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) { "unable to initialize EGL14" }

        // Asks for 8-bit RGB, ES2 rendering and the recordable flag. The list must end with
        // EGL_NONE.
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // At most one matching config is written, and configs[0] serves both the context and the
        // window surface.
        check(EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.size, numConfigs, 0)) {
            "unable to find RGB888+recordable ES2 EGL config"
        }

        // Client version 2 matches the ES2 config bit and the GLES20 calls. The context shares
        // with no other context.
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        checkEglError("eglCreateContext")

        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, surfaceAttribs, 0)
        checkEglError("eglCreateWindowSurface")
    }

    /**
     * Must run on the drawing thread before any GLES call or swapBuffers. The same surface is
     * bound for both draw and read.
     */
    fun makeCurrent() {
        check(EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) { "eglMakeCurrent failed" }
    }

    /**
     * Detaches the context from this thread so another thread can make it current.
     */
    fun releaseEGLContext() {
        check(EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
            "eglMakeCurrent failed"
        }
    }

    fun swapBuffers(): Boolean = EGL14.eglSwapBuffers(eglDisplay, eglSurface)

    /**
     * The timestamp, in nanoseconds, applies to the frame that the next swapBuffers posts, so it
     * must be set first.
     */
    fun setPresentationTime(nsecs: Long) {
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nsecs)
    }

    /**
     * Can run more than once: after the first call the display is the "no display" value, so only
     * the field resets run.
     */
    fun release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }
        surface?.release()
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
        surface = null
    }

    /**
     * Reads the error left by the most recent EGL call on this thread, so it must come directly
     * after the call it checks.
     */
    private fun checkEglError(msg: String) {
        val error = EGL14.eglGetError()
        check(error == EGL14.EGL_SUCCESS) { msg + ": EGL error: 0x" + Integer.toHexString(error) }
    }

    private companion object {
        const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
