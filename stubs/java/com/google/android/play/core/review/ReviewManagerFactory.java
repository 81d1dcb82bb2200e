/*
 * Stand-in for Play's in-app review library (not served by Maven Central): the factory the rating
 * module asks for its review manager.
 */
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager(context);
    }
}
