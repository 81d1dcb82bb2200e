/*
 * Stand-in for ML Kit's face detector (com.google.mlkit:face-detection is not on Maven Central):
 * finds faces with the platform's android.media.FaceDetector and answers with their bounding boxes.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {

    private static final int MAX_FACES = 10;

    public Task<List<Face>> process(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        if (source == null) {
            return Tasks.forException(new IllegalArgumentException("Only bitmap input images are supported"));
        }
        try {
            // The platform detector needs an RGB_565 bitmap of even width.
            int width = source.getWidth() - (source.getWidth() % 2);
            Bitmap rgb = Bitmap.createBitmap(width, source.getHeight(), Bitmap.Config.RGB_565);
            new android.graphics.Canvas(rgb).drawBitmap(source, 0f, 0f, null);
            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
            int count = new android.media.FaceDetector(width, rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
            List<Face> faces = new ArrayList<>();
            PointF mid = new PointF();
            for (int i = 0; i < count; i++) {
                found[i].getMidPoint(mid);
                float eyes = found[i].eyesDistance();
                // A face spans about two eye distances across and three down from the eyes' midpoint.
                faces.add(new Face(new Rect((int) (mid.x - eyes), (int) (mid.y - eyes),
                        (int) (mid.x + eyes), (int) (mid.y + 2 * eyes))));
            }
            return Tasks.forResult(faces);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public void close() {
    }
}
