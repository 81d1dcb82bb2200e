/*
 * Builds a lookup, indexed by AttachmentType ordinal, that gives Document case 1, Image case 2 and
 * every other constant 0.
 */
package unnamed;

// Maps AttachmentType ordinals to switch case indices.
public abstract class DocumentTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$AttachmentType;

    static {
        int[] values = new int[AttachmentType.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            values[AttachmentType.Document.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[AttachmentType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AttachmentType = values;
    }
}
