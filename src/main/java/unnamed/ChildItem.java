/*
 * Subtype of ImageRequestHolder whose factory applies an ImageConfig to a fresh instance, and
 * whose equality also requires the other object to be a ChildItem.
 */
package unnamed;

public final class ChildItem extends ImageRequestHolder {
    public static ChildItem cachedInstance;
    public static ChildItem sharedInstance;

    public static ChildItem of(ImageConfig imageConfig) {
        return (ChildItem) new ChildItem().apply(imageConfig);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ChildItem) && super.equals(obj);
    }
}
