/*
 * Base for ParcelableInfo items that carry only a label. The wrapped-format and wrapped-bytes
 * getters are final and always return null, so subclasses can change only metadata,
 * describeContents and the string form.
 */
package unnamed;

public abstract class AbstractParcelableItem implements ParcelableInfo {
    public final String label;

    public AbstractParcelableItem(String label) {
        this.label = label;
    }

    @Override
    public final FileType getWrappedFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public void populateMetadata(ConfigHolder2 builder) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The string form is exactly the label, so a null label gives a null string.
        return this.label;
    }
}
