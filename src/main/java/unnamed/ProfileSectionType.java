/*
 * Section kinds numbered 0 to 4, each holding its number as a long.
 */
package unnamed;

public enum ProfileSectionType {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    private final long mValue;

    ProfileSectionType(long value) {
        mValue = value;
    }

    /**
     * Scans the constants in order and returns the one with that number, so fromValue(3) gives
     * METHODS; any other number throws IllegalArgumentException.
     */
    public static ProfileSectionType fromValue(long value) {
        for (ProfileSectionType type : ProfileSectionType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        throw new IllegalArgumentException(CommonHelpers.appendLong(value, "Unsupported FileSection Type "));
    }

    /**
     * Returns the value of this section type.
     */
    public long getValue() {
        return mValue;
    }
}
