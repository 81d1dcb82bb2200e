/*
 * Builds two ordinal lookup tables: one for ResourceType with three cases and one for
 * ResourceSource with six. Each maps a listed constant's ordinal to a fixed case number starting
 * at 1, so switch statements can branch on it. Each table is filled in a local array and only then
 * stored in its static final field.
 */
package unnamed;

public abstract class ResourceSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ResourceType;
    public static final int[] $SwitchMap$unnamed$ResourceSource;

    static {
        // Sized from values() so every ordinal has a slot. Constants not listed keep 0, which
        // matches no case.
        int[] typeMap = new int[ResourceType.values().length];
        // Each NoSuchFieldError is swallowed, so a constant absent at run time leaves its slot 0
        // while the remaining entries still load.
        try {
            typeMap[ResourceType.ResourceHeaderItem.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ResourceType.Resource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMap[ResourceType.ResourceCategory.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ResourceType = typeMap;
        // Case numbers follow the order listed here, so ResourceSource.RecentlyViewedFromSearch
        // maps to 6 whatever its ordinal is.
        int[] sourceMap = new int[ResourceSource.values().length];
        try {
            sourceMap[ResourceSource.Resource.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceMap[ResourceSource.Related.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceMap[ResourceSource.Category.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceMap[ResourceSource.Department.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceMap[ResourceSource.RecentlyViewed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceMap[ResourceSource.RecentlyViewedFromSearch.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ResourceSource = sourceMap;
    }
}
