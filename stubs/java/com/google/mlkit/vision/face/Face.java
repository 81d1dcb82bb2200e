/*
 * Stand-in for ML Kit's detected face (com.google.mlkit:face-detection is not on Maven Central): its
 * bounding box in the image's pixel coordinates.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {

    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
