/*
 * Singleton aspect-ratio option with zero width and height, printed as "Original".
 */
package unnamed;

import velrenex.media.editor.R;

public final class OriginalOption extends AspectRatio {
    public static final OriginalOption ORIGINAL = new OriginalOption(R.string.media_editor_original, 0, 0);

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Any instance equals any other regardless of label or size, which is consistent with the
        // constant hashCode.
        if (!(object instanceof OriginalOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -660877835;
    }

    @Override
    public final String toString() {
        return "Original";
    }

    public OriginalOption(int label, int width, int height) {
        super(label, width, height);
    }
}
