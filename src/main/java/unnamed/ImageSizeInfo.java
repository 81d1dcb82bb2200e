package unnamed;

/**
 * Read-only view of an image's target width, height, quality, size limit and scaling flag.
 */
public interface ImageSizeInfo {

    int getHeight();

    int getQuality();

    int getSizeLimit();

    int getWidth();

    boolean isScaled();
}
