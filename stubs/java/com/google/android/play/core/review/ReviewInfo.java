/*
 * Stand-in for Play's review handle (not served by Maven Central): names the app to review.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
