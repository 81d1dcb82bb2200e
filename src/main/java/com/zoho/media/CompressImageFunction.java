/*
 * Adapts a single Kotlin one-argument function to two image callbacks. The constructor fixes a
 * target and a kind; each invoke casts the target and input to the types that kind needs and
 * returns the matching static helper's result.
 */
package com.zoho.media;

import com.zoho.media.transcoding.MediaCompression;
import com.zoho.media.transcoding.MediaDimension;
import com.zoho.media.transcoding.MediaTranscoder;

import kotlin.jvm.functions.Function1;

public final class CompressImageFunction implements Function1 {
    public final int kind;
    /**
     * Must be a MediaDimension when kind is 0 and a MediaCompression otherwise, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public CompressImageFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        // kind 0 configures resizing, any other kind configures compression
        switch (kind) {
            case 0:
                return ZohoMedia$compressImage$1.applyResize((MediaDimension) target, (MediaTranscoder.Resize) input);
            default:
                return ZohoMedia$compressImage$1.applyCompression((MediaCompression) target, (MediaTranscoder.Compress) input);
        }
    }
}
