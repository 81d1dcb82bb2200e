/*
 * Turns decoded frames into GLES draws. The decoder renders into surface, and SurfaceTexture calls
 * onFrameAvailable on another thread, which flags the frame and wakes awaitNewImage. That call
 * then latches the frame into an external OES texture on the GL thread, and drawImage renders it
 * as a full-frame quad with the current scaling. Construction compiles the shader program and
 * creates the texture, so the EGL context must be current on the constructing thread and stay
 * current for the later GL calls. Each frame must be consumed by awaitNewImage before the next one
 * arrives.
 */
package com.zoho.media.transcoding

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Surface the decoder renders into: each frame lands in an external GLES texture, which [drawImage] draws into
 * the EGL surface current on the calling thread, scaled (and mirrored) by [setupFrameScale]. Built while an EGL
 * context is current.
 */
class OutputSurface : SurfaceTexture.OnFrameAvailableListener {

    /**
     * This lock is shared by the listener thread and the waiting thread. frameAvailable is read
     * and written only while it is held.
     */
    private val frameSyncObject = Object()
    private var frameAvailable = false

    /**
     * surfaceCreated fills in these GL names. Zero means not created, which release uses to skip
     * deletion.
     */
    private var textureId = 0
    private var program = 0
    private var mvpMatrixHandle = 0
    private var stMatrixHandle = 0
    private var positionHandle = 0
    private var textureHandle = 0

    private val mvpMatrix = FloatArray(16)
    private val stMatrix = FloatArray(16)
    /**
     * Identity scale until setupFrameScale is called. It is read on every drawImage, so a change
     * applies from the next frame.
     */
    private var scaling = VideoScaling(1f, 1f)

    /**
     * A direct, native-order buffer, because glVertexAttribPointer reads memory outside the Java
     * heap. Four vertices of 5 floats each take 80 bytes, and position(0) rewinds after the put.
     */
    private val triangleVertices: FloatBuffer = ByteBuffer
        .allocateDirect(VERTICES.size * FLOAT_SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply { put(VERTICES).position(0) }

    private var surfaceTexture: SurfaceTexture?
    var surface: Surface?
        private set

    init {
        Matrix.setIdentityM(stMatrix, 0)
        // Must come before the SurfaceTexture constructor, which needs the texture name generated
        // here.
        surfaceCreated()
        surfaceTexture = SurfaceTexture(textureId).also { it.setOnFrameAvailableListener(this) }
        surface = Surface(surfaceTexture)
    }

    fun setupFrameScale(videoScaling: VideoScaling) {
        scaling = videoScaling
    }

    /**
     * Waits for the decoder's next frame and latches it into the texture.
     */
    fun awaitNewImage() {
        synchronized(frameSyncObject) {
            // Each wait gets only the time left until the deadline, so spurious wakeups cannot
            // extend the total beyond 2500 ms. For example, if woken after 1000 ms with no frame,
            // the next wait is about 1500 ms.
            val deadline = System.currentTimeMillis() + FRAME_TIMEOUT_MS
            while (!frameAvailable) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) throw RuntimeException("frame wait timed out")
                frameSyncObject.wait(left)
            }
            // Cleared under the lock, so the next onFrameAvailable can set it without failing its
            // check.
            frameAvailable = false
        }
        // Runs outside the lock, on the GL thread, because it needs the texture's context to be
        // current.
        surfaceTexture!!.updateTexImage()
    }

    fun drawImage() {
        // Reloaded on every draw because the transform can change between frames. uSTMatrix
        // applies it to the texture coordinates.
        surfaceTexture!!.getTransformMatrix(stMatrix)
        Matrix.setIdentityM(mvpMatrix, 0)
        // For example, a scaleX of 0.5 draws over the middle half of the width and -1 mirrors it.
        // The cleared black fills whatever area the quad does not cover.
        Matrix.scaleM(mvpMatrix, 0, scaling.scaleX, scaling.scaleY, 1f)

        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        // One buffer feeds both attributes: the position starts at float 0 and the UV at float 3
        // of each 20-byte vertex. Each pointer call captures the buffer position, so it must be
        // set just before the call.
        triangleVertices.position(VERTICES_DATA_POS_OFFSET)
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES, triangleVertices)
        GLES20.glEnableVertexAttribArray(positionHandle)
        triangleVertices.position(VERTICES_DATA_UV_OFFSET)
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTES, triangleVertices)
        GLES20.glEnableVertexAttribArray(textureHandle)

        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0)
        // The four vertices, taken in strip order, form two triangles that cover clip space from
        // -1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    override fun onFrameAvailable(st: SurfaceTexture?) {
        synchronized(frameSyncObject) {
            // Throws on the listener thread if a second frame arrives before awaitNewImage has
            // consumed the first.
            check(!frameAvailable) { "frameAvailable already set, frame could be dropped" }
            frameAvailable = true
            frameSyncObject.notifyAll()
        }
    }

    /**
     * The GL deletes need the creating context to be current on this thread.
     */
    fun release() {
        surface?.release()
        surfaceTexture?.release()
        if (program != 0) GLES20.glDeleteProgram(program)
        if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        surface = null
        surfaceTexture = null
    }

    /**
     * The names must match the shader sources below. A name that is not found yields -1.
     */
    private fun surfaceCreated() {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        check(program != 0) { "failed creating program" }
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition")
        textureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord")
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix")

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // External OES textures accept only these filter and clamp-to-edge wrap settings, with no
        // mipmaps.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    /**
     * Returns 0 on a compile failure after deleting the shader. createProgram passes the 0 on, and
     * surfaceCreated's check turns it into an exception.
     */
    private fun loadShader(shaderType: Int, source: String): Int {
        val shader = GLES20.glCreateShader(shaderType)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    private fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) return 0
        val pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (pixelShader == 0) return 0
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, pixelShader)
        GLES20.glLinkProgram(program)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    private companion object {
        const val FRAME_TIMEOUT_MS = 2500L
        const val FLOAT_SIZE_BYTES = 4
        const val VERTICES_DATA_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES
        const val VERTICES_DATA_POS_OFFSET = 0
        /**
         * These offsets count floats, not bytes, because they set the FloatBuffer position.
         */
        const val VERTICES_DATA_UV_OFFSET = 3

        // X, Y, Z, U, V of a full-frame quad
        val VERTICES = floatArrayOf(
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f
        )

        /**
         * aTextureCoord gets only two components, so z and w default to 0 and 1, which lets the
         * 4x4 uSTMatrix translate the coordinates.
         */
        const val VERTEX_SHADER = """
uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
  gl_Position = uMVPMatrix * aPosition;
  vTextureCoord = (uSTMatrix * aTextureCoord).xy;
}
"""

        /**
         * An external texture needs this extension and a samplerExternalOES. sTexture is never
         * set, so it reads unit 0, the unit that drawImage activates.
         */
        const val FRAGMENT_SHADER = """
#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
void main() {
  gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
    }
}
