/*
 * Stand-in for ML Kit's face detection entry point (com.google.mlkit:face-detection is served only by
 * Google's own repository, not Maven Central): hands out a detector built on the platform's
 * android.media.FaceDetector.
 */
package com.google.mlkit.vision.face;

public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return new FaceDetector();
    }
}
